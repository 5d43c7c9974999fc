/*
 * A full-screen check-in reward dialog that runs on ads. On creation it shows a reward video ad
 * and wires the close and get-reward buttons. It also lets the user go back after 3 seconds.
 * Tapping get-reward loads a reward video, and after a successful view it waits 3 seconds and then
 * posts the ad code to the sign-award endpoint. A returned coin amount opens QfqRewardV2Dialog and
 * closes this screen. The canBack flag controls both whether back works and whether the close
 * button is visible, and a single Handler holds every delayed step so each new phase can cancel
 * the previous one.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import ads.base.base.callback.AdLoadCallback;
import app.ads.ToastUtils;
import app.ads.AdManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    private static final String CLOSE_VIDEO_CODE = "checkin_close_fullscreen";
    private static final String REWARD_VIDEO_CODE = "checkin_RP_reward";

    private ImageView ivClose;
    private View rlLoading;
    /**
     * Set when any ad load starts; cleared only by handleVideoResult, so it also blocks repeat
     * taps while a reward video is pending.
     */
    private boolean loadingVideo;
    /**
     * Bound to the looper of the thread that builds the activity; removeCallbacksAndMessages(null)
     * on it cancels every pending delayed task at once.
     */
    private final Handler mHandler;
    /**
     * Starts false, so back presses are ignored until a delayed task or an ad result turns it on.
     */
    private boolean canBack;

    public QfqCheckInRewardV2Dialog() {
        mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);
        statistics("签到弹窗展示");
        AdManager.showVideoAd(this, REWARD_VIDEO_CODE);
        ivClose = findViewById(R.id.iv_close);
        rlLoading = findViewById(R.id.rl_loading);
        QfqFunctionUtil.setClickEvent(ivClose, this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_get_reward), this::onGetRewardClick);
        // After 3000 ms the close button becomes visible and back is allowed, unless a later step
        // has cleared the handler first.
        mHandler.postDelayed(this::allowBackAfterDelay, 3000);
    }

    /**
     * @param showVideo 看视频还是closeFullscreen
     */
    private void loadVideo(boolean showVideo) {
        loadingVideo = true;
        String videoCode;
        int videoType;
        AdLoadCallback mAdLoadCallback = null;
        if (showVideo) {
            videoCode = REWARD_VIDEO_CODE;
            videoType = 4;
            mAdLoadCallback = this::handleVideoResult;
            // Drops the pending allowBackAfterDelay task and re-arms a fresh 3000 ms window, so
            // the close button reappears even if the ad never reports back.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::allowBackAfterReward, 3000);
        } else {
            videoCode = CLOSE_VIDEO_CODE;
            videoType = 5;
        }
        // On the close path the callback stays null, so no result is handled and loadingVideo is
        // never reset; the activity is finishing anyway.
        QfqAdLoaderUtil.loadAd(this, videoType, videoCode, mAdLoadCallback);
    }

    /**
     * 点击领红包
     */
    private void onGetRewardClick() {
        if (!loadingVideo) {
            statistics("签到弹窗按钮点击");
            loadVideo(true);
        }
    }

    private void allowBackAfterReward() {
        setCanBack(true);
    }

    private void allowBackAfterDelay() {
        setCanBack(true);
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick() {
        statistics("关闭按钮点击");
        WithdrawManager.showGuideIfNeeded(this);
        // The close ad is only requested; finish() runs right after without waiting for it.
        loadVideo(false);
        finish();
    }

    /**
     * 处理视频弹窗观看结果
     *
     * @param isSuccess 是否看完视频
     * @param adcode    广告代码
     */
    private void handleVideoResult(boolean isSuccess, String adcode) {
        if (isSuccess) {
            setCanBack(false);
            rlLoading.setVisibility(View.VISIBLE);
            // Cancels the pending allowBackAfterReward task so the close button stays hidden while
            // the loading overlay is up.
            mHandler.removeCallbacksAndMessages(null);
            // The award request starts 3000 ms after the video succeeds, with the ad code that was
            // just watched.
            mHandler.postDelayed(() -> navToRewardLater(adcode), 3000);
        } else {
            setCanBack(true);
        }
        loadingVideo = false;
    }

    private void setCanBack(boolean canBack) {
        this.canBack = canBack;
        if (ivClose != null) {
            ivClose.setVisibility(this.canBack ? View.VISIBLE : View.GONE);
        }
    }

    private void navToRewardLater(String adcode) {
        navToRewardDialog(adcode);
    }

    private void navToRewardDialog(String adcode) {
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        util.addParam("adcode", adcode);
        // The raw Map class is used as the target type, so the response fields are read back as
        // Double values.
        util.request(new QfqHttpUtil.JsonCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void onResponse(JSONObject response) {
                // The overlay is hidden and back re-enabled before base handling, so the screen
                // never stays locked after any response.
                rlLoading.setVisibility(View.GONE);
                setCanBack(true);
                super.onResponse(response);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                rlLoading.setVisibility(View.GONE);
                setCanBack(true);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(QfqCheckInRewardV2Dialog.this, message);
                }
            }

            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                // A missing coin returns early and leaves this dialog open with the close button
                // visible; a value such as 12.7 becomes 12 through intValue().
                Double coin = data.get("coin");
                if (coin == null) {
                    return;
                }
                QfqRewardV2Dialog.open(QfqCheckInRewardV2Dialog.this, coin.intValue(), "checkin_multiple_feed", false, false);
                finish();
            }
        });
    }

    private void statistics(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        QfqStatistics.create("sign_dlg_n")
                .params("sign_even_n", name)
                .send();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes the screen disappear without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back stays ignored while canBack is false; when allowed, the withdraw guide check runs
        // before the normal back handling.
        if (canBack) {
            WithdrawManager.showGuideIfNeeded(this);
            super.onBackPressed();
        }
    }
}
