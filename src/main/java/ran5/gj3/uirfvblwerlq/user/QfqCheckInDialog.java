/*
 * An Android activity shown as a daily check-in dialog: a seven-day reward strip, a rotating line
 * of randomly generated reward messages, and a red-packet button and a normal check-in button.
 * onCreate binds the views, starts the message loop and observes the home-setting LiveData. Each
 * accepted model passes through onHomeSettingChanged into fillData, which redraws the strip, the
 * buttons, the countdown and the optional auto check-in task. A normal check-in posts to the
 * server and shows a reward dialog; choosing "double" plays a rewarded video and then claims the
 * multiplied reward. One Handler carries both the message loop and the auto check-in task, and it
 * is cleared on close and on destroy.
 */
package ran5.gj3.uirfvblwerlq.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.reward.module.R;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import lib.ui.common.tool.view.round.widget.GeneralRoundFrameLayout;

import app.ad.api.AdController;
import app.ad.api.ApiHolder;
import app.ads.AdManager;
import app.ads.DensityUtil;
import ad.video.core.StatusBarUtil;
import app.ads.TimeHelper;
import app.ads.ToastUtils;
import app.user.ServerUrls;
import app.user.UserDataHub;
import com.ads.core.dialog.AppInstallChecker;
import com.ads.core.dialog.RewardDialogInfo;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public class QfqCheckInDialog extends AppCompatActivity {

    /**
     * Latest home-setting model, assigned only in onHomeSettingChanged; it stays null until the
     * first accepted delivery, and fillData and isCheckEnable guard against that.
     */
    private QfqHomeSettingModel value;
    /**
     * Entries 0 to 6 stand for days 1 to 7, in the order initView fills them, and the same holds
     * for the two arrays below.
     */
    private LottieAnimationView[] dayLvArr;
    private ImageView[] dayIvArr;
    private TextView[] dayBottomTvArr;
    private ImageButton btn_red_packet;
    private Button btn_normal;
    /**
     * Copied from isDisplayRPBtn; it selects one of the two button layouts in updateNormalBtn and
     * updatePacketBtn.
     */
    private boolean mRedPackageCheckEnable;
    private ImageButton iv_close;
    /**
     * Replaced on each updateWaitingState run after the previous timer is cancelled, so only one
     * countdown ticks at a time.
     */
    private CountDownTimer countDownTimer;
    /**
     * Pending message refresh, kept so it can be removed before a new one is posted; this keeps a
     * single loop running.
     */
    private Runnable mRunnable;
    /**
     * Auto check-in task, posted by fillData when auto check-in is configured and removed by
     * either manual button so it can't fire after a click.
     */
    private Runnable mClickRunnable;
    private TextView broastTv;
    /**
     * Seconds until the next message, from 2 to 5.
     */
    private int mNextDelay = 0;
    private TextView nextCheckInInfoTv;

    /**
     * Feed ad code that is requested in advance in fillData and passed to both reward dialogs.
     */
    private final String feedAdCode = "checkin_direct_feed";
    /**
     * Rewarded-video code played when the user asks to double a normal check-in reward.
     */
    private final String videoCode = "checkin_multiple_reward";
    /**
     * Created while the activity is being built on the UI thread, so posted runnables run on the
     * UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private GeneralRoundFrameLayout ad_container;

    /**
     * When false, the first LiveData delivery is treated as stale and skipped, because onCreate
     * has requested a refresh.
     */
    private boolean isLatestData = false;//是否是最新数据

    /**
     * Every exit path ends here; passing 0 and 0 closes the dialog without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Colour 0 is fully transparent, applied before the content view is set.
        StatusBarUtil.setStatusBarColor(QfqCheckInDialog.this, 0);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);

        // Must run before randomBroast, which writes into broastTv.
        initView();
        randomBroast();//获取轮播数据

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the field's default of false.
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData);

        }

        // Data the caller hasn't marked as fresh triggers a refresh; onHomeSettingChanged then
        // drops the first delivery and waits for the refreshed one.
        if (!isLatestData) {
            UserDataHub.getInstance().refreshHomeSetting(null, 0);
        }
        // Observed with the activity as lifecycle owner, so deliveries stop once the activity is
        // destroyed.
        UserDataHub.getInstance().getHomeSettingLiveData().observe(this, qfqHomeSettingModel -> onHomeSettingChanged(qfqHomeSettingModel));

    }

    private void initView() {
        broastTv = findViewById(R.id.broastTv);
        iv_close = findViewById(R.id.iv_close);

        dayIvArr = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg)
        };

        dayLvArr = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7),
        };

        dayBottomTvArr = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state)
        };
        nextCheckInInfoTv = findViewById(R.id.tv_check_in_info);
        // Stays hidden until updateWaitingState finds that check-in isn't possible yet.
        nextCheckInInfoTv.setVisibility(View.GONE);

        btn_red_packet = findViewById(R.id.btn_red_packet);
        btn_normal = findViewById(R.id.btn_normal);
        ad_container = findViewById(R.id.ad_container);
    }

    /**
     * 轮播数据
     */
    private void randomBroast() {
        // 随机生成六个小写字母
        Random random = new Random();
        // Six characters from Math.random()*26+97, which gives codes 97 to 122, the letters a to
        // z.
        String numstring = "";
        for (int i = 0; i < 6;
             i++) {
            numstring += (char) (Math.random() * 26 + 97) + "";
        }

        // 随机生成一个三位数数字
        int randomNum = 100 + random.nextInt(899);
        // 随机生成一个金额
        String nowamount = null;
        // Ran runs from 0 to 99, and the double bounds fall between integers, so the buckets are:
        // 0–15 gives 6 (16 values), 16–23 gives 5.25, 24–32 gives 4.12, 33–41 gives 3.88, 42–61
        // gives 2.16, 62–70 gives 2.24, 71–80 gives 1.88 and 81–99 gives 1.
        int Ran = random.nextInt(100);
        if (Ran <= 15) {
            // Concatenating with an empty string turns the number into text, giving "6", or "5.25"
            // for the double branches.
            nowamount = 6 + "";
        } else if (Ran > 15 && Ran <= 23.75) {
            nowamount = 5.25 + "";
        } else if (Ran > 23.75 && Ran <= 32.5) {
            nowamount = 4.12 + "";
        } else if (Ran > 32.5 && Ran <= 41.25) {
            nowamount = 3.88 + "";
        } else if (Ran > 41.25 && Ran <= 61.25) {
            nowamount = 2.16 + "";
        } else if (Ran > 61.25 && Ran <= 70) {
            nowamount = 2.24 + "";
        } else if (Ran > 70 && Ran <= 80) {
            nowamount = 1.88 + "";
        } else {
            nowamount = "1";
        }
        String text = "趣友" + numstring + randomNum + " 获得" + nowamount + "元红包";

        // 金额从第14个字符开始高亮
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // The prefix is 2 Chinese characters, 6 letters, 3 digits, a space and 2 more characters,
        // 14 in total, so the amount always starts at index 14; for "5.25" the span covers 14 to
        // 18.
        ssb.setSpan(colorSpan, 14, nowamount.length() + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        broastTv.setText(ssb);

        //随机2到5秒后轮播下一条
        mNextDelay = random.nextInt(4) + 2;
        // Removing the earlier runnable keeps exactly one refresh pending, even if randomBroast is
        // called again from elsewhere.
        if (mRunnable != null) {
            handler.removeCallbacks(mRunnable);
        }

        // The runnable calls randomBroast again, which reposts itself, so the line keeps changing
        // until the handler is cleared in onCloseClicked or onDestroy.
        mRunnable = () -> {
            randomBroast();
        };
        // Seconds are converted to milliseconds, so a delay of 3 posts after 3000 ms.
        handler.postDelayed(mRunnable, mNextDelay * 1000);
    }

    private void onHomeSettingChanged(QfqHomeSettingModel qfqHomeSettingModel) {
        // When isLatestData starts false, the first delivery (for example a value the LiveData
        // already held) is dropped and the flag flips, so the next one, from the refresh, is
        // drawn.
        if (!isLatestData) {//数据不是最新时跳过本次回调
            isLatestData = true;
            return;
        }

        if (qfqHomeSettingModel != null) {
            value = qfqHomeSettingModel;
            // A closed check-in feature closes the dialog before anything is drawn.
            if (!value.isCheckinIsOpen()) {
                finish();
                return;
            }
            mRedPackageCheckEnable = value.isDisplayRPBtn();

            fillData();
        }
    }

    /**
     * 签到提前加载信息流
     */
    public static void cacheCheckinFeed(Activity activity) {
        // Requests the feed only when it isn't ready yet; as a static method it can be called from
        // another activity before this dialog opens.
        if (!AdManager.isFeedReady(activity, "checkin_feed")) {
            AdManager.showFeedAd(activity, "checkin_feed");
        }
    }

    /**
     * 载入数据到dialog中
     */
    private void fillData() {

        // fillData runs again when the countdown ends, so each step here has to tolerate repeats:
        // listeners are reassigned and the auto task is replaced instead of stacked.
        if (value == null) {//如果数据是空的 不加载信息
            return;
        }
        //加载广告
        QfqAdLoaderUtil.loadFeed(this, ad_container, "checkin_feed", null);


        // The close button appears only when getCheckinCloseAble returns exactly 1; any other
        // value hides it.
        iv_close.setVisibility(value.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        iv_close.setOnClickListener(v -> onCloseClicked(v));
        // The consecutive-day count decides how many day cells are redrawn.
        updateCoinState(value.getCheckinKeepDays());

        // All three update methods read value and isCheckEnable, and updateWaitingState may start
        // the countdown timer.
        updatePacketBtn();
        updateWaitingState();
        updateNormalBtn();

        if (value.isIsautocheckin()) {//如果配置了 自动签到
            // Removing the previous task keeps a single auto check-in pending when fillData runs
            // more than once.
            if (mClickRunnable != null) {//销毁任务
                handler.removeCallbacks(mClickRunnable);
            }
            mClickRunnable = () -> openPacketDialog();
            // After 5000 ms the packet dialog opens only if the countdown is 0; otherwise
            // openPacketDialog just records a statistic.
            handler.postDelayed(mClickRunnable, 5000);//5秒后自动签到
        }

        // Sent on every fillData run, including the rerun after the countdown finishes.
        sendStatistics(0, "签到弹窗展示");

        //预加载签到信息流
        if (!AdManager.isFeedReady(this, feedAdCode)) {
            // Requests the check-in feed in advance so the reward dialog, which uses the same
            // code, has it ready.
            AdManager.showFeedAd(this, feedAdCode);
        }
    }

    /**
     * 刷新coin状态
     */
    private void updateCoinState(int currentDay) {
        // Guards against being called before a model has been accepted.
        if (value == null) {
            return;
        }
        updateCoin();
        updateCheckInStateWithDay(currentDay);
    }

    /**
     * 更新金币信息
     */
    private void updateCoin() {
        // Labels are written only when the list has exactly 7 entries; otherwise they keep their
        // layout text. Entries 0, 1, 3, 4 and 5 go to days 1, 2, 4, 5 and 6.
        if (value.getCheckinCoinList() == null || value.getCheckinCoinList().size() != 7) {
            return;
        }
        setTextView(R.id.tv_day1_coin, String.valueOf(value.getCheckinCoinList().get(0)));
        setTextView(R.id.tv_day2_coin, String.valueOf(value.getCheckinCoinList().get(1)));
        setTextView(R.id.tv_day4_coin, String.valueOf(value.getCheckinCoinList().get(3)));
        setTextView(R.id.tv_day5_coin, String.valueOf(value.getCheckinCoinList().get(4)));
        setTextView(R.id.tv_day6_coin, String.valueOf(value.getCheckinCoinList().get(5)));

    }

    /**
     * 设置view显示内容
     *
     * @param resId view的id
     * @param text  显示内容
     */
    private TextView setTextView(@IdRes int resId, CharSequence text) {
        // The id must exist in the current layout, because the result is used without a null
        // check.
        TextView tv = findViewById(resId);
        tv.setText(text);
        return tv;
    }

    /**
     * 根据连续签到天数和剩余签到次数，更新每天的背景、文案和动画
     */

    private void updateCheckInStateWithDay(int currentDay) {
        //是否签到过了
        boolean isCompletedCheckIn = value.getCheckinRemain() == 0;//0：已签到 ，否则未签到

        //更新已到达的天数
        for (int i = 0; i < currentDay; i++) {
            // currentDay must be between 0 and 7, since the arrays hold seven cells; days after
            // currentDay keep their layout appearance. Example: currentDay 3 with remain 2 marks
            // days 1 and 2 as claimed, and day 3 shows "可领2次" with a looping animation.
            int index = i + 1; //1 - 7
            boolean isDay7 = index == 7;
            //获取day view
            ImageView iv = dayIvArr[i];
            LottieAnimationView lv = dayLvArr[i];
            TextView tv = dayBottomTvArr[i];


            // Only the current day, and only while remain is above 0, gets the claimable look;
            // once remain is 0 it is drawn as claimed like the earlier days.
            if (index == currentDay && !isCompletedCheckIn) {//当前在第N天，且数据为未签到
                tv.setText("可领" + value.getCheckinRemain() + "次");
                tv.setBackgroundResource(isDay7 ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);

                lv.setVisibility(View.VISIBLE);
                lv.playAnimation();
                lv.setRepeatCount(LottieDrawable.INFINITE);//循环

            } else {//签到完了的状态

                // Day 3 uses five_gray, day 7 uses ten_gray and every other day uses tian_dark.
                iv.setBackgroundResource(index == 3 ? R.drawable.five_gray : isDay7 ? R.drawable.ten_gray : R.drawable.tian_dark);
                tv.setBackgroundResource(isDay7 ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                tv.setText("已领取");
            }
        }
    }

    /**
     * 更新Button button
     */
    private void updateNormalBtn() {

        // Returns before a click handler is attached, so the hidden button stays without one.
        if (!value.isIscheckin()) {
            btn_normal.setVisibility(View.GONE);//如果无需签到就隐藏
            return;
        }
        if (mRedPackageCheckEnable) {
            if (isCheckEnable()) {
                btn_normal.setBackground(null);
                //普通签到区分是否获得金币
                if (value.getCheckinFromGeneral() > 0) {
                    // For example, 50 coins from a normal check-in gives "普通签到(50金币)".
                    btn_normal.setText(
                            "普通签到" + "(" + value.getCheckinFromGeneral() + "金币" + ")");
                } else {
                    btn_normal.setText("普通签到");//如果数据为0 只展示文本
                }
                btn_normal.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
                params.topMargin = DensityUtil.dpToPx(this, 2f);
                btn_normal.setLayoutParams(params);
            } else {
                btn_normal.setVisibility(View.GONE);
            }
        } else {
            if (isCheckEnable()) {
                animScaleIn(btn_normal);
                btn_normal.setBackgroundResource(R.drawable.normal_btn);
            } else {
                btn_normal.setBackgroundResource(R.drawable.sign_more_btn);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btn_normal.getLayoutParams();
            params.topMargin = DensityUtil.dpToPx(this, 18f);
            btn_normal.setLayoutParams(params);
            btn_normal.setVisibility(View.VISIBLE);
            btn_normal.setText(null);

        }
        // Reassigned on every fillData run, so only the latest model's state is used when the
        // button is clicked.
        QfqFunctionUtil.setClickEvent(btn_normal, () -> onNormalCheckInClick());

    }

    private void updatePacketBtn() {
        //如果有红包icon
        if (mRedPackageCheckEnable) {
            if (isCheckEnable()) {
                animScaleIn(btn_red_packet);
                btn_red_packet.setBackgroundResource(R.drawable.sign_red_btn_bg);
            } else {
                btn_red_packet.setBackgroundResource(R.drawable.sign_more_btn);
            }

        } else {
            btn_red_packet.setVisibility(View.GONE);
        }

        // Attached even when the button is hidden; onPacketClick closes the dialog when check-in
        // isn't possible.
        btn_red_packet.setOnClickListener(view -> onPacketClick(view));

    }

    /**
     * 等待状态
     */
    private void updateWaitingState() {
        if (!isCheckEnable()) {
            nextCheckInInfoTv.setVisibility(View.VISIBLE);
            // With no check-ins left today the dialog says to come back tomorrow; otherwise it
            // counts down to the next one.
            if (value.getCheckinRemain() == 0) {
                nextCheckInInfoTv.setText("明日再来吧");
            } else {
                // getCheckinCountdown is treated as seconds, both here and in the timer below.
                String str = TimeHelper.getInstance(getApplicationContext()).formatDuration(value.getCheckinCountdown());
                nextCheckInInfoTv.setText("距离下次签到：" + str);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A countdown of 90 gives a 90000 ms timer that ticks once per second and updates
                // the label.
                countDownTimer = new CountDownTimer(value.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast comes before the division, so millisUntilFinished is converted
                        // to int and then divided into whole seconds.
                        String str = TimeHelper.getInstance(getApplicationContext()).formatDuration((int) millisUntilFinished / 1000);
                        nextCheckInInfoTv.setText("距离下次签到：" + str);
                    }

                    @Override
                    public void onFinish() {
                        // Setting the countdown to 0 makes isCheckEnable true whenever remain is
                        // still above 0, so the fillData call redraws everything in the claimable
                        // state.
                        value.setCheckinCountdown(0);
                        fillData();// 倒计时结束刷新数据
                    }
                }.start();
            }
        } else {
            nextCheckInInfoTv.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the auto check-in task; the packet dialog opens only when the countdown is 0, and
     * otherwise the dialog stays open.
     */
    private void openPacketDialog() {
        if (value.getCheckinCountdown() == 0) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            // Together with the overridden finish, this swaps the two activities without a visible
            // transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(QfqCheckInDialog.this, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }


    }

    /**
     * 普通签到点击
     */
    private void onNormalCheckInClick() {
        // With no packet button and no check-in possible, the normal button acts as a close
        // button; in the packet layout it is already hidden in that state.
        if (!mRedPackageCheckEnable && !isCheckEnable()) {
            finish();
            return;
        }

        // Stops a pending auto check-in from opening the packet dialog while this request is
        // running.
        if (mClickRunnable != null) {
            handler.removeCallbacks(mClickRunnable);
        }
        // Records under "normal_red_package" that the normal check-in was chosen.
        QfqPreferencesUtil.putBoolean(QfqCheckInDialog.this, "normal_red_package", true);//标记普通签到

        sendStatistics(0, "普通签到点击");

        //预加载激励视频
        if (!AdManager.isVideoReady(QfqCheckInDialog.this, videoCode)) {
            // Requests the rewarded video early so it can play sooner if the user chooses to
            // double the reward.
            AdManager.showVideoAd(QfqCheckInDialog.this, videoCode);
        }
        //领取普通奖励
        QfqHttpUtil util = QfqHttpUtil.post(ServerUrls.getApiBaseUrl(), "Home/Checkin");
        // checkinType 0 asks the server for a normal check-in.
        util.addParam("checkinType", 0);
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    int coin = response.optInt("coin");
                    JSONObject jsonObject = response.optJSONObject("mutiple");

                    // When "mutiple" is missing, the multiplier is 0 and the key is empty; that
                    // key is later sent to Charge/MultipleDo.
                    int mutiple = jsonObject != null ? jsonObject.optInt("mutiple") : 0;
                    String key = jsonObject != null ? jsonObject.optString("key") : "";

                    sendStatistics(coin, "签到成功");//统计

                    // 显示奖励弹窗
                    RewardDialogInfo info = new RewardDialogInfo();
                    info.setTitle("获得奖励");//奖励文案
                    info.setRewardCount(coin);//奖励金币数量
                    info.setAdCode(feedAdCode);//广告code
                    // Shows the user's current coin total and its cash value, for example
                    // "1200≈0.12元", taken from UserDataHub.
                    info.setCoinDesc(String.format(
                            "%d≈%.2f元",
                            UserDataHub.getInstance().getCoin(),
                            UserDataHub.getInstance().getCash()));//金币及折合金额
                    info.setTopText("奖励翻倍");
                    info.setMultipleCount(mutiple);//展示多少倍文案
                    // The top button reports the action "double", which the callback below checks
                    // for.
                    info.setTopData("double");
                    info.setTopCloseButton(true);//设置顶部关闭按钮
                    info.setNoCache(true);
                    QfqAdLoaderUtil.showRewardDialog(QfqCheckInDialog.this, qfqNotificationName(), info,
                            action -> {
                                // Only "double" keeps the dialog open and starts the video; any
                                // other action closes the check-in dialog.
                                if ("double".equals(action)) {//点击了翻倍
                                    showVideo(key, videoCode, feedAdCode);
                                    sendStatistics(coin, "普通签到-翻倍奖励点击");
                                } else {
                                    finish();
                                }
                            });

                    // Cleared after a successful check-in under the "need_cache_checkin_feed" key.
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                } else {
                    // A null response counts as failure and closes the dialog.
                    ToastUtils.showToast(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // Uses the server message when there is one, and otherwise the generic failure
                // text.
                ToastUtils.showToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);

                finish();
            }
        });
    }

    private void onPacketClick(View view) {
        // Clicking the packet button while check-in isn't possible simply closes the dialog.
        if (!isCheckEnable()) {//如果不可以领取红包
            finish();
            return;
        }

        // Stops the auto task from opening a second packet dialog after this click.
        if (mClickRunnable != null) {//防止与自动签到冲突
            handler.removeCallbacks(mClickRunnable);
        }
        if (isCheckEnable()) {
            sendStatistics(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(QfqCheckInDialog.this, QfqCheckInPacketDialog.class);
            // The packet activity is started before finish is called below, so it takes over from
            // this dialog.
            startActivity(intent);
        } else {
            sendStatistics(0, "赚取更多金币点击");
        }

        finish();
    }

    private void onCloseClicked(View v) {

        if (handler != null) {
            // Clears both the message loop and any pending auto check-in; the countdown timer is
            // cancelled in onDestroy.
            handler.removeCallbacksAndMessages(null);
        }
        sendStatistics(0, "关闭按钮点击");
        finish();

    }

    private String qfqNotificationName() {
        // The simple class name, "QfqCheckInDialog", is passed as the name argument to both reward
        // dialogs.
        return getClass().getSimpleName();
    }

    /**
     * 是不是可以签到
     */
    public boolean isCheckEnable() {
        // Countdown 0 with remain 2 gives true; countdown 30 or remain 0 gives false; a null model
        // gives false.
        return value != null && value.getCheckinCountdown() == 0 && value.getCheckinRemain() > 0;
    }

    private void sendStatistics(int coin, String event) {
        // Reads value without a null check, so it must only be called after a model has been
        // accepted.
        QfqStatistics builder = QfqStatistics.create("checkinWindows")
                .params("checkin_times", value.getCheckinTimes())//总签到次数
                .params("continuous_checkin_days", value.getCheckinKeepDays())
                .params("account_coins", UserDataHub.getInstance().getCoin())
                .params("windows_type", value.getCheckinCountdown() != 0 ? "不可签到" : "可签到");//签到类型
        // A coin count of 0 and an empty event name are left out of the payload.
        if (coin != 0) {
            builder.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            builder.params("checkin_event", event);
        }
        builder.send();
    }

    private void showVideo(String key, String videoCode, String feedCode) {
        // Plays the rewarded video; a successful result claims the multiplied reward with the
        // check-in key.
        QfqAdLoaderUtil.loadVideo(QfqCheckInDialog.this, videoCode, true, false, new AppInstallChecker() {
            @Override
            public void onResult(boolean success, String from) {
                if (success) {
                    multipleDo(key, feedCode);
                }
            }

            @Override
            public void onComplete() {
                // After the video, the feed for the next reward dialog is requested if it isn't
                // ready.
                if (!AdManager.isFeedReady(QfqCheckInDialog.this, feedCode)) {//判断信息流是不是已经准备好了
                    AdManager.showFeedAd(QfqCheckInDialog.this, feedCode);
                }
            }

        });
    }

    //倍数领取奖励
    private void multipleDo(String key, String feedCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key from the check-in response is sent as "code" to identify which reward to
            // multiply.
            jsonObject.put("code", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Every outcome apart from a shown reward dialog ends in finish, so the user is never left
        // on a stale check-in screen.
        ApiHolder.getRequestClient().sendRequest(ServerUrls.getApiBaseUrl(), "Charge/MultipleDo", jsonObject,
                new AdController.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            finish();
                            return;
                        }

                        int status = response.optInt("status");
                        JSONObject dataObject = response.optJSONObject("model");
                        int modelCoin = dataObject != null ? dataObject.optInt("coin") : 0;
                        // Success needs status 0, a "model" object and a coin count above 0.
                        if (status == 0 && (dataObject != null) && modelCoin > 0) {
                            try {

                                JSONObject response1 = response.optJSONObject("ext");

                                //展示翻倍完成弹窗
                                RewardDialogInfo info = new RewardDialogInfo();
                                info.setTitle("获得奖励");
                                info.setRewardCount(modelCoin);
                                info.setAdCode(feedCode);//广告code
                                // The totals come from the response's "ext" object; any exception
                                // while building the dialog closes the check-in dialog.
                                info.setCoinDesc(String.format(
                                        "%d≈%.2f元",
                                        response1.getInt("coin"),
                                        response1.optDouble("cash")));//金币及折合金额
                                info.setVisible(true);
                                info.setNoCache(true);
                                // Dismissing the result dialog in any way closes the check-in
                                // dialog.
                                QfqAdLoaderUtil.showRewardDialog(QfqCheckInDialog.this, qfqNotificationName(), info,
                                        action -> finish());

                            } catch (Exception e) {
                                e.printStackTrace();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {
                        finish();
                    }
                });
    }


    /**
     * 按钮循环缩放和透明度变化的动画
     */
    public static void animScaleIn(View animView) {
        // Scales from 1 to 1.1 around the view's centre over 500 ms and then back, forever, so
        // each pulse takes one second.
        final ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(500);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setRepeatMode(Animation.REVERSE);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);

        // 透明度变化动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.9f); // 0%透明到10%透明
        // The alpha change from 1 to 0.9 runs on the same 500 ms reversing cycle as the scale.
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);
        // 合并到动画集合
        AnimationSet animationSet = new AnimationSet(true);
        // Passing true to the AnimationSet makes both animations share one interpolator, so they
        // stay in step.
        animationSet.addAnimation(scaleAnimation1);
        animationSet.addAnimation(alphaAnimation);

        // A null view is accepted and ignored.
        if (animView != null) {

            animView.startAnimation(animationSet);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending message refresh and auto check-in so neither runs after the activity
        // is gone.
        if (handler != null) {//销毁任务
            handler.removeCallbacksAndMessages(null);
        }
        // Stops the countdown so onFinish can't call fillData on a destroyed activity.
        if (countDownTimer != null) {//销毁timer
            countDownTimer.cancel();
        }

    }
}
