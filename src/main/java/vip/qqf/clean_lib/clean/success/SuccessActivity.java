/*
 * Shows an abstract result screen after a cleaning task, where each subclass supplies the status
 * text and three ad codes. init() starts SuccessView's ripples, loads a feed ad, sets the status
 * text, and, if FeatureConfig answers true, shows a native feed ad and opens
 * CleanSuccessAdvertDialog 1500 ms later. loadAd() picks the ad slot: nothing when
 * AdSwitch.adsDisabled is set, a video card when the A/B test chooses big-card video, otherwise
 * the native or plain feed view depending on a second FeatureConfig answer. onDestroy stops
 * SuccessView's animations.
 */
package vip.qqf.clean_lib.clean.success;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.core.content.view.QfqVideoCardView;

import vip.qqf.common.utils.QfqResourceUtil;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.core.core.AdSwitch;
import app.config.FeatureConfig;
import app.abtest.AbTestManager;
import app.ads.AdManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.clean_lib.views.SuccessView;

public abstract class SuccessActivity extends BaseActivity {

    private SuccessView successView;

    /**
     * Ad code for the plain QfqFeedAdView, used when the native-feed answer in loadAd is false.
     */
    public abstract String getAdCode();

    /**
     * Ad code for this screen's native feed view, used when the native-feed answer is true.
     */
    public abstract String getNativeAdCode();

    /**
     * Used twice: for AdManager.showNativeFeedAd here, and as the NATIVE_AD_CODE extra of the
     * dialog.
     */
    public abstract String getDialogNativeAdCode();

    /**
     * Shown in tv_status and also passed to the dialog as its title.
     */
    public abstract String getStatusText();

    @Override
    public int[] getBackgroundColors() {
        return new int[]{ContextCompat.getColor(this, QfqResourceUtil.getColorId(this, "main_theme_color"))};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation scales this screen in while the previous one fades out.
        overridePendingTransition(R.anim.activity_scale_in, android.R.anim.fade_out);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLUE));
        super.onCreate(savedInstanceState);
        recordEvent("Wjgvqtthv", false);
    }

    @Override
    public void init() {
        // Kept in a field so onDestroy can stop its animations. The layout must contain
        // success_view, or startRipples throws NullPointerException.
        successView = findViewById(R.id.success_view);
        successView.startRipples();
        loadAd();
        recordLoadTime(0.6793689249512895);
        setTextView(R.id.tv_status, getStatusText());

        FeatureConfig.getInstance().respondTrue(
                isTrue -> {
                    onDialogAdResult(isTrue);
                }
        );
        recordEvent("Tfxbtr", false);
    }

    private void loadAd() {
        // When ads are switched off globally, no ad view gets a code or a load call.
        if (AdSwitch.adsDisabled) {
            recordLoadTime(0.8192245212856233);
            return;
        }
        if (AbTestManager.getInstance().isBigCardVideo()) {
            QfqVideoCardView videoCardView = findViewById(R.id.qfq_video_card);
            // Unlike the feed views below, this view is not null-checked, so the layout must
            // contain qfq_video_card whenever the A/B test picks video.
            videoCardView.load();
        } else {
            recordEvent("Uaxfuhip", true);
            FeatureConfig.getInstance().respondTrue(
                    isTrue -> {
                        onNativeAdResult(isTrue);
                    });
        }
    }

    private void showAdvertDialog() {
        // weakReference and its get() come from BaseActivity. If the referenced activity is gone,
        // get() yields null and open() has no context to start from.
        CleanSuccessAdvertDialog.open(weakReference.get(), getStatusText(), getDialogNativeAdCode());
    }

    private void onNativeAdResult(boolean isTrue) {
        if (isTrue) {
            recordLoadTime(0.864092106447381);
            QfqNativeFeedAdView feedAdView = findViewById(R.id.qfq_native_feed);
            if (feedAdView != null) {
                feedAdView.setAdCode(getNativeAdCode());
            }
        } else {
            recordEvent("Kpnbhxjal", true);
            QfqFeedAdView feedAdView = findViewById(R.id.qfq_feed);
            if (feedAdView != null) {
                feedAdView.setAdCode(getAdCode());
            }
        }
    }

    /**
     * This is a separate FeatureConfig answer from the one in loadAd, so the dialog can show even
     * when the screen's own slot uses the plain feed view.
     */
    private void onDialogAdResult(boolean isTrue) {
        if (isTrue) {
            recordLoadTime(0.8071844382491132);
            AdManager.showNativeFeedAd(weakReference.get(), getDialogNativeAdCode());
            // The dialog opens 1500 ms after the native feed ad is requested, posted on
            // BaseActivity's mHandler.
            mHandler.postDelayed(
                    () -> showAdvertDialog(),
                    1500
            );
        }
    }

    @Override
    public void onDestroy() {
        // successView is null if init() never ran, for example when the activity is destroyed
        // early.
        if (successView != null) {
            recordLoadTime(0.061333334347959956);
            successView.stopAnimations();
        }
        super.onDestroy();
    }

    public static float recordEvent(String string, boolean minus) {
        return 0.7641136F;
    }

    public static long recordLoadTime(double destroyTime) {
        return 3732281451283831532L;
    }
}
