/*
 * Runs the deep memory cleanup screen, first showing a permission prompt if
 * ScanRamPermissionDialog asks for one. It then plays a Lottie animation while a counter climbs
 * from zero to the memory currently in use, and a CleanManager listener keeps the latest
 * available-memory figure. When the Lottie animation ends, the base class's loadVideo takes over.
 * Its endOfVideoLoading callback opens the success screen and passes that figure along. startAnim
 * is reached from the dialog's skip branch, directly when no prompt is needed, or from
 * onActivityResult after the permission request returns.
 */
package vip.qqf.clean_lib.clean.ram;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import app.ads.AdManager;
import app.cache.ui.ScanRamPermissionDialog;
import app.config.FeatureConfig;
import app.util.FileUtil;

import memory.sdk.core.CleanManager;
import memory.sdk.core.MemoryStats;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.common.utils.QfqFunctionUtil;

public class DeepMemoryCleanupActivity extends BaseCleanActivity {
    private final static int DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE = 66;
    /**
     * Last available-memory value reported to the listener; it stays 0 if no report arrives before
     * gotoSuccessActivity, and is sent as the "freeMen" extra.
     */
    private int freeMen;
    private ValueAnimator valueAnimator;
    /**
     * Set by onFullScreenVideoStateChanged and read back through isLoadFullScreenVideo.
     */
    private boolean mShowFullscreenVideo;
    private LottieAnimationView lav;

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_deep_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        return "cleaner_deep_reward";
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "深度清理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_memory_cleanup;
    }

    @Override
    public void init() {
        lav = findViewById(R.id.lav_anim);

        if (ScanRamPermissionDialog.shouldShowPermissionPrompt(getApplicationContext())) {
            // The positive button requests the permission with code 66, and onActivityResult later
            // starts the animation; any other button skips straight to the animation.
            ScanRamPermissionDialog scanRamPermissionDialog = new ScanRamPermissionDialog(weakReference.get(), (dialog, which) -> {
                if (DialogInterface.BUTTON_POSITIVE== which) {
                    CleanManager.getInstance().requestPermission(weakReference.get(), DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE);
                }else {
                    //跳过
                    startAnim();
                }
            });
            scanRamPermissionDialog.show();
        } else {
            startAnim();
        }

    }



        private void startAnim() {
        // Each call to startAnim registers another listener on the CleanManager instance.
        CleanManager.getInstance().addListener(new MemoryStats.Listener() {
            @Override
            public void onMemoryInfo(String tag, int availableMen) {
                freeMen = availableMen;
            }

            @Override
            public void onError(String errorInfo) {

            }
        });

        // The counter target is total minus available memory, for example total 4096 and available
        // 1024 animate from 0 to 3072, each value passing through updateScanCounter.
        valueAnimator = ValueAnimator.ofInt(0, CleanManager.getInstance().getTotalMemory() - CleanManager.getInstance().getAvailableMemory());
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        // Random extra of 0 to 499, so the counter runs between 2600 and 3099 ms.
        valueAnimator.setDuration(2600 + new Random().nextInt(500));
        valueAnimator.addUpdateListener(DeepMemoryCleanupActivity.this::updateScanCounter);
        // The Lottie animation's end, not the counter's, triggers loadVideo, so the two may finish
        // at different times.
        lav.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadVideo();
            }
        });
        lav.playAnimation();
        valueAnimator.start();
        // FeatureConfig calls back with a flag that picks a fullscreen or a reward video ad in
        // showVideoAd.
        FeatureConfig.getInstance().requestDeepMemoryCleanup(DeepMemoryCleanupActivity.this::showVideoAd);
    }


    /**
     * The formatted size is split at spaces; only a two-part result (number and unit) updates the
     * views, otherwise they keep their previous text.
     */
    private void updateScanCounter(ValueAnimator v) {
        int counter = (Integer) v.getAnimatedValue();
        String[] result = FileUtil.formatSizeMb(counter).split(" ");
        if(result.length == 2){
            setTextView(R.id.tv_title,result[0]);
            setTextView(R.id.tv_unit,result[1]);
        }
    }


    private void showVideoAd(boolean isFullScreenAd) {
        if (isFullScreenAd) {
            AdManager.showFullscreenAd(weakReference.get(), getAdCode4FullScreen());
        } else {
            AdManager.showVideoAd(weakReference.get(), getAdCode4RewardVideo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Calls under this key are throttled for 500 ms. Request code 66 starts the animation
        // whatever the result code is, so a refused permission still leads to the scan.
        QfqFunctionUtil.throttle("onActivityResult4DeepMemoryCleanup", ()->{
            if (requestCode ==DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE) {
                startAnim();
            }
        }, 500);
    }

    /**
     * Stores the flag before running the base caching, so isLoadFullScreenVideo already reflects
     * it while super.cacheVideo runs.
     */
    private void onFullScreenVideoStateChanged(boolean isLoadFullScreenVideo) {
        mShowFullscreenVideo = isLoadFullScreenVideo;
        super.cacheVideo();
    }

    @Override
    public void cacheVideo() {
        // Replaces the base behaviour by asking FeatureConfig first; the base cacheVideo only runs
        // from the callback.
        FeatureConfig.getInstance().requestDeepMemoryCleanup(DeepMemoryCleanupActivity.this::onFullScreenVideoStateChanged);
    }

    @Override
    public boolean isLoadFullScreenVideo() {
        return mShowFullscreenVideo;
    }

    @Override
    public void endOfVideoLoading(boolean isCloseVideo, String aDCodeType) {
        // Both arguments are ignored; every end of video loading leads to the success screen.
        gotoSuccessActivity();
    }
    @Override
    public void gotoSuccessActivity() {
        // Statistics are sent before navigating, and finish keeps Back from returning to the scan.
        sendFinishStatistics();
        Intent intent = new Intent(getApplicationContext(), DeepMemoryCleanupSuccessActivity.class);
        intent.putExtra("freeMen", freeMen);
        startActivity(intent);
        finish();
    }

    public static void noOp(double d, String s, float f, String s1) {}

    public static void noOpFlag(float f, boolean z) {}

    public static float fixedFloat(String s) {
        return 0.22155541F;
    }

    public static double fixedDouble(float f, double d, long l) {
        return 0.2880292243979835;
    }

    public static long fixedLong(float f) {
        return -715161443533029839L;
    }
}
