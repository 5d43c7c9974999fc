/*
 * Shows a newcomer reward popup with the first-reward amount from the home settings, a feed ad and
 * an action button. When the button is tapped, or when the optional countdown reaches zero,
 * loadVideo logs the event, returns the amount and unit to the caller as a RESULT_OK result and
 * closes. A preference flag records whether this is the first showing, and every statistics event
 * carries it. A settings flag chooses whether a fullscreen ad or a rewarded video ad is preloaded.
 * Back presses are ignored, so the popup closes only through loadVideo or when settings are
 * missing.
 */
package ran5.gj3.uirfvblwerlq.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import rewardapp.client.main.R;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;

import app.user.UserDataHub;
import base.ads.core.dialog.BaseInterstitialAd;
import app.ads.AdManager;
import ad.video.core.StatusBarUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人大礼包弹窗
 */
public class QfqNewcomerRewardDialog extends AppCompatActivity {
    /**
     * Read with a default of true, so the very first read returns true; it is then stored as false
     * for later showings.
     */
    private static final String FIRST_KEY = "is_first_show_newcomer_reward_dialog";
    private final Handler handler = new Handler();
    private QfqHomeSettingModel setting;
    /**
     * Captured before the preference is cleared, so every event in this showing still reports true
     * on the first showing.
     */
    private boolean isFirstShow;
    private TextView tvAction;
    private ViewGroup adContainer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        setting = UserDataHub.getInstance().getHomeSettingLiveData().getValue();
        if (setting == null) {
            finish();

            overridePendingTransition(0, 0);
            return;
        }

        this.isFirstShow = QfqPreferencesUtil.getBoolean(this, FIRST_KEY, true);
        if (isFirstShow) {
            QfqPreferencesUtil.putBoolean(this, FIRST_KEY, false);
        }

        //上报素材出现
        onStatistics(setting.getFirstReward(), "新人礼弹窗展示");

        adContainer = findViewById(R.id.ad_container);
        // The white background is applied only once an ad actually shows, so an empty container
        // keeps its original look.
        QfqAdLoaderUtil.showFeed(this, adContainer, "np_feed", new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                //加载出广告的时候设置白色背景
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });//拉信息流广告

        TextView tvContent = findViewById(R.id.tv_content);
        int rewardCoin = setting.getFirstReward();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        float count = 0f;
        String unit = "金币";
        // Amounts above 10000 coins are shown in yuan with one decimal, so 15000 becomes "1.5元",
        // while exactly 10000 stays "10000金币". The unit is drawn at half size.
        if (rewardCoin > 10000) {
            unit = "元";
            count = (float) rewardCoin / 10000;
            stringBuilder.append(String.format(Locale.getDefault(), "%.1f", count))
                    .append(unit, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            count = rewardCoin;
            stringBuilder.append(String.format(Locale.getDefault(), "%d", (int) count))
                    .append(unit, new RelativeSizeSpan(0.5f), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(stringBuilder);
        tvAction = findViewById(R.id.tv_action);
        // Copies into effectively-final locals so that the click lambda can capture them.
        float finalCount = count;
        String finalUnit = unit;
        findViewById(R.id.ll_action).setOnClickListener(view -> onActionClick(finalCount, finalUnit, view));

        if (setting.isAutoGetVideo()) {
            // Starts the countdown only when the settings enable automatic claiming.
            countdown(count, unit, setting.getCountdown());
        }

        //拉全屏广告，存在就不拉
        boolean isShowFullScreen = setting != null && setting.isShowFullScreenVideo();

        if (isShowFullScreen) {
            if (!AdManager.isFullscreenReady(this, "np_fullscreen")) {
                AdManager.showFullscreenAd(this, "np_fullscreen");
            }
        }

        // Exactly one of the two ads is preloaded, chosen by the fullscreen flag.
        if (!isShowFullScreen) {
            //拉视频广告，存在就不拉
            if (!AdManager.isVideoReady(this, "np_reward"))
                AdManager.showVideoAd(this, "np_reward");
        }
    }

    private void onActionClick(float count, String unit, View view) {
        loadVideo(false, count, unit);
    }

    /**
     * Each second re-posts itself with one second less. Starting from 3, the label shows (3s),
     * (2s), (1s) and then plain text, and loadVideo(true) fires at 0.
     */
    private void countdown(float count, String unit, int countDownSecond) {
        if (countDownSecond == 0) {
            tvAction.setText("领 取 奖 励");
            loadVideo(true, count, unit);
        } else {
            tvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countDownSecond));
            handler.postDelayed(() -> nextCountdown(count, unit, countDownSecond), 1000);
        }
    }

    private void nextCountdown(float count, String unit, int countDownSecond) {
        countdown(count, unit, countDownSecond - 1);
    }

    private void loadVideo(boolean autoTrigger, float count, String unit) {
        String event;
        if (autoTrigger)
            event = "按钮自动点击触发";
        else
            event = "新人礼按钮点击";

        onStatistics(setting.getFirstReward(), event);

        Intent data = new Intent();
        // The count goes into the result as a float extra, together with the unit string, for the
        // launching screen to read.
        data.putExtra("count", count);
        data.putExtra("unit", unit);
        setResult(RESULT_OK, data);
        finish();

        overridePendingTransition(0, 0);
    }


    /**
     * Left empty so that the back key cannot dismiss the popup.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 数据统计
     */
    private void onStatistics(int goldNumber, String event) {
        //上报统计
        QfqStatistics.create("npWindows")
                .params("gold_number", goldNumber)
                .params("first_time", isFirstShow)
                .params("np_event", event)
                .send();
    }

}
