/*
 * Runs a memory scan and speed-up screen. init() reads memory figures, either from MemoryMonitor
 * or from CacheManager depending on BuildFlags.useSystemMemory, and builds a count-up animator;
 * loadLazyView() starts it, either right away or after a notification splash ad. When counting is
 * done, ScanView scanning begins, and its stage callbacks drive handleScanStage: a status text, a
 * count-down in onSpeedUp, then exit animations in onSpeedUpFinish. The rocket's exit animation
 * ends in onAnimationEnd, which optionally shows a fullscreen ad before gotoSuccessActivity opens
 * BoostActivity with freeMen.
 */
package vip.qqf.clean_lib.boost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Random;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;
import ran5.gj3.uirfvblwerlq.view.QfqBannerAdView;

import cleaner.engine.core.BuildFlags;
import app.config.FeatureConfig;
import app.abtest.AbTestManager;
import app.cache.manager.CacheManager;
import app.util.FileUtil;
import app.popup.PopupManager;

import adkit.engine.core.splash.SplashAdListener;
import com.ads.core.dialog.AppInstallChecker;
import app.ads.AdManager;

import memory.engine.core.MemoryMonitor;
import memory.engine.core.listener.MemoryListener;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.clean_lib.views.ScanView;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class ScanRamActivity extends BaseActivity implements Animation.AnimationListener {
    /**
     * Static guard shared by all instances; onCreate uses it to finish any second copy launched
     * while one is still alive.
     */
    private static boolean isOnCreate = false;
    private Random random = new Random();

    private Animation translate;
    private Animation scale;
    /**
     * Set only by the MemoryMonitor finish callback, so it stays 0 in the CacheManager mode when
     * passed to BoostActivity.
     */
    private int freeMen;
    private int availMen;
    private int totalMen;
    private ValueAnimator valueAnimator;
    private AnimationDrawable animationDrawable;
    /**
     * Filled only in the CacheManager mode; the system-memory branches never read it, so it may
     * stay null there.
     */
    private ActivityManager.MemoryInfo info;
    private boolean isOnPause;
    /**
     * Marks an instance finished by the single-instance guard, so its onDestroy does not clear the
     * flag owned by the live instance.
     */
    private boolean forcedFinish;
    private TextView tvStatus;
    private ImageView ivRocket;
    private View scanContent;
    private TextView tvValue;
    private TextView tvValueUnit;
    private ScanView scanView;
    private ImageView animSmog;

    @Override
    public void onBackPressed() {
        // 返回无效
    }

    @Override
    public int[] getBackgroundColors() {
        return new int[]{Color.parseColor("#02BEFF"),
                Color.parseColor("#018AFF")};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_ram;
    }

    @Override
    public void init() {
        scanView = findViewById(R.id.scan_view);
        animSmog = findViewById(R.id.anim_smog);
        ivRocket = findViewById(R.id.iv_rocket);
        scanContent = findViewById(R.id.scan_content);
        tvStatus = findViewById(R.id.tv_status);
        tvValue = findViewById(R.id.tv_value);
        tvValueUnit = findViewById(R.id.tv_value_unit);
        animationDrawable = (AnimationDrawable) animSmog.getDrawable();
        tvStatus.setText("正在扫描");
        // The scan view reports its stages through this callback, which drives the rest of the
        // flow.
        scanView.setOnScanCallback(stageType -> {
            handleScanStage(stageType);
        });
        if (BuildFlags.useSystemMemory) {
            totalMen = MemoryMonitor.getInstance().getTotalMem();
            availMen = MemoryMonitor.getInstance().getAvailMem();
            // Counts up from 0 to used memory (total minus available) as ints, which
            // updateMemoryValue formats with formatSizeMb.
            valueAnimator = ValueAnimator.ofInt(0, totalMen - availMen);
        } else {
            CacheManager.getInstance().speedUp(this);
            CacheManager.getInstance().executeTask(this, null);
            info = CacheManager.getInstance().getMemoryInfo(this);
            // Animates a fraction of total memory, and updateMemoryValue multiplies it back by
            // totalMem. For example, 512 MB of junk on 4096 MB gives 0.125, so the display ends at
            // 512 MB.
            valueAnimator = ValueAnimator.ofFloat(0, CacheManager.getInstance().getJunkSize() * 1.0f /
                    info.totalMem);
        }
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        // Randomised length between 1700 and 2199 ms.
        valueAnimator.setDuration(random.nextInt(500) + 1700);
        valueAnimator.addUpdateListener(animator -> updateMemoryValue(animator));
        // A splash is shown only when the intent says it came from a notification and also carries
        // usedSplash=true; a missing intent counts as no splash.
        boolean usedSplash = getIntent() != null && "notification".equals(getIntent().getStringExtra("from")) && getIntent().getBooleanExtra("usedSplash", false);
        if (usedSplash) {
            QfqStatistics.create("notifyClick")
                    .params("notifyclick_name", "手机优化")
                    .send();
            QfqSplashManager.getInstance().requestSplash(new SplashAdListener() {
                @Override
                public void onAdFinished(int state) {
                    // Runs for every finish state, so the screen continues whether or not an ad
                    // was shown.
                    loadLazyView();
                }

                @Override
                public void onAdShow(String adId) {
                }
            });
            QfqSplashManager.showSplash(this, "cleaner_notifications_splash");
        } else {
            loadLazyView();
        }
    }

    private void loadLazyView() {
        // In this mode nothing else signals completion, so scanning starts when the count-up
        // animation ends.
        if (!BuildFlags.useSystemMemory) {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // 开始执行清理扫描操作
                    scanView.startScanning();
                }
            });
        }
        valueAnimator.start();
        if (BuildFlags.useSystemMemory) {
            // In system mode, scanning waits for the monitor's finish event instead. end() jumps
            // the counter to its final value. No end listener was added in this mode, so scanning
            // is not started twice.
            MemoryMonitor.getInstance().addListener(new MemoryListener() {
                @Override
                public void onStart(String operaName) {

                }

                @Override
                public void onFinished(String operaName, int times) {
                    if (valueAnimator.isRunning()) {
                        valueAnimator.end();
                    }
                    freeMen = times;
                    scanView.startScanning();
                }
            });
        }
        // Records the time of this speed-up in preferences under LAST_SPEED_UP.
        QfqPreferencesUtil.putLong(this,"LAST_SPEED_UP",System.currentTimeMillis());
        // Group A loads the banner view. Other groups hand showNativeAd to FeatureConfig as a
        // callback.
        if (AbTestManager.getInstance().isGroupA()) {
            QfqBannerAdView qfqBannerAdView = findViewById(R.id.view_banner);
            qfqBannerAdView.loadAd();
        } else {
            FeatureConfig.getInstance().respondTrue(this::showNativeAd);
        }
        // 埋点
        QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", "手机优化")
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", "页面展示")
                .send();
        // needShowVideo is checked again in onAnimationEnd, where another fullscreen ad call is
        // made before leaving.
        if (needShowVideo()) {
            AdManager.showFullscreenAd(this, getFullScreenCode());
        }
    }

    private String getFullScreenCode() {
        return "cleaner_ram_fullscreen";
    }

    private boolean needShowVideo() {
        // A missing intent is treated as no_video=false.
        boolean noVideo = getIntent() != null ? getIntent().getBooleanExtra("no_video", false) : false;
        // Video is shown only when neither the intent extra nor the build flag turns it off.
        return !noVideo && !BuildFlags.skipVideo;
    }

    private void onSpeedUp() {
        tvStatus.setText("正在优化");

        animSmog.setVisibility(View.VISIBLE);
        ivRocket.setVisibility(View.VISIBLE);

        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // Stops the count-up and drops its update listener so it no longer writes to the value
        // views, then replaces the animator.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
        if (BuildFlags.useSystemMemory) {
            // Counts down from the used-memory figure to 0.
            valueAnimator = ValueAnimator.ofInt(totalMen - availMen, 0);
        } else {
            // Goes from 1 to 0; updateSpeedValue multiplies this by the junk size, so the display
            // counts down from the junk size to zero.
            valueAnimator = ValueAnimator.ofFloat(1f, 0);
        }
        valueAnimator.setDuration(1500);
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        valueAnimator.addUpdateListener(animator -> updateSpeedValue(animator));
        valueAnimator.start();
    }

    private void onSpeedUpFinish() {
        animSmog.setVisibility(View.GONE);

        // Both animations are loaded once and reused. Only the rocket's translate has this
        // activity as listener, so its end alone triggers navigation.
        if (translate == null) {
            translate = AnimationUtils.loadAnimation(this, R.anim.translate_out);
            translate.setAnimationListener(this);
        }
        ivRocket.startAnimation(translate);
        if (scale == null) {
            scale = AnimationUtils.loadAnimation(this, R.anim.scale_zoom_out);
        }
        scanContent.startAnimation(scale);
    }

    // 3: 扫描完毕, 4: 开始优化, 5: 优化结束
    private void handleScanStage(int stageType) {
        // Separate ifs on one value; stage numbers other than 3, 4 and 5 change nothing.
        if (stageType == 3) {
            tvStatus.setText(String.format("扫描完毕%s", BuildFlags.useSystemMemory ? ",已用内存" : ""));
        }
        if (stageType == 4) {
            onSpeedUp();
        }
        if (stageType == 5) {
            onSpeedUpFinish();
        }
    }

    private void updateSpeedValue(ValueAnimator animator) {
        String splitSize;
        if (BuildFlags.useSystemMemory) {
            int result = (Integer) animator.getAnimatedValue();
            splitSize = FileUtil.formatSizeMb(result);
        } else {
            float result = (float) animator.getAnimatedValue();
            // Scales the 1→0 fraction by the current junk size. Halfway, at 0.5 with 200 MB of
            // junk, this shows 100 MB.
            long size = (long) (result * CacheManager.getInstance().getJunkSize());
            splitSize = FileUtil.formatFileSize(size);
        }
        // Expects formatted text of the form "number unit". Any other split count leaves both
        // views showing their previous text.
        String[] splits = splitSize.split(" ");
        if (splits.length == 2) {
            tvValue.setText(splits[0]);
            tvValueUnit.setText(splits[1]);
        }
    }

    private void gotoSuccessActivity() {
        // 埋点
        QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", "手机优化")
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", "完成页展示")
                .send();
        this.startActivity(new Intent(ScanRamActivity.this, BoostActivity.class)
                .putExtra("freeMen", freeMen));
        // Finishes so this screen is not returned to from BoostActivity.
        finish();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Called when the rocket's translate_out animation ends; it leaves the screen directly or
        // after the fullscreen ad's result callback.
        if (!needShowVideo()) {
            gotoSuccessActivity();
        } else {
            QfqAdLoaderUtil.showFullScreenAd(this, getFullScreenCode(), new AppInstallChecker() {
                @Override
                public void onResult(boolean needShowWarmDialog, String adId) {
                    gotoSuccessActivity();
                }

                @Override
                public void onComplete() {
                    // Runs on the ad's completion, separately from navigation, which happens in
                    // onResult.
                    PopupManager.getInstance().showPopup();
                }
            });
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second launch while the first instance is still alive closes itself at once.
        if (isOnCreate) {
            forcedFinish = true;
            finish();
        } else {
            isOnCreate = true;
        }
    }

    @Override
    public void onDestroy() {
        // Only the instance that set the guard clears it, so a forced duplicate cannot reopen the
        // door for another copy.
        if (!forcedFinish) {
            isOnCreate = false;
        }
        // Stops animations that could otherwise keep running after the activity is gone.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (translate != null) {
            translate.cancel();
        }
        if (scale != null) {
            scale.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        isOnPause = true;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, matching the empty onBackPressed, so the user cannot leave
        // mid-animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void updateMemoryValue(ValueAnimator animator) {
        String splitSize;
        if (BuildFlags.useSystemMemory) {
            int result = (Integer) animator.getAnimatedValue();
            splitSize = FileUtil.formatSizeMb(result);
        } else {
            float result = (float) animator.getAnimatedValue();
            // Turns the animated fraction back into bytes of total memory for display.
            long usedSize = (long) (info.totalMem * result);
            splitSize = FileUtil.formatFileSize(usedSize);
        }
        String[] splits = splitSize.split(" ");
        if (splits.length == 2) {
            tvValue.setText(splits[0]);
            tvValueUnit.setText(splits[1]);
        }
    }

    private void showNativeAd(boolean show) {
        if (show) {
            QfqNativeFeedAdView nativeAdView = findViewById(R.id.qfq_native_feed);
            // The layout may not contain the feed view, so a null lookup is skipped.
            if (nativeAdView != null) {
                nativeAdView.refreshAd();
            }
        }
    }
}
