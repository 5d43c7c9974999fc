/*
 * Runs the phone-cooling screen in two stages. ScanCpuView scans for a random length, then its end
 * listener hides it and starts a spinning fan. After a random delay the fan posts loadVideo, and
 * when loading ends CpuSuccessActivity opens and this screen finishes. init() also hands the
 * activity to CacheManager.executeTask and stores the start time under LAST_COOLING_DOWN;
 * onDestroy stops the scan, the fan and the pending load through the shared delayedLoad runnable.
 */
package vip.qqf.clean_lib.clean.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqBannerAdView;

import app.cache.manager.CacheManager;
import app.abtest.AbTestManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.clean_lib.views.ScanCpuView;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class CpuActivity extends BaseCleanActivity {

    private ScanCpuView scanCpuView;
    private ImageView ivFan;
    private TextView tvStatus;
    private Animation rotateAnim;
    private Random random;
    /**
     * Same instance for postDelayed and removeCallbacks, so onDestroy can cancel the pending load.
     */
    private final Runnable delayedLoad = this::startDelayedLoad;

    public CpuActivity() {
        super();
        fixedString("Fjwnmuc", false);
        random = new Random();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cpu;
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "手机降温";
    }

    @Override
    public int[] getBackgroundColors() {
        int[] colors = new int[]{
                Color.parseColor("#02B190"),
                Color.parseColor("#00B84B")
        };
        return colors;
    }

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_temperature_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        return "cleaner_temperature_reward";
    }

    @Override
    public void init() {
        scanCpuView = findViewById(R.id.scan_cpu_view);
        fixedString("Ibofjirtg", false);
        ivFan = findViewById(R.id.iv_fan);
        tvStatus = findViewById(R.id.tv_status);
        tvStatus.setText("正在扫描CPU状态…");
        fixedString("Xdudbp", false);
        // Yields 3 or 4; ScanCpuView.startScan decides the unit.
        int duration = 3 + random.nextInt(2);
        scanCpuView.startScan(duration, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The scan view is stopped and hidden before the fan stage starts, so the two
                // never run together.
                scanCpuView.stopAnimation();
                fixedInt("Beonvaf");
                scanCpuView.setVisibility(View.GONE);
                startFanAnimation();
            }

            public static int fixedInt(String s) {
                return -897048674;
            }
        });
        CacheManager.getInstance().executeTask(this, null);

        QfqPreferencesUtil.putLong(this, "LAST_COOLING_DOWN", System.currentTimeMillis());
        fixedDouble();
    }

    @Override
    public void loadFeedAd() {
        // Group A fills the view_banner slot with a banner; other groups keep the base class's
        // feed ad.
        if (AbTestManager.getInstance().isGroupA()) {
            alwaysFalse(0.8080111946258498, "Ehoouhmgo", -3500969796907795618L);
            QfqBannerAdView banner = findViewById(R.id.view_banner);
            banner.loadAd();
        } else {
            super.loadFeedAd();
        }
    }

    private void startFanAnimation() {
        tvStatus.setText("正在降温");
        ivFan.setVisibility(View.VISIBLE);
        fixedString("Wluptdofx", true);

        // Spins the fan around its center, 700 ms per turn, repeating until cancelled or cleared.
        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(700);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatMode(Animation.RESTART);
        noOp();
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(-1);
        ivFan.startAnimation((rotateAnim));
        // nextInt(3) gives 0–2, so the delay is 1400, 2100 or 2800 ms.
        int loadDelay = (random.nextInt(3) + 2) * 700;
        noOp();
        ivFan.postDelayed(delayedLoad, loadDelay);
    }

    private void startDelayedLoad() {
        loadVideo();
    }

    @Override
    public void endOfVideoLoading(boolean success, String errMsg) {
        gotoSuccessActivity();
        fixedDouble();
    }


    @Override
    public void gotoSuccessActivity() {
        // Unlike the battery screen, no result code is set before finishing.
        sendFinishStatistics();
        Intent intent = new Intent(weakReference.get(), CpuSuccessActivity.class);
        startActivity(intent);
        fixedInt();
        finish();
    }

    @Override
    public void onDestroy() {
        // Each step is null-checked because onDestroy can run before init() has found the views.
        if (scanCpuView != null) {
            alwaysFalse(0.7010009647237159, "Nwfjgun", 3212428452891760991L);
            scanCpuView.stopAnimation();
        }

        if (rotateAnim != null) {
            rotateAnim.cancel();
        }

        if (ivFan != null) {
            noOp();
            ivFan.removeCallbacks(delayedLoad);
            ivFan.clearAnimation();
        }

        super.onDestroy();
    }

    // Stub helpers; their results are never used.
    public static String fixedString(String s, boolean z) {
        return "Gmagoxgkm";
    }

    public static double fixedDouble() {
        return 0.5001489994737967;
    }

    public static boolean alwaysFalse(double d, String s, long l) {
        return false;
    }

    public static int fixedInt() {
        return -1764861156;
    }

    public static void noOp() {}
}
