/*
 * Plays a two-stage WiFi "boost" animation with ads and then shows a result. On entry it shows a
 * fullscreen or rewarded-video ad and plays the first Lottie animation. When that ends, after 500
 * ms it builds the score text and shows another ad; that ad's callback swaps in the second
 * animation, flashes the score, and shows one more ad. The end of the second animation reveals the
 * result and, only then, allows back navigation. A single Handler on the main looper runs every
 * delayed step and is cleared in onDestroy.
 */
package vip.qufenqian.cleaner.ui.wifi.optimize;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;
import java.util.Random;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.config.FeatureConfig;

import app.user.ServerUrls;
import app.base.core.web.model.ShareInfo;
import app.ads.AdManager;
import app.ads.NavigationUtil;

import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;

public class WiFiOptimizeActivity extends BaseActivity {
    private LottieAnimationView firstAnim;
    private LottieAnimationView secondAnim;
    private Handler mHandler;
    /**
     * Stays false until showResult runs; while false, both onBackPressed and onKeyDown swallow the
     * back action.
     */
    private boolean canback;
    private int score;
    /**
     * Set only in prepareScoreText and read by the status and result views. The second animation
     * starts only after it is built, so showResult always finds it set.
     */
    private SpannableStringBuilder scoreInfo;
    private WeakReference<Activity> weakReference;

    @Override
    public String getPageTitle() {
        return "WiFi优化";
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_optimize;
    }

    @Override
    public void init() {
        toogleBackNavigationIcon(false);
        weakReference = new WeakReference<>(this);
        mHandler = new Handler(getMainLooper());
        // nextInt(27) gives 0 to 26, so score is a random value from 12 to 38 inclusive.
        score = new Random().nextInt(27) + 12;
        firstAnim = findViewById(R.id.first_ll);
        secondAnim = findViewById(R.id.second_ll);
        firstAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Refers to the listener's own prepareScoreText, since this is the anonymous
                // listener instance here.
                mHandler.postDelayed(this::prepareScoreText, 500);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            public void prepareScoreText() {
                //放到主线程
                scoreInfo = new SpannableStringBuilder("网络提速");
                // Appends for example "25%" in the highlight color; %% produces the literal
                // percent sign.
                scoreInfo.append(String.format("%d%%", score),
                        new ForegroundColorSpan(Color.parseColor("#FFB800")),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                boolean enabled = FeatureConfig.getInstance().isWifiBootEnabled();
                // The feature flag chooses both the ad kind and its code: fullscreen with
                // "wifi_boost_fullscreen" when enabled, otherwise rewarded with
                // "wifi_boost_reward".
                QfqAdLoaderUtil.showFullscreenOrRewardAd(
                        WiFiOptimizeActivity.this
                        , enabled
                        , enabled ? "wifi_boost_fullscreen" : "wifi_boost_reward"
                        , (success, msg) -> {
                            //不论激励视频或广告失败 都进入结果展示
                            QfqPreferencesUtil.putInt(getApplicationContext(), "LAST_FAKE_ENHANCED_SIGNAL_SCORE", score);
                            if (success) {
                                // The score is stored whatever the ad result, but the timestamp is
                                // stored only when the ad reported success.
                                QfqPreferencesUtil.putLong(getApplicationContext(), "LAST_FAKE_ENHANCED_SIGNAL_TIME", System.currentTimeMillis());
                            }
                            firstAnim.setVisibility(View.GONE);
                            secondAnim.setVisibility(View.VISIBLE);
                            secondAnim.playAnimation();
                            // Relative to the ad callback, the status text appears at 600 ms and
                            // is hidden at 1000 ms, while the second animation plays.
                            mHandler.postDelayed(this::showStatusText, 600);
                            mHandler.postDelayed(this::hideStatusText, 1000);
                            //显示一条广告
                            AdManager.showFullscreenAd(weakReference.get(), "wifi_boost_newinteraction");
                        });
            }

            public void showStatusText() {
                setTextView(R.id.status_tv, scoreInfo).setVisibility(View.VISIBLE);
            }

            public void hideStatusText() {
                findViewById(R.id.status_tv).setVisibility(View.GONE);
            }
        });

        secondAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showResult();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        firstAnim.playAnimation();
        QfqFunctionUtil.setClickEvent(findViewById(R.id.phone_accelerate_ll), this::startSpeedTest);
        if (FeatureConfig.getInstance().isWifiBootEnabled()) {
            // The same flag that is checked again in prepareScoreText, so the ad kind shown on
            // entry matches the one requested after the first animation.
            AdManager.showFullscreenAd(weakReference.get(), "wifi_boost_fullscreen");
        } else {
            //显示激励视频广告
            AdManager.showVideoAd(weakReference.get(), "wifi_boost_reward");
        }
    }

    @Override
    public void onBackPressed() {
        if (canback) {
            super.onBackPressed();
        }
    }

    private void showResult() {
        canback = true;
        toogleBackNavigationIcon(true);
        QfqFeedAdView feedView = findViewById(R.id.feed_view);
        feedView.setAdCode("wifi_boost_feed");
        findViewById(R.id.result_ll).setVisibility(View.VISIBLE);
        setTextView(R.id.score_tv, scoreInfo);
    }

    private void startSpeedTest() {
        Context context = weakReference.get();
        ShareInfo info = new ShareInfo();
        info.setTitle("网络测速");
        // The base URL has "https:" replaced with "http:" and "speedtest" appended; this activity
        // finishes after opening the page.
        info.setUrl(ServerUrls.getNb3Url().replaceAll("https:", "http:") + "speedtest");
        NavigationUtil.openWebPage(context, info);
        finish();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending post, so delayed prepare, show and hide steps do
            // not run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (firstAnim != null && firstAnim.isAnimating()) {
            firstAnim.cancelAnimation();
        }
        if (secondAnim != null && secondAnim.isAnimating()) {
            secondAnim.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !canback) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
