/*
 * Runs a network safety check screen as a timed sequence. The first Lottie animation plays on
 * open, and when it ends a 500 ms delay leads to an ad whose callback swaps in the second
 * animation, flashes a status label and shows an interstitial. When the second animation ends,
 * showResult unlocks back navigation and reveals the result panel with a feed ad. The canback flag
 * is set only in showResult and is read by onKeyDown and onBackPressed, which block leaving before
 * that point. All delayed steps go through one main-looper Handler, and onDestroy clears it.
 */
package vip.qufenqian.cleaner.ui.wifi.risk;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.ads.AdManager;
import app.config.FeatureConfig;

import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qufenqian.cleaner.R;

public class WifiRiskActivity extends BaseActivity {

    /**
     * Set in init to this activity; the ad calls and the ScanRamActivity intent read it through
     * get().
     */
    private WeakReference<Activity> weakReference;
    private LottieAnimationView firstAnim;
    private LottieAnimationView secondAnim;

    private Handler mHandler;
    /**
     * False until the second animation finishes; while false the back key is swallowed.
     */
    private boolean canback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_risk;
    }

    @Override
    public String getPageTitle() {
        return "网络安全";
    }

    @Override
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void init() {
        weakReference = new WeakReference<>(this);
        logStep(-936548861);
        // Bound to the main looper so the delayed steps run on the UI thread and can touch views.
        mHandler = new Handler(getMainLooper());
        firstAnim = findViewById(R.id.first_ll);
        secondAnim = findViewById(R.id.second_ll);
        firstAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Waits 500 ms after the first animation before requesting the ad, whose callback
                // drives every step after it.
                mHandler.postDelayed(() -> showAd(), 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            private void showAd() {
                // The same config flag that picks the fullscreen or video ad at the end of init
                // picks the placement here.
                boolean isFoucs = FeatureConfig.getInstance().isSafeCheckEnabled();
                // The callback ignores isShow and msg, so the second stage starts whether or not
                // the ad was shown.
                QfqAdLoaderUtil.showAdWithCallback(WifiRiskActivity.this, isFoucs, isFoucs ? "wifi_safe_fullscreen" : "wifi_safe_reward",
                        (isShow, msg) -> {
                            //隐藏动画
                            firstAnim.setVisibility(View.GONE);
                            //显示二屏动画
                            secondAnim.setVisibility(View.VISIBLE);
                            secondAnim.playAnimation();
                            //延迟1S后显示状态
                            mHandler.postDelayed(()->showStatus(),1000);
                            //延迟1.4S后隐藏状态
                            mHandler.postDelayed(()->hideStatus(),1400);
                            //展示插屏广告
                            AdManager.showFullscreenAd(weakReference.get(),"wifi_safe_newinteraction");
                        });
            }

            private void showStatus() {
                findViewById(R.id.status_tv).setVisibility(View.VISIBLE);
            }

            private void hideStatus() {
                findViewById(R.id.status_tv).setVisibility(View.GONE);
            }
        });
        logStep(-372757294);
        secondAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of the second animation is the only path to showResult, and so the only
                // way back navigation gets enabled.
                showResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        logStep(-148515810);
        // Starts the chain; both listeners are registered before this call so neither animation's
        // end is missed.
        firstAnim.playAnimation();
        //为加速手机绑定事件
        QfqFunctionUtil.setClickEvent(findViewById(R.id.phone_accelerate_ll), () -> {
            openScanRam();
        });
        logStep(-1498108322);
        //按配置选择全屏广告或激励视频广告
        if (FeatureConfig.getInstance().isSafeCheckEnabled()) {
            AdManager.showFullscreenAd(weakReference.get(),"wifi_safe_fullscreen");
        } else {
            AdManager.showVideoAd(weakReference.get(), "wifi_safe_reward");
        }
        logStep(229406934);
    }

    private void showResult() {
        // From here on, onKeyDown and onBackPressed let the back key through.
        canback = true;
        toogleBackNavigationIcon(true);
        logStep(1212026832);
        //加载信息流
        ((QfqFeedAdView) findViewById(R.id.feed_view)).setAdCode("wifi_safe_feed");
        //信息显示出来
        findViewById(R.id.result_ll).setVisibility(View.VISIBLE);
    }

    private void openScanRam() {
        // Passes a fixed open_type extra; this activity then finishes, so going back from the scan
        // screen does not return here.
        startActivity(new Intent(weakReference.get(), ScanRamActivity.class).putExtra("open_type", "网络安全点击"));
        logStep(1192177521);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until canback is set; onKeyDown already swallows the key, so this is a
        // second guard.
        if (canback) super.onBackPressed();
        logStep(1431313526);
    }

    @Override
    public void onDestroy() {
        // Drops any pending showAd, showStatus and hideStatus runnables so they do not touch views
        // after destroy.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        logStep(-584844809);
        if (firstAnim != null) {
            if (firstAnim.isAnimating()) {
                firstAnim.cancelAnimation();
            }
        }
        if (secondAnim != null) {
            if (secondAnim.isAnimating()) {
                secondAnim.clearAnimation();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key so the system does not act on it.
            if (!canback) return true;
        }
        logStep(-807787513);
        return super.onKeyDown(keyCode, event);
    }

    // 空实现，仅返回固定值
    public static double logStep(int i) {
        return 0.9697093070780405;
    }
}
