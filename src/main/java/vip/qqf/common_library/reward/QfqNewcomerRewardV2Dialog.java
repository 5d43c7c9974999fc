/*
 * A newcomer reward dialog driven by ads. On creation it shows an ad picked from A/B-test config
 * and starts a 5-second countdown that triggers the same video load as tapping get-reward. A
 * successful video posts to the first-award endpoint, and a returned coin amount opens
 * QfqRewardV2Dialog. The launching intent's sign-in flags are passed along to that dialog. The
 * close button finishes the screen and may open QfqCheckInRewardV2Dialog. canBack controls both
 * back presses and close-button visibility, and loadingVideo blocks a second load while one is
 * pending.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import qfq.app.core.ab.ABTestConfig;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import base.core.common.abtest.AbTestLoader;
import ads.base.base.callback.AdLoadCallback;
import app.ads.ToastUtils;
import app.ads.AdManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    private static final String FULLSCREEN_VIDEO_CODE = "np_fullscreen";

    private ImageView ivClose;
    private TextView tvTips;
    private boolean loadingVideo;
    /**
     * Auto-starts the video when it runs out; set to null in onDestroy so it cannot fire
     * afterwards.
     */
    private CountDownTimer mTimer;
    private final Handler mHandler;
    private boolean canBack;

    public QfqNewcomerRewardV2Dialog() {
        mHandler = new Handler(Looper.myLooper());
    }

    /**
     * The ad type and code depend on the A/B config handed to the fetch callback; show=true
     * displays an ad, and show=false loads one with the callback.
     */
    private void loadOrCacheVideo(boolean show, AdLoadCallback callback) {
        AbTestLoader.fetch(config -> loadVideoWithConfig(show, callback, config));
    }

    private void loadVideo() {
        loadingVideo = true;
        // Cancelling stops the countdown from calling loadVideo a second time after a manual tap.
        if (mTimer != null) {
            mTimer.cancel();
            tvTips.setVisibility(View.INVISIBLE);
        }
        // After 3000 ms back is allowed and the close button shown, whether or not the video has
        // finished by then.
        mHandler.postDelayed(this::allowBackAfterDelay, 3000);
        AdLoadCallback mAdLoadCallback = this::handleVideoResult;
        loadOrCacheVideo(false, mAdLoadCallback);
    }

    /**
     * 点击领红包
     */
    private void onGetRewardClick() {
        if (!loadingVideo) {
            statistics("新人弹窗按钮点击");
            loadVideo();
        }
    }

    private void allowBackAfterDelay() {
        setCanBack(true);
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick() {
        statistics("关闭按钮点击");
        // While a video is loading, closing never opens the check-in dialog, even if the intent
        // flags ask for it.
        if (!loadingVideo && needOpenSignInDialog()) {
            WithdrawManager.startActivitySafely(this, new Intent(this, QfqCheckInRewardV2Dialog.class));
        }
        finish();
    }

    /**
     * open sign dialog when hasSignAward is false and isSupportSign is true
     */
    private boolean needOpenSignInDialog() {
        Intent intent = getIntent();
        boolean openSignInDialog = false;
        if (intent != null) {
            // Both extras default to true, so a missing intent or extras gives false; only
            // hasSignAward=false with isSupportSign true or absent gives true.
            boolean hasSignAward = intent.getBooleanExtra("hasSignAward", true), isSupportSign;
            isSupportSign = intent.getBooleanExtra("isSupportSign", true);
            openSignInDialog = !hasSignAward && isSupportSign;
        }
        return openSignInDialog;
    }

    private void loadVideoWithConfig(boolean show, AdLoadCallback callback, ABTestConfig config) {
        // Defaults used when the config is null, empty or badly formed: type 5 and the fullscreen
        // code.
        int videoType = 5;
        String videoCode = FULLSCREEN_VIDEO_CODE;
        if (config != null) {
            String adCode = config.getNewcomerAdCode();
            if (!TextUtils.isEmpty(adCode)) {
                // Expects "type,code"; for "4,abc" the type becomes 4 and the code "abc". Any
                // other number of parts keeps both defaults. A type that is not a number keeps 5
                // but still takes the given code.
                String[] split = adCode.split(",");
                if (split.length == 2) {
                    try {
                        videoType = Integer.parseInt(split[0]);
                    } catch (Exception ignored) {
                    }
                    videoCode = split[1];
                }
            }
        }
        if (show) {
            // Type 4 is shown as a video ad and any other type as a fullscreen ad; the callback is
            // not used in show mode.
            if (videoType == 4) {
                AdManager.showVideoAd(this, videoCode);
            } else {
                AdManager.showFullscreenAd(this, videoCode);
            }
        } else {
            QfqAdLoaderUtil.loadAd(this, videoType, videoCode, callback);
        }
    }

    /**
     * 处理视频弹窗观看结果
     *
     * @param isSuccess 是否看完视频
     * @param adcode    广告代码
     */
    private void handleVideoResult(boolean isSuccess, String adcode) {
        if (isSuccess) {
            // The close button is hidden and back is blocked while the award request is in flight.
            setCanBack(false);
            navToRewardDialog();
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

    private void navToRewardDialog() {
        String url = WithdrawManager.getBaseUrl();
        // Unlike the check-in award, no ad code is sent with this request.
        QfqHttpUtil util = QfqHttpUtil.post(url, "api/hong-bao-withdraw/first-award");
        util.request(new QfqHttpUtil.JsonCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void onResponse(JSONObject response) {
                // Back is re-enabled on any response, before base handling, so a failed parse does
                // not leave the screen locked.
                setCanBack(true);
                super.onResponse(response);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                setCanBack(true);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(QfqNewcomerRewardV2Dialog.this, message);
                }
            }

            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                // A missing coin returns early and leaves this dialog open; otherwise the value is
                // truncated by intValue(), for example 8.9 becomes 8.
                Double coin = data.get("coin");
                if (coin == null) {
                    return;
                }
                // The sign-in decision is read again from the launching intent and passed to the
                // reward dialog.
                QfqRewardV2Dialog.open(QfqNewcomerRewardV2Dialog.this, coin.intValue(), "np_award_feed", needOpenSignInDialog(), true);
                finish();
            }
        });
    }

    private void statistics(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        QfqStatistics.create("np_dlg_n")
                .params("np_even_n", name)
                .send();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        //禁止返回
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);
        loadOrCacheVideo(true, null);
        statistics("新人弹窗展示");
        tvTips = findViewById(R.id.tv_tips);
        ivClose = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(ivClose, this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_get_reward), this::onGetRewardClick);
        // Runs for 5000 ms with a tick each 1000 ms.
        mTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label adds one to the whole seconds left, so 4998 ms shows 5 and 999 ms
                // shows 1, and the label never reaches 0.
                tvTips.setText(String.format(Locale.getDefault(), "（%ds后自动打开）", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // The timer firing is logged separately from a manual tap and then starts the same
                // video load.
                statistics("新人弹窗按钮自动点");
                loadVideo();
            }
        };
        mTimer.start();
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            // Cancelling before destruction keeps onFinish from loading a video for a destroyed
            // activity.
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
