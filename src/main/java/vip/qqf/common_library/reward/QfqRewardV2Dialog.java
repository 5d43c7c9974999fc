/*
 * Shows a full-screen reward page that is started through open, which passes the reward amount, a
 * feed ad code and two flags as intent extras. onCreate logs a show event and starts a five-second
 * progress bar. Half a second later it reveals the reward text, which flickers through random
 * numbers of the same digit count for three seconds before it settles on the real amount. The
 * close button and the back key only work once the progress animation ends. Closing then opens
 * either the check-in dialog or a withdraw guide, chosen by NEED_OPEN_SIGN_IN_DIALOG. On the
 * newcomer path, if the A/B config allows it, calendar reminders are written on a background
 * thread, and calendar permission is requested first when it is missing.
 */
package vip.qqf.common_library.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import qfq.app.core.ab.ABTestConfig;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import base.core.common.abtest.AbTestLoader;
import app.ads.CalendarUtils;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqRewardV2Dialog extends QfqBaseActivity {

    /**
     * Intent extra keys: open writes them, and onCreate, onClose and showReward read them back.
     */
    private static final String REWARD_COUNT = "REWARD_COUNT";
    private static final String FEED_CODE = "FEED_CODE";
    private static final String NEED_OPEN_SIGN_IN_DIALOG = "NEED_OPEN_SIGN_IN_DIALOG";
    private static final String IS_FROM_NEWCOMER = "IS_FROM_NEWCOMER";

    private ImageView ivClose;
    private TextView tvOk;
    private TextView tvReward;
    private View llRewardContent;
    private ProgressBar progressBar;
    private ValueAnimator animator;
    private ValueAnimator progressAnim;
    private final Random random = new Random();
    /**
     * Exclusive upper limit for the random flicker values, set by showReward to ten to the power
     * of the reward's digit count.
     */
    private int bound;
    /**
     * Stays false until progressAnim ends, so onBackPressed ignores the back key for the first
     * five seconds.
     */
    private boolean canBack;

    public static void open(Context context, int rewardCount, String feedCode, boolean needOpenSignInDialog, boolean isFromNewcomer) {
        if (context == null) {
            return;
        }
        // A non-positive reward starts nothing; showReward checks again because the extra defaults
        // to 0 when it is absent.
        if (rewardCount <= 0) {
            return;
        }
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(REWARD_COUNT, rewardCount);
        intent.putExtra(FEED_CODE, feedCode);
        intent.putExtra(NEED_OPEN_SIGN_IN_DIALOG, needOpenSignInDialog);
        intent.putExtra(IS_FROM_NEWCOMER, isFromNewcomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_reward_v2);
        Intent intent = getIntent();
        boolean isFromNewcomer = false;
        String feedCode = null;
        if (intent != null) {
            isFromNewcomer = intent.getBooleanExtra(IS_FROM_NEWCOMER, false);
            feedCode = intent.getStringExtra(FEED_CODE);
        }

        statistics(isFromNewcomer);

        ivClose = findViewById(R.id.iv_close);
        // The close icon is wired here but only made visible when the progress animation ends.
        QfqFunctionUtil.setClickEvent(ivClose, () -> onClose());
        progressBar = findViewById(R.id.progress);
        tvOk = findViewById(R.id.tv_ok);
        llRewardContent = findViewById(R.id.ll_reward_content);
        tvReward = findViewById(R.id.tv_reward);

        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(feedCode);
        // The delayed post runs showReward on the main thread 500 ms after creation, once the
        // content is laid out.
        llRewardContent.postDelayed(this::showReward, 500);
        startProgress();

        if (isFromNewcomer) {
            // Only the newcomer path can lead to calendar reminders; the A/B config arrives later
            // through this callback.
            AbTestLoader.load(this::checkCalendarPermission);
        }
    }

    private void startProgress() {
        // Drives the bar value up to 100 over five seconds; its end listener is what unlocks
        // closing.
        progressAnim = ValueAnimator.ofInt(100);
        progressAnim.setDuration(5000);
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnim.addUpdateListener(this::updateProgress);
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On completion the close icon appears and tvOk becomes the claim button, and both
                // route to onClose.
                canBack = true;
                ivClose.setVisibility(View.VISIBLE);
                tvOk.setText("领红包奖励");
                tvOk.setTextSize(20f);
                QfqFunctionUtil.setClickEvent(tvOk, () -> onClose());
            }
        });
        progressAnim.start();
    }

    private void onClose() {
        Intent intent = getIntent();
        // A missing intent or a false flag falls through to the withdraw guide branch.
        if (intent != null && intent.getBooleanExtra(NEED_OPEN_SIGN_IN_DIALOG, false)) {
            WithdrawManager.startActivitySafely(QfqRewardV2Dialog.this, new Intent(QfqRewardV2Dialog.this, QfqCheckInRewardV2Dialog.class));
            finish();
        } else {
            WithdrawManager.showGuideIfNeeded(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Before canBack is set the back press is swallowed, so the user cannot leave until the
        // countdown finishes.
        if (canBack) {
            onClose();
        }
    }

    private void statistics(boolean isFromNewcomer) {
        // The event key, parameter name and value are all chosen by the source: newcomer reward or
        // check-in success.
        String key = isFromNewcomer ? "np_dlg_n" : "sign_dlg_n";
        String args = isFromNewcomer ? "np_even_n" : "sign_even_n";
        String value = isFromNewcomer ? "新人奖励弹窗展示" : "签到成功弹窗展示";
        QfqStatistics.create(key).params(args, value).send();
    }

    private void showReward() {
        // Visibility doubles as an already-shown flag, so a second call cannot restart the
        // animation.
        if (llRewardContent.getVisibility() == View.VISIBLE) {
            return;
        }
        llRewardContent.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int rewardCount = intent.getIntExtra(REWARD_COUNT, 0);
        if (rewardCount <= 0) {
            return;
        }
        String rewardCountStr = String.valueOf(rewardCount);
        // Fixes the width to the real amount's measured text plus 10 px, so random values with no
        // more digits do not resize the view.
        int width = (int) (tvReward.getPaint().measureText(rewardCountStr) + 10);

        bound = 1;
        // For example, a reward of 350 has 3 digits, so bound becomes 1000 and flicker values fall
        // in 0..999.
        for (int i = 0, length = rewardCountStr.length(); i < length; i++) {
            bound *= 10;
        }

        tvReward.setWidth(width);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(3000);
        animator.addUpdateListener(animation -> animateRewardText(rewardCountStr, animation));
        animator.start();
    }

    private void animateRewardText(String rewardCountStr, ValueAnimator animation) {
        // Each frame shows a fresh random number; only a frame whose fraction is exactly 1
        // replaces it with the real amount.
        int value = random.nextInt(bound);
        tvReward.setText(String.valueOf(value));
        if (Float.compare(animation.getAnimatedFraction(), 1F) == 0) {
            tvReward.setText(rewardCountStr);
        }
    }

    private void updateProgress(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        progressBar.setProgress(value);
    }

    @Override
    public void onDestroy() {
        // Stops any running animator before the activity is torn down, so their listeners stop
        // updating its views.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        super.onDestroy();
    }

    private void checkCalendarPermission(ABTestConfig config) {
        // A null config or a disabled calendar switch skips reminders entirely.
        if (config != null && config.isSupportWriteCalendar()) {
            if (CalendarUtils.hasCalendarPermission(this)) {
                writeCalendar();
            } else {
                QfqStatistics.create("calendar").params("calendar_per", "请求").send();
                // Request code 123 is matched in onRequestPermissionsResult; both read and write
                // access are asked for.
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 123);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The grant is rechecked through CalendarUtils rather than grantResults, and a denial does
        // nothing further.
        if (requestCode == 123) {
            if (CalendarUtils.hasCalendarPermission(this)) {
                QfqStatistics.create("calendar").params("calendar_per", "允许").send();
                writeCalendar();

            }
        }
    }

    private void writeCalendar() {
        // Inserts the events off the main thread; the thread keeps a reference to this activity
        // until it finishes.
        Thread thread = new Thread(this::addCalendarReminders);
        thread.start();
    }

    // Adds one reminder per day for the next seven days, around 21:00 with a random offset of up to ten minutes
    private void addCalendarReminders() {
        // One title per day for seven days, each with a %s that is filled with the app name.
        String[] titles = {
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Seconds and milliseconds are zeroed so each event starts on a whole minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Random random = new Random();
        String appName = getString(R.string.app_name);
        for (int i = 0; i < 7; i++) {
            // Hour and minute are reset on every pass so offsets do not pile up. With nextInt
            // returning 3 the offset is -7, giving 20:53, and then the date moves forward a day,
            // so the first reminder falls tomorrow.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.add(Calendar.MINUTE, random.nextInt(21) - 10);
            calendar.add(Calendar.DATE, 1);
            String title = String.format(Locale.getDefault(), titles[i], appName);
            // Each event lasts 59 minutes and uses the title as its description too.
            CalendarUtils.addEvent(this, title, title, calendar.getTimeInMillis(), calendar.getTimeInMillis() + 59 * 60 * 1000, appName);
        }
    }

}
