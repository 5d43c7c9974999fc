package vip.qqf.clean_lib.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.ads.AdManager;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import vip.qqf.clean_lib.R;
import vip.qqf.common.QfqStatistics;

/**
 * Base of the clean pages that play an animation, then a full-screen or reward video, then open their result
 * page: sends the page statistics, pre-loads the video and the page's feed, and runs {@link #loadVideo()}.
 */
public abstract class BaseCleanActivity extends BaseActivity {
    private boolean videoEnded;

    public abstract String getStatisticsCleanModuleName();

    public abstract String getAdCode4FullScreen();

    public abstract String getAdCode4RewardVideo();

    /** Called once the video is closed or could not be shown. */
    public abstract void endOfVideoLoading(boolean result, String msg);

    public abstract void gotoSuccessActivity();

    /** A page without a reward code plays the full-screen video. */
    public boolean isLoadFullScreenVideo() {
        return TextUtils.isEmpty(getAdCode4RewardVideo());
    }

    public boolean needAutoLoadFeed() {
        return true;
    }

    public void loadFeedAd() {
        QfqFeedAdView feedAdView = findViewById(R.id.qfq_feed);
        if (feedAdView != null) {
            feedAdView.loadAd();
        }
    }

    /** Pre-loads the video that {@link #loadVideo()} shows. */
    public void cacheVideo() {
        if (noVideo()) {
            return;
        }
        if (isLoadFullScreenVideo()) {
            AdManager.showFullscreenAd(this, getAdCode4FullScreen());
        } else {
            AdManager.showVideoAd(this, getAdCode4RewardVideo());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendStatistics("页面展示");
        cacheVideo();
        if (needAutoLoadFeed()) {
            loadFeedAd();
        }
    }

    /** Shows the page's video (none with the extra no_video) and then calls {@link #endOfVideoLoading}. */
    public void loadVideo() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (noVideo()) {
            onVideoEnd(false, "no_video");
            return;
        }
        boolean fullScreen = isLoadFullScreenVideo();
        String code = fullScreen ? getAdCode4FullScreen() : getAdCode4RewardVideo();
        QfqAdLoaderUtil.showFullscreenOrRewardAd(this, fullScreen, code, this::onVideoEnd);
    }

    private void onVideoEnd(boolean result, String msg) {
        if (videoEnded) {
            return;
        }
        videoEnded = true;
        runOnUiThread(() -> endOfVideoLoading(result, msg));
    }

    public void sendFinishStatistics() {
        sendStatistics("完成页展示");
    }

    private void sendStatistics(String event) {
        QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", getStatisticsCleanModuleName())
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", event)
                .send();
    }

    private boolean noVideo() {
        return getIntent() != null && getIntent().getBooleanExtra("no_video", false);
    }
}
