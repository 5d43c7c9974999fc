/*
 * Shows a withdrawal tip screen that ignores the back key. On create it asks AdHelper for a reward
 * dialog, plays a fullscreen ad when an ad code was passed, and shows the coin amount as yuan. A
 * 3-second progress animation then sets RESULT_OK with the launching intent and finishes, so a
 * caller that used open gets the result under REQ_CODE.
 */
package vip.qqf.common_library.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.ad.api.AdHelper;

import app.ads.AdManager;

import vip.qqf.common_library.R;

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {
    /**
     * Request code used by open; the caller's onActivityResult matches on it.
     */
    public static final int REQ_CODE = 1234;

    private ProgressBar progressBar;
    private ValueAnimator anim;

    private int coin;

    /**
     * A null activity returns without launching anything; the transition animation is suppressed.
     */
    public static void open(Activity activity, int coin, String adCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, QfqWithdrawVideoTipsActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("adCode", adCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void onBackPressed() {
        // 禁止任何退出操作
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);
        TextView tvMoney = findViewById(R.id.tv_money);

        Intent intent = getIntent();
        if (intent != null) {
            // 提现
            String adCode = intent.getStringExtra("adCode");
            // A missing or empty code skips the ad, but the countdown still runs.
            if (!TextUtils.isEmpty(adCode)) {
                AdManager.showFullscreenAd(this, adCode);
            }

            coin = intent.getIntExtra("coin", 0);
            if (coin > 0) {
                // Coins are divided by 10000 and rounded to one decimal, so 12345 becomes "1.2"
                // and is shown as "+1.2元现金". Zero or negative coin leaves the layout's own text,
                // and the default locale may print a comma as the decimal separator.
                String value = String.format(Locale.getDefault(), "%.1f", coin / 10000f);
                tvMoney.setText(String.format(Locale.getDefault(), "+%s元现金", value));
            }
        }

        progressBar = findViewById(R.id.progress);
        // Fills the bar to 100 linearly over 3000 ms; the end listener returns the result and
        // closes the screen.
        anim = ValueAnimator.ofInt(100);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                new Intent().putExtra("coin", coin);
                // the launching intent is handed back as result data; it already carries "coin"
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        anim.addUpdateListener(animation -> updateProgress(animation));
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3 * 1000);
        anim.start();
    }

    private void updateProgress(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    @Override
    public void onDestroy() {
        // Cancelling a running animator also delivers onAnimationEnd, so the result listener runs
        // from here too.
        if (anim != null) {
            anim.cancel();
        }
        super.onDestroy();
    }
}
