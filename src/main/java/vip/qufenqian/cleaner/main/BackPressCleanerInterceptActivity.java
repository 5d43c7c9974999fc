/*
 * Shows a full-screen back-press intercept popup. The "clean_type" intent extra picks what it
 * shows: a WeChat or short-video cleanup offer with a random megabyte figure, or an
 * overlay-permission prompt. init binds the views, fills the header image, description and button
 * text, logs a statistics event and asks FeatureConfig which feed ad to show. Taps run toClean,
 * which opens a cleaning activity or requests overlay permission with request code 34;
 * onActivityResult answers that code by starting CleanerFloatViewService. The back key is
 * swallowed, so the popup leaves only through these actions or the close button.
 */
package vip.qufenqian.cleaner.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.ads.AdManager;

import app.config.FeatureConfig;
import app.permission.OverlayPermission;

import adkit.special.common.core.state.QfqSpecialAd;

import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.core.CleanerFloatViewService;

/**
 * 返回拦截弹窗
 */
public class BackPressCleanerInterceptActivity extends BaseActivity {
   /**
    * Value of the "clean_type" extra; it picks the layout in init, the target in toClean and
    * whether toogleShowCleanShortVideoGuide does anything.
    */
   private String cleanType;
   /**
    * Random size in MB, shown in the description and passed on to the cleaning activity, so the
    * page it opens gets the same figure.
    */
   private int cleanSize = 0;
   /**
    * Stays null when init returns early on an empty type, which is why onDestroy checks it before
    * cancelling.
    */
   private LottieAnimationView handView;

    @Override
    public int getStatusColor() {
        return 0;
    }

    /**
     * Together with onKeyDown, this leaves the back key with no effect.
     */
    @Override
    public void onBackPressed() {
        // 返回键不向下传递
    }

    /**
     * Closes with no transition animation, matching the zero transition set in onCreate.
     */
    private void finishActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_press_4_cleaner_intercept;
    }

    /**
     * Every event goes to "backPopup" with the same backpopup_event value; only backpopup_name
     * changes, taking the per-type label from init or the click labels from the handlers.
     */
    private void sendStatis(String eventName) {
        QfqStatistics.create("backPopup")
                .params("backpopup_name", eventName)
                .params("backpopup_event", "\u9875\u9762\u5c55\u793a")
                .send();
    }

    private void toClean() {
        sendStatis("\u6309\u94ae\u70b9\u51fb");
        // The clean path records false for the guide flag, while the close path records true.
        toogleShowCleanShortVideoGuide(false);
        if ("clean_wechat".equals(cleanType)) {
            CleanWechatActivity.open(this, cleanSize, 0, "\u633d\u56de\u5f39\u7a97");
            finishActivity();
        } else if ("clean_shot_video".equals(cleanType)) {
            CleanShortVideoActivity.open(this, cleanSize, "\u633d\u56de\u5f39\u7a97");
            finishActivity();
        } else {
            // 请求悬浮窗权限，结果在 onActivityResult 中处理
            OverlayPermission.requestOverlayPermission(this, 34);
        }
    }

    @Override
    public void init() {
        // 清理类型
        cleanType = getIntent().getStringExtra("clean_type");
        // A missing or empty extra finishes the popup before any view or listener is bound.
        if (TextUtils.isEmpty(cleanType)) {
            finishActivity();
            return;
        }
        // nextInt(2049) yields 0 to 2048, so the size runs from 1024 to 3072 inclusive; a draw of
        // 500 gives 1524.
        cleanSize = new Random().nextInt(2049) + 1024;
        SpannableStringBuilder spannableStringBuilder;
        @DrawableRes int imageId;
        String btnText = "\u7acb\u5373\u6e05\u7406\u5783\u573e";
        String sendStatisName;
        handView = findViewById(R.id.anim_hand);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> onCloseClicked());
        findViewById(R.id.btn_clean).setOnClickListener(v -> onCleanButtonClick(v));
        handView.setOnClickListener(v -> onHandClick(v));
        // The default label shares the short-video branch, so any other non-empty type gets the
        // short-video header and text.
        switch (cleanType) {
            case "clean_wechat":
                imageId = R.mipmap.ic_back_press_4_clean_intercept_wechat;
                spannableStringBuilder = new SpannableStringBuilder("\u626b\u63cf\u5230");
                // The colour span covers only the appended segment: with cleanSize 1524, "1524MB"
                // and its label show in #ED3333, while the prefix and suffix keep the default
                // colour.
                spannableStringBuilder.append(String.format("%dMB%s", cleanSize, "\u5fae\u4fe1"), new ForegroundColorSpan(Color.parseColor("#ED3333")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("\u5783\u573e");
                FeatureConfig.getInstance().respondTrue(isSubmit -> showWechatNativeFeed(isSubmit));
                sendStatisName = "\u5fae\u4fe1\u4e13\u6e05";
                break;
            case "clean_shot_video":
            default:
                imageId = R.mipmap.ic_back_press_4_clean_intercept_short_video;
                spannableStringBuilder = new SpannableStringBuilder("\u626b\u63cf\u5230");
                spannableStringBuilder.append(String.format("%dMB%s", cleanSize, "\u77ed\u89c6\u9891"), new ForegroundColorSpan(Color.parseColor("#ED3333")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("\u5783\u573e");
                FeatureConfig.getInstance().respondTrue(isSubmit -> showVideoNativeFeed(isSubmit));
                sendStatisName = "\u77ed\u89c6\u9891\u4e13\u6e05";
                break;
            // The overlay case shows no size, requests no per-type feed ad and replaces the button
            // text.
            case "show_draw_overlays":
                imageId = R.mipmap.ic_back_press_4_clean_intercept_draw_over_lays;
                spannableStringBuilder = new SpannableStringBuilder("\u672a\u6253\u5f00");
                spannableStringBuilder.append("\u684c\u9762\u52a0\u901f", new ForegroundColorSpan(Color.parseColor("#ED3333")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("\u529f\u80fd");
                sendStatisName = "\u684c\u9762\u52a0\u901f-\u60ac\u6d6e\u7a97\u6388\u6743";
                btnText = "\u7acb\u5373\u6253\u5f00";
                break;
        }
        setTextView(R.id.btn_clean, btnText);
        ((ImageView) findViewById(R.id.iv_header)).setImageResource(imageId);
        setTextView(R.id.tv_desc, spannableStringBuilder);
        sendStatis(sendStatisName);
        // The boolean from this callback picks between the native feed view and the regular feed
        // view.
        FeatureConfig.getInstance().requestNativeSupport(submit -> {
            if (submit) {
                showShortVideoFeed(true);
            } else {
                showShortVideoFeed(false);
            }
        });
    }

    private void startFloatService() {
        CleanerFloatViewService.startService(this);
        finishActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This is set before super.onCreate so the popup opens without a transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    /**
     * 悬浮窗授权页返回后启动悬浮窗服务
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, returning from request 34 goes through a throttle keyed
        // "onActivityResult" with 200, then starts the service and finishes.
        if (requestCode == 34) {
            QfqFunctionUtil.throttle("onActivityResult", () -> {
                startFloatService();
            }, 200);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handView != null) {
            handView.cancelAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before the default handling sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onHandClick(View v) {
        // The hand and the button pass the same key 34 and interval 800, so taps on either go
        // through one throttle entry.
        QfqFunctionUtil.throttle(34, () -> toClean(), 800);
    }

    private void onCleanButtonClick(View view) {
        QfqFunctionUtil.throttle(34, () -> toClean(), 800);
    }

    private void onCloseClicked() {
        sendStatis("\u5173\u95ed\u70b9\u51fb");
        toogleShowCleanShortVideoGuide(true);
        // An ad is shown only when back interaction is enabled and the special ad is not ready;
        // the popup finishes either way.
        if (FeatureConfig.getInstance().isBackInteractionEnabled() && !QfqSpecialAd.isAdReady()) {
            if (FeatureConfig.getInstance().shouldShowSplash()) {
                QfqSplashManager.showSplash(this, "splash3");
            } else {
                QfqAdLoaderUtil.showInteractionAd(this, "cleaner_home_newinteraction", null);
            }
        }
        finishActivity();
    }

    /**
     * 控制是否展示清理短视频引导
     */
    private void toogleShowCleanShortVideoGuide(boolean isCloseOp) {
        // Applies only to the WeChat type, and only when the scan result counter is exactly 1.
        boolean isSupport = "clean_wechat".equals(cleanType)
                && MMKV.defaultMMKV().decodeInt("scan_ram_result_open_time") == 1;
        if (isSupport) {

            // Both counters at 0 marks the first intercept; writing 1 below makes later calls skip
            // this block, so the flag is written once.
            boolean isFirstBackPress = MMKV.defaultMMKV().decodeInt("scan_ram_result_card_clicked_time") == 0
                    && MMKV.defaultMMKV().decodeInt("cleaner_back_press_intercept_open_time") == 0;
            if (isFirstBackPress) {
                MMKV.defaultMMKV().encode("cleaner_back_press_intercept_open_time", 1);
                // Stores true when the user closed the popup and false when they chose to clean.
                MMKV.defaultMMKV().encode("can_show_clean_short_video_guide", isCloseOp);
            }
        }
    }

    private void showWechatNativeFeed(boolean isSubmit) {
        if (isSubmit) {
            // The ad is shown only when the callback passes true.
            AdManager.showNativeFeedAd(weakReference.get(), "cleaner_wechat_during_nativefeed");
        }
    }

    private void showVideoNativeFeed(boolean isSubmit) {
        if (isSubmit) {
            AdManager.showNativeFeedAd(weakReference.get(), "cleaner_video_during_nativefeed");
        }
    }

    private void showShortVideoFeed(boolean isNativeSubmit) {
        if (isNativeSubmit) {
            QfqNativeFeedAdView nativeFeedAdView = findViewById(R.id.qfq_native_feed);
            // The native view is shown only if the layout contains it.
            if (nativeFeedAdView != null) {
                nativeFeedAdView.show();
            }
        } else {
            QfqFeedAdView mFeedAdView = findViewById(R.id.qfq_feed);
            mFeedAdView.setVisibility(View.VISIBLE);
            mFeedAdView.loadAd();
        }
    }
}
