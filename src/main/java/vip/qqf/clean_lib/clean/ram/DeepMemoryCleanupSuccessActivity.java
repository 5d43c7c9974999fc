/*
 * Shows the result of a deep memory cleanup, displaying the "freeMen" extra as a number and a
 * unit. It then loads ads, choosing the views through an A/B test and FeatureConfig callbacks. A
 * popup dialog follows 1.5 s after a native feed ad.
 */
package vip.qqf.clean_lib.clean.ram;

import android.content.Intent;

import cn.core.content.view.QfqVideoCardView;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.util.FileUtil;
import app.abtest.AbTestManager;
import app.config.FeatureConfig;

import app.ads.AdManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.clean.success.CleanSuccessAdvertDialog;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;

public class DeepMemoryCleanupSuccessActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_deep_memory_cleanup_success;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Stays 0 when there is no intent or the extra is absent.
        int freeMen = 0;
        if (intent != null) {
            freeMen = intent.getIntExtra("freeMen", 0);
        }
        // Unlike the scanning screen, a partial split result is accepted, and a missing part shows
        // as an empty string.
        String[] result = FileUtil.formatSizeMb(freeMen).split(" ");
        setTextView(R.id.tv_text,result.length > 0 ? result[0] : "");
        setTextView(R.id.tv_unit,result.length > 1 ? result[1] : "");

        // The big-card group loads the video card; otherwise a FeatureConfig callback decides
        // which feed view to load.
        boolean isBigCard = AbTestManager.getInstance().isBigCardVideo();
        if (isBigCard) {
            QfqVideoCardView qfqVideoCardView = findViewById(R.id.qfq_video_card);
            qfqVideoCardView.loadVideo();
        } else {
            FeatureConfig.getInstance().respondTrue(this::showNativeFeedAd);
        }

        FeatureConfig.getInstance().respondTrue(this::showDonePopupAfterAd);
    }

    /**
     * A true flag loads the native feed view only if the layout has it; a false flag loads
     * qfq_feed without a null check.
     */
    private void showNativeFeedAd(boolean isBigCard) {
        if (isBigCard) {
            QfqNativeFeedAdView qfqFeedAdView = findViewById(R.id.qfq_native_feed);
            if (qfqFeedAdView != null) {
                qfqFeedAdView.loadAd();
            }
        } else {
            QfqFeedAdView qfqFeedAdView = findViewById(R.id.qfq_feed);
            qfqFeedAdView.loadAd();
        }
    }

    /**
     * Only a true flag shows the native feed ad and schedules the dialog 1500 ms later on
     * mHandler; a false flag does nothing.
     */
    private void showDonePopupAfterAd(boolean isBigCard) {
        if (isBigCard) {
            AdManager.showNativeFeedAd(weakReference.get(), "cleaner_deep_donepopup_nativefeed");
            mHandler.postDelayed(this::showSuccessAdvertDialog, 1500);
        }
    }

    private void showSuccessAdvertDialog() {
        CleanSuccessAdvertDialog.open(weakReference.get(), "清理完成", "cleaner_deep_donepopup_nativefeed");
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    public static String fixedString(boolean z) {
        return "Tmilnbg";
    }

    public static boolean alwaysFalse(String s, boolean z, float f) {
        return false;
    }

    public static long fixedLong() {
        return -977835133266567051L;
    }

    public static boolean alwaysFalseFlags(boolean z, float f, boolean z1) {
        return false;
    }
}
