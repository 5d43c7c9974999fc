/*
 * Runs a risk scan screen: an icon spins once per second without end while a percentage rises from
 * 0 to 100 over 6 to 10 seconds. When the percentage animation ends, scanFinish calls loadVideo,
 * and the end of video loading opens RiskSuccessActivity. init stores the current time under
 * "LAST_SCAN_RISK". onDestroy cancels both animations and removes the percentage listeners so that
 * a destroyed screen does not reach scanFinish.
 */
package vip.qqf.clean_lib.clean.risk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class RiskActivity extends BaseCleanActivity {

    private View spin;
    private TextView tvPercentage;
    private TextView tvStatus;
    private Animation spinAnimation;
    private ValueAnimator valueAnimation;

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_risk_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        // No reward video code is supplied; only the fullscreen code is set for this screen.
        return null;
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "风险扫描";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk;
    }

    @Override
    public void init() {
        spin = findViewById(R.id.iv_spin);
        tvPercentage = findViewById(R.id.tv_percentage);

        tvStatus = findViewById(R.id.tv_status);
        tvStatus.setText(String.format("正在扫描系统风险…"));
        // Rotates through a full turn about the view's own centre (0.5 of its width and height).
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1000);
        spinAnimation.setFillAfter(true);
        spinAnimation.setRepeatMode(Animation.RESTART);

        resetScanState();
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spin.startAnimation(spinAnimation);

        // Base 6000 plus 0 to 3999, so a scan lasts between 6000 and 9999 ms.
        long base = 6000;
        long random = new Random().nextInt(4000);
        valueAnimation = ValueAnimator.ofInt(0, 100);
        // The decelerate curve makes the percentage rise quickly at first and slow near 100.
        valueAnimation.setInterpolator(new DecelerateInterpolator());
        valueAnimation.setDuration(base + random);
        valueAnimation.addUpdateListener(this::updatePercentage);
        valueAnimation.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scanFinish();
            }
        });

        valueAnimation.start();

        // The time is written when the scan starts, so it is recorded even if the user leaves
        // before it ends.
        QfqPreferencesUtil.putLong(this, "LAST_SCAN_RISK", System.currentTimeMillis());
    }


    public static void resetScanState() {

    }

    private void scanFinish() {
        loadVideo();

        resetScanState();
    }

    private void updatePercentage(ValueAnimator v) {
        int counter = (Integer) v.getAnimatedValue();
        // Shows the value followed by a literal percent sign, for example 42 becomes "42%".
        tvPercentage.setText(String.format(Locale.getDefault(), "%d%%", counter));
    }

    @Override
    public void endOfVideoLoading(boolean isCloseVideo, String aDCodeType) {
        gotoSuccessActivity();
    }

    @Override
    public void gotoSuccessActivity() {
        sendFinishStatistics();
        startActivity(new Intent(weakReference.get(), RiskSuccessActivity.class));
        finish();
    }
    @Override
    public int[] getBackgroundColors() {
        // The same two gradient colours as RiskSuccessActivity, so the scan and result screens
        // match.
        return new int[]{Color.parseColor("#FF8F48"), Color.parseColor("#FF5130")};
    }

    private void cancelCleanAnimation() {
        if (spinAnimation != null) {
            resetScanState();
            spinAnimation.cancel();
        }

        // The listeners are removed before cancel because ValueAnimator.cancel also fires
        // onAnimationEnd, which would otherwise call scanFinish and loadVideo while the screen is
        // being destroyed.
        if (valueAnimation != null && valueAnimation.isRunning()) {
            valueAnimation.removeAllListeners();
            valueAnimation.cancel();
        }

        // Clears the infinite rotation from the view as well as cancelling the Animation object.
        if(spin!=null){
            spin.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        cancelCleanAnimation();

        super.onDestroy();
    }

    public static long fixedLong(int i) {
        return -5909564779379629937L;
    }

    public static void noOp(int i, int i1, int i2, String s) {}
}
