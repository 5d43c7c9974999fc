/*
 * Runs the WeChat cleanup screen. After reading a size and unit, it either starts the count-up and
 * Lottie animation at once, or first shows a splash ad when opened from a notification. An
 * overridden cacheVideo fetches remote config to choose full-screen or reward video before the
 * base caching runs. When the animation ends, loadVideo runs, and endOfVideoLoading leads to
 * CleanWechatSuccessActivity with RESULT_OK.
 */
package vip.qqf.clean_lib.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import org.json.JSONObject;

import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;
import ran5.gj3.uirfvblwerlq.view.QfqBannerAdView;

import app.abtest.AbTestManager;

import sdk.lib.core.listener.SplashListener;
import app.module.core.config.AppConfigManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 微信专清
 */

public class CleanWechatActivity extends BaseCleanActivity {

    private int videoSize;
    private String videoUnit;
    private TextView titleTv;
    private ValueAnimator valueAnimator;
    private LottieAnimationView mainAnim;
    /**
     * Filled in from remote config in applyAdConfig and read through isLoadFullScreenVideo. It
     * stays false until that config arrives.
     */
    private boolean mShowFullscreenVideo;

    public static void open(Activity activity, int cleanSize, int requestCode, String from) {
        Intent intent = new Intent(activity, CleanWechatActivity.class);
        intent.putExtra("clean_size", cleanSize);
        intent.putExtra("clean_unit", "MB");
        intent.putExtra("open_type", from);
        // Only a positive requestCode asks for a result; otherwise this is a plain start.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);

        }
    }

    public static void open(Fragment fragment, int cleanSize, int requestCode, String from) {
        Intent intent = new Intent(fragment.getContext(), CleanWechatActivity.class);
        intent.putExtra("clean_size", cleanSize);
        intent.putExtra("clean_unit", "MB");
        intent.putExtra("open_type", from);
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);

        }

    }

    private void updateTitle(ValueAnimator valueAnimator) {
        titleTv.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "微信专清";
    }

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_wechat_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        return "cleaner_wechat_reward";
    }

    @Override
    public void cacheVideo() {

        // Defers the base caching until the config callback has set mShowFullscreenVideo, so the
        // video choice reflects the fetched config.
        AppConfigManager.getInstance().fetchConfig(jsonObject -> {
            applyAdConfig(jsonObject);
        });


    }

    @Override
    public void endOfVideoLoading(boolean result, String error) {
        gotoSuccessActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_wechat;
    }

    @Override
    public void gotoSuccessActivity() {
        setResult(RESULT_OK);
        sendFinishStatistics();
        Intent postcardIntent = new Intent(getApplicationContext(), CleanWechatSuccessActivity.class);
        postcardIntent.putExtra("clean_size", videoSize);
        postcardIntent.putExtra("clean_unit", videoUnit);
        startActivity(postcardIntent);
        finish();
    }

    @Override
    public void init() {
        QfqPreferencesUtil.putLong(getApplicationContext(), "LAST_CLEAN_WEICHAT", System.currentTimeMillis());
        if (getIntent() != null) {
            videoSize = getIntent().getIntExtra("clean_size", 0);
            videoUnit = getIntent().getStringExtra("clean_unit");
        }

        if (videoSize == 0) {
            // nextInt(401) gives 0 to 400, so a missing or zero size becomes a value from 500 to
            // 900.
            videoSize = new Random().nextInt(401) + 500;
        }

        if (TextUtils.isEmpty(videoUnit)) {
            videoUnit = "MB";
        }
        titleTv = findViewById(R.id.tv_title);

        mainAnim = findViewById(R.id.lav_anim);
        setTextView(R.id.tv_unit, videoUnit);

        // 是否通知栏点击进入
        if (getIntent() != null && "notification".equals(getIntent().getStringExtra("from"))
                && getIntent().getBooleanExtra("usedSplash", false)) {
            QfqStatistics.create("notifyClick").params("notifyclick_name", "微信专清").send();
            // The splash ad's finish callback starts the animations, so the count-up and feed stay
            // on hold until the ad is done.
            QfqSplashManager.getInstance().setAdListener(new SplashListener() {
                @Override
                public void onAdShow(String adType) {

                }

                @Override
                public void onAdFinished(int showTime) {
                    loadLazyView();
                }
            });
            QfqSplashManager.showSplashAd(this, "cleaner_notifications_splash");
        } else {
            loadLazyView();
        }

    }

    /**
     * Starts the 3300 ms count-up and the Lottie animation together; only the Lottie end triggers
     * loadVideo. The feed ad is loaded here as well, so it follows any splash ad.
     */
    private void loadLazyView() {
        valueAnimator = ValueAnimator.ofInt(0, videoSize);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(3300);
        valueAnimator.addUpdateListener(this::updateTitle);
        valueAnimator.start();
        mainAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadVideo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mainAnim.playAnimation();

        loadFeedAd();
    }

    @Override
    public boolean isLoadFullScreenVideo() {
        return mShowFullscreenVideo;
    }

    @Override
    public void loadFeedAd() {
        if (AbTestManager.getInstance().isGroupA()) {
            QfqBannerAdView bannerAdView = findViewById(R.id.view_banner);
            bannerAdView.loadAd();
        } else {
            super.loadFeedAd();
        }
    }

    @Override
    public void onDestroy() {
        if (mainAnim != null && mainAnim.isAnimating()) {
            mainAnim.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public boolean needAutoLoadFeed() {
        return false;
    }

    private void applyAdConfig(JSONObject configJObj) {

        // A null config or a missing cleanAdType object leaves the flag false.
        JSONObject adConfig = configJObj != null ? configJObj.optJSONObject("cleanAdType") : null;

        // 0 - 激励视频广告 1- 全屏视频广告
        mShowFullscreenVideo = adConfig != null && adConfig.optInt("cleanWechat") == 1;

        // Called only after the flag is set, so the base caching sees the configured video type.
        super.cacheVideo();
    }
}
