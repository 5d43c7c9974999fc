/*
 * Loads a GroMore mediated banner-style ad and puts its view into the caller's container as a feed
 * ad, logging each step as a QFQFeedAd event. loadAd makes a fresh feed reporter, then runs load
 * at once, or from a one-shot config callback while the mediation config is not yet loaded. load
 * sizes the slot, wires the show, click and failure callbacks to the caller's listener, and adds
 * the view when it loads.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.video.core.DeviceUtils;
import ad.video.core.DisplayUtil;
import ads.config.AdSdkManager;
import ads.sdk.mediation.core.AdProvider;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * Feed ad of the GroMore channel (csj_un): the mediated ad view, sized to the container's width,
 * shown into the caller's container. Waits for the GroMore config like the other GroMore adapters.
 * Error code 11000.
 */
public class CsjUnionAd extends BaseAd implements AdProvider {

    /**
     * The ad from the latest load; the show callback reads its network platform, code and eCPM
     * from it.
     */
    private GMBannerAd feedAd;

    public CsjUnionAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void loadAd(ViewGroup container, FeedAdListener listener) {
        // Type 0 is the feed type, the index of QFQFeedAd in BaseAd's event class names.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        if (GMMediationAdSdk.configLoadSuccess()) {
            load(container, listener);
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback removes itself, so it serves only this one load.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    load(container, listener);
                }
            });
        }
    }

    @Override
    public void renderInto(ViewGroup container, FeedAdListener listener, boolean flag) {
        // The flag is not used, so this is the same as loadAd.
        loadAd(container, listener);
    }

    private void load(final ViewGroup container, final FeedAdListener listener) {
        onAdEvent("QFQFeedAd", "OnAdRequest", "");
        feedAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());
        // A slot width of 0 or less falls back to the screen width. The image is that width by 0.8
        // of it, converted from px to dp; for example, 1080 px gives 1080 by 864 px before
        // conversion.
        int width = slot.getAdWidth() > 0 ? slot.getAdWidth() : DisplayUtil.getScreenWidth(getActivity());
        // The download type is 1 only when an ad config exists and its pop confirm setting is
        // non-zero; otherwise it is 0.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(DisplayUtil.px2dip(getActivity(), width), DisplayUtil.px2dip(getActivity(), width * 0.8f))
                .setAllowShowCloseBtn(false)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel() == null
                        || AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
        feedAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                // Platform details are attached only when the mediation reports a network id above
                // 0. An empty platform name skips the platform, code and csj_un mark, but the eCPM
                // is still set.
                if (feedAd.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceUtils.getSdkPlatformName(feedAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(feedAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    reporter.ecpm(feedAd.getPreEcpm());
                }
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                // Counted after the show, so the next feed show of this channel takes the next ad
                // code in the round robin.
                handleAdStatus(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // A show failure is logged as onRenderFail, but the listener gets the same 11000
                // error as a load failure.
                onAdEvent("QFQFeedAd", "onRenderFail", adError.message);
                listener.onError(11000, "信息流异常");
            }

            @Override
            public void onAdClosed() {
                container.removeAllViews();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        feedAd.loadAd(adSlot, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                View view = feedAd.getBannerView();
                // Without a container or a view nothing can be shown, so the load counts as a
                // failure.
                if (container == null || view == null) {
                    onAdEvent("QFQFeedAd", "onError", "信息流异常");
                    listener.onError(11000, "信息流异常");
                    return;
                }
                // The container is cleared so only this ad's view remains; listener.onAdShow comes
                // later, from the show callback.
                container.removeAllViews();
                container.addView(view);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.message);
                listener.onError(11000, "信息流异常");
            }
        });
    }

    @Override
    public void release() {
        if (feedAd != null) {
            feedAd.destroy();
        }
    }
}
