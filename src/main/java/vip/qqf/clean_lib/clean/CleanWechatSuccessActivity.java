/*
 * Shows the WeChat cleanup result, using the clean_size and clean_unit extras passed by
 * CleanWechatActivity, and uses the wechat placement codes for its ads. A/B and feature-config
 * checks choose between a large video card and a feed ad. A separate check can show a native feed
 * popup, followed 1.5 s later by a completion dialog.
 */
package vip.qqf.clean_lib.clean;

import cn.core.content.view.QfqVideoCardView;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.abtest.AbTestManager;

import app.config.FeatureConfig;

import app.ads.AdManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.clean.success.CleanSuccessAdvertDialog;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;

/**
 * 微信专清
 */

public class CleanWechatSuccessActivity extends BaseActivity {
    @Override
    public String getPageTitle() {
        return "微信专清";
    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_wechat_success;
    }

    @Override
    public void init() {
        // A missing intent or size shows 0. MB is used only when the clean_unit extra is absent.
        setTextView(R.id.tv_text, String.valueOf(getIntent() != null ? getIntent().getIntExtra("clean_size", 0) : 0));
        setTextView(R.id.tv_unit, getIntent() != null && getIntent().hasExtra("clean_unit") ? getIntent().getStringExtra("clean_unit") : "MB");

        // The popup check further down runs whichever branch is taken here.
        if (AbTestManager.getInstance().isBigCardVideo()) {
            QfqVideoCardView qfqVideoCardView = findViewById(R.id.qfq_video_card);
            qfqVideoCardView.load();
        } else {
            // 是否可以展示 feed广告
            FeatureConfig.getInstance().respondTrue(enable -> {
                showNativeFeed(enable);
            });
        }

        // 是否可以展示弹窗广告
        FeatureConfig.getInstance().respondTrue(enable -> {
            showDonePopupAd(enable);
        });

    }

    /**
     * True refreshes the native feed view only if the layout contains it; false loads the view at
     * qfq_feed.
     */
    private void showNativeFeed(boolean enable) {
        if (enable) {
            QfqNativeFeedAdView qfqFeedAdView = findViewById(R.id.qfq_native_feed);
            if (qfqFeedAdView != null) {
                qfqFeedAdView.refresh();
            }
        } else {
            QfqFeedAdView qfqFeedAdView = findViewById(R.id.qfq_feed);
            qfqFeedAdView.loadAd();
        }
    }

    /**
     * Only true acts: the native feed ad is shown right away, and the dialog with the same
     * placement code follows 1500 ms later on mHandler.
     */
    private void showDonePopupAd(boolean enable) {
        if (enable) {
            AdManager.showNativeFeedAd(weakReference.get(), "cleaner_wechat_donepopup_nativefeed");

            mHandler.postDelayed(this::showCleanDialog, 1500);
        }
    }

    private void showCleanDialog() {
        CleanSuccessAdvertDialog.open(weakReference.get(), "清理完成", "cleaner_wechat_donepopup_nativefeed");
    }

}
