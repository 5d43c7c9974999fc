/*
 * Shows a check-in red-packet screen whose headline amount depends on the check-in settings, then
 * plays a rewarded video ad and, if the ad reports success, posts the check-in to the server and
 * shows a reward dialog with the returned coins. onCreate builds the title, wires the open button,
 * schedules an automatic trigger after 1.5 s and preloads the video ad. The button and the timer
 * both reach requestReward through loadVideo's throttle. requestReward clears the pending timer
 * before showing the ad. The server callback's onFinish closes the screen whatever the outcome.
 */
package ran5.gj3.uirfvblwerlq.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import rewardapp.client.main.R;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.ad.api.AdHelper;

import app.user.UserDataHub;
import app.user.ServerUrls;
import com.ads.core.dialog.AppInstallChecker;
import com.ads.core.dialog.RewardDialogInfo;
import app.ads.ToastUtils;
import app.ads.AdManager;
import ad.video.core.StatusBarUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqStringUtil;

// 签到红包页面
public class QfqCheckInPacketDialog extends AppCompatActivity {

    /**
     * Shared by the delayed auto-trigger in onCreate, by requestReward and by onDestroy; the last
     * two clear its queue, so the auto-trigger cannot fire after the ad has been requested or
     * after the screen is destroyed.
     */
    private Handler handler;

    {
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);

        // Reads the current value of the shared settings LiveData; if nothing has been loaded yet,
        // the screen closes without showing anything.
        final QfqHomeSettingModel setting = UserDataHub.getInstance().getHomeSettingLiveData().getValue();
        if (setting == null) {
            finish();
            return;
        }

        // 设置标题
        SpannableStringBuilder builder = new SpannableStringBuilder();


        // Exclusive end of the enlarged span, which always starts at index 2, right after the
        // two-character prefix "最高". For "最高5元" it is 3 and covers "5"; for "最高15元" it is 4 and
        // covers "15"; the default 3 covers "1" in "最高1元".
        int endIndex = 3;
        final int checkinKeepDays = setting.getCheckinKeepDays();
        if(checkinKeepDays == 4) {
            endIndex = 3;
            builder.append("最高5元");
        }else if( checkinKeepDays == 7){
            endIndex = 4;
            builder.append("最高15元");
        }else if(setting.getCheckinCoinList() != null && setting.getCheckinCoinList().size() == 7) {
            try {
                // Only reached when the list has exactly 7 entries; the kept-days value indexes it
                // directly, and any exception here falls back to the default title.
                final String s = setting.getCheckinCoinList().get(checkinKeepDays).toString();
                builder.append("最高" + s + "金币");
                // A list entry of "200" gives "最高200金币" and endIndex 3 + 2 = 5, so only the digits
                // are enlarged.
                endIndex = s.length() + 2;
            } catch (Exception ignored) {
                // endIndex is still 3 here, because the failure happens before it is reassigned,
                // so the span covers the "1".
                builder.append("最高1元");
            }
        }else{
            builder.append("最高1元");
        }

        builder.setSpan(new RelativeSizeSpan(1.8f), 2, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_content)).setText(builder);

        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClick);

        // Auto-trigger after 1500 ms; it takes the same path as tapping the open button.
        handler.postDelayed(this::loadVideo, 1500);

        //拉视频广告，存在就不拉
        if (!AdManager.isVideoReady(this, "checkin_RP_reward"))
            AdManager.showVideoAd(this, "checkin_RP_reward");
    }


    /**
     * 加载广告
     */
    private void loadVideo() {
        // Both the button and the timer pass through this throttle, with the open button as the
        // view and a 2000 ms window, before requestReward runs.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::requestReward, 2000);
    }


    private void onOpenClick(View view) {
        loadVideo();
    }

    private void requestReward() {
        // Drops the pending auto-trigger so that a manual tap does not lead to a second ad request
        // 1.5 s later.
        handler.removeCallbacksAndMessages(null);
        QfqAdLoaderUtil.showRewardAd(this, "checkin_RP_reward",
                true,
                false,
                new AppInstallChecker() {
                    @Override
                    public void onResult(boolean success, String adCode) {
                        // Only a successful ad result earns the check-in request; any failure
                        // closes the screen without a reward.
                        if (success) {
                            postReward(adCode);
                        } else {
                            QfqCheckInPacketDialog.this.finish();
                        }

                    }
                    @Override
                    public void onComplete() {
                        // Preloads the feed ad for the "checkin_multiple_feed" slot, which the
                        // reward dialog later names as its ad code, unless one is already ready.
                        if (!AdManager.isFeedReady(QfqCheckInPacketDialog.this, "checkin_multiple_feed")) {
                            AdManager.showFeedAd(QfqCheckInPacketDialog.this, "checkin_multiple_feed");
                        }
                    }

                });
    }

    /**
     * 给用户发放奖励
     */
    private void postReward(String adCode) {
        String msg = "codeId:" + adCode;
        // The ad fields are added only when adCode is non-empty, so an empty code still submits a
        // plain check-in with checkinType 1.
        QfqHttpUtil httpUtil = QfqHttpUtil.post(ServerUrls.getApiBaseUrl(),"Home/Checkin");
        httpUtil.addParam("checkinType", 1);
        if (!TextUtils.isEmpty(adCode)) {
            httpUtil.addParam("adcode", adCode);
            //视频广告
            httpUtil.addParam("adtype", 4);
            httpUtil.addParam("tadc", AdHelper.mapAdType(4));
        }

        httpUtil.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String msg) {
                // Replaces an empty server message with the generic failure text.
                if (TextUtils.isEmpty(msg))
                    msg = "签到失败，请稍后再试";
                ToastUtils.showToast(QfqCheckInPacketDialog.this.getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(final JSONObject data) {
                if (data == null) {
                    ToastUtils.showToast(QfqCheckInPacketDialog.this.getApplicationContext(), "签到失败，请稍后再试");
                    return;
                }

                // optInt yields 0 when "coin" is missing, and sendStatistics then omits the coin
                // parameter.
                int coin = data.optInt("coin");
                sendStatistics(coin, "签到成功");

                RewardDialogInfo info = new RewardDialogInfo();
                info.setTitle("获得奖励");
                info.setRewardCount(coin);
                info.setAdCode("checkin_multiple_feed");
                // Uses the hub's current balance rather than the response: for example, 12000
                // coins and 1.2 cash give "12000≈1.20元".
                info.setCoinDesc(String.format("%d≈%.2f元",
                        UserDataHub.getInstance().getCoin(),
                        UserDataHub.getInstance().getCash()
                ));
                info.setVisible(true);
                info.setNoCache(true);

                QfqAdLoaderUtil.showRewardDialog(QfqCheckInPacketDialog.this, "", info, null);
            }

            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // Runs after either onSuccess or onError, so the screen always closes once the
                // request finishes.
                QfqCheckInPacketDialog.this.finish();
            }
        });
    }
    /**
     * Reports to the "checkinWindows" event. A zero coin count or an empty event name is left out
     * instead of being sent.
     */
    private void sendStatistics(int goldNumber, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");;

        if (goldNumber != 0)
            statistics.params("checkin_goldearned_number", goldNumber);

        if (!QfqStringUtil.isStringEmpty(event))
            statistics.params("checkin_event", event);

        //上报统计
        statistics.send();
    }

    @Override
    public void finish() {
        super.finish();
        // Every path that closes this screen goes through here, so none of them plays an exit
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}
