/*
 * Resolves a slot's ad in one step and builds the adapter in a second. select or infoFor yields
 * the QfqAdInfo, or null when the slot is null, ads are off or the ad id is empty. A switch on the
 * info's channel then builds the adapter, or gives null for an unknown channel. A null from the
 * first step passes through the second untouched. The error-channel builders run the same steps
 * through errorInfo, which may swap in a given ad id.
 */
package ad.support;

import android.app.Activity;

import ad.video.core.AdFactory;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ads.InteractionAd;
import ads.adapter.AnythinkInterstitialAdapter;
import ads.adapter.BannerAd;
import ads.adapter.GdtFullScreenAdapter;
import ads.adapter.GroMoreBannerAd;
import ads.adapter.GroMoreInterstitialAd;
import ads.adapter.InterstitialAdAdapter;
import ads.adapter.NativeExpressBannerAd;
import ads.adapter.RewardVideoAdAdapter;
import ads.adapter.SelfSplashAdapter;
import ads.adapter.SplashAdAdapter;
import ads.adapter.SplashAdAdapter2;
import ads.adapter.SplashAdCache;
import ads.adapter.TencentInterstitialAd;
import ads.adapter.TopOnRewardVideo;
import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardVideoAd;
import ads.sdk.mediation.core.AdCallback;
import ads.sdk.mediation.core.AdProvider;
import ads.sdk.mediation.core.BannerAdLoader;
import adsdk.core.api.base.AdController;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * Picks the channel and ad code for a slot from the server's ad config (AdSelector, by the slot's
 * position code and the ad type) and creates that channel's adapter. Null when ads are off, the
 * config names no ad, or the channel has no adapter of that kind.
 * <p>
 * Ad types: 0 feed, 1 splash, 2 banner, 3 interstitial, 4 rewarded video, 5 full-screen video.
 * The create* names are those ads.AdFactory gives them; the return type tells the kind.
 */
public class AdRouter {

    /**
     * The slot and the ad switch are checked before AdSelector is asked. A config answer whose ad
     * id is null or empty counts as no ad, so callers only need to test for null.
     */
    public static QfqAdInfo select(QfqAdSlot slot, int type) {
        if (slot == null || !DeviceUtils.isAdTurnOn()) {
            return null;
        }
        QfqAdInfo info = AdSelector.loadAd(slot.getAdCode(), type);
        return DeviceUtils.hasAdId(info) ? info : null;
    }

    /** The ad of channel (the position's code for it) when a channel is given; else the selected one. */
    private static QfqAdInfo infoFor(QfqAdSlot slot, String channel, int type) {
        // A null or empty channel falls back to the selector, so a slot without an error channel
        // gets the normally selected ad.
        if (DeviceUtils.isNullOrEmpty(channel)) {
            return select(slot, type);
        }
        // This path skips select, so the ad switch is checked again here; slot must not be null on
        // this path, unlike in select.
        if (!DeviceUtils.isAdTurnOn()) {
            return null;
        }
        QfqAdInfo info = AdSelector.createAdByCode(slot.getAdCode(), channel, type);
        return DeviceUtils.hasAdId(info) ? info : null;
    }

    public static AdProvider feed(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        return info == null ? null : AdFactory.createAd(info, slot, activity);
    }

    public static AdCallback splash(QfqAdSlot slot, QfqAdInfo info, String extra, Activity activity) {
        if (info == null) {
            return null;
        }
        // Switching on a String throws NullPointerException when getChannel() returns null; the
        // info must carry a channel.
        switch (info.getChannel()) {
            case "official":
                return new SelfSplashAdapter(slot, info, extra, activity);
            case "csj":
                // The plain csj channel gets the caching splash adapter, while csj_un and top_un
                // get the two plain splash adapters.
                return new SplashAdCache(slot, info, extra, activity);
            case "csj_un":
                return new SplashAdAdapter(slot, info, extra, activity);
            case "top_un":
                return new SplashAdAdapter2(slot, info, extra, activity);
            default:
                return null;
        }
    }

    public static BannerAdLoader banner(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        if (info == null) {
            return null;
        }
        // Only gdt, csj and csj_un have banners; a top_un banner config yields null.
        switch (info.getChannel()) {
            case "gdt":
                return new BannerAd(slot, info, activity);
            case "csj":
                return new NativeExpressBannerAd(slot, info, activity);
            case "csj_un":
                return new GroMoreBannerAd(slot, info, activity);
            default:
                return null;
        }
    }

    public static InteractionAd interaction(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        if (info == null) {
            return null;
        }
        switch (info.getChannel()) {
            case "gdt":
                return new TencentInterstitialAd(slot, info, activity);
            case "csj_un":
                return new GroMoreInterstitialAd(slot, info, activity);
            case "top_un":
                return new AnythinkInterstitialAdapter(slot, info, activity);
            default:
                return null;
        }
    }

    public static FullScreenAd fullScreen(QfqAdSlot slot, QfqAdInfo info, String extra, Activity activity) {
        if (info == null) {
            return null;
        }
        // Only gdt and top_un have full-screen video, and only the top_un adapter receives extra.
        switch (info.getChannel()) {
            case "gdt":
                return new GdtFullScreenAdapter(slot, info, activity);
            case "top_un":
                return new InterstitialAdAdapter(slot, info, extra, activity);
            default:
                return null;
        }
    }

    public static RewardVideoAd reward(QfqAdSlot slot, QfqAdInfo info, String extra, Activity activity) {
        if (info == null) {
            return null;
        }
        switch (info.getChannel()) {
            case "csj_un":
                return new RewardVideoAdAdapter(slot, info, extra, activity);
            case "top_un":
                return new TopOnRewardVideo(slot, info, extra, activity);
            default:
                return null;
        }
    }

    /** A rewarded video on another channel than the one that failed. */
    public static RewardVideoAd rewardAfterError(QfqAdSlot slot, String failedChannel, String extra, Activity activity) {
        // A null from randomOtherChannel means there is no other channel to try. A chosen channel
        // is looked up by the slot's code for that channel, type 4. For example, a failed "top_un"
        // that yields "csj_un" builds a RewardVideoAdAdapter. If that lookup finds no ad, reward's
        // null check returns null.
        String channel = AdSelector.randomOtherChannel(failedChannel);
        return channel == null ? null : reward(slot, infoFor(slot, channel, 4), extra, activity);
    }

    // ---- the factory's names ----

    public static AdCallback createSplashAd(QfqAdSlot slot, Activity activity) {
        // The slot's ad code is passed on as the splash adapter's extra.
        return splash(slot, select(slot, 1), slot.getAdCode(), activity);
    }

    public static AdProvider createFeedAd(QfqAdSlot slot, Activity activity) {
        return feed(slot, select(slot, 0), activity);
    }

    public static RewardVideoAd createBannerAd(QfqAdSlot slot, Activity activity) {
        // Type 4 goes through reward with no extra, so this gives a rewarded video.
        return reward(slot, select(slot, 4), null, activity);
    }

    public static BannerAdLoader createContentAd(QfqAdSlot slot, Activity activity) {
        return banner(slot, select(slot, 2), activity);
    }

    public static InteractionAd createExpressAd(QfqAdSlot slot, Activity activity) {
        return interaction(slot, select(slot, 3), activity);
    }

    public static FullScreenAd createNativeAd(QfqAdSlot slot, Activity activity) {
        // Type 5 with no extra, so a gdt or top_un full-screen video.
        return fullScreen(slot, select(slot, 5), null, activity);
    }

    public static AdProvider createRewardAd(QfqAdSlot slot, Activity activity) {
        // Same path as createFeedAd: type 0, feed adapter.
        return createFeedAd(slot, activity);
    }

    public static AdController createDrawAd(Activity activity) {
        // Ignores the ad config and the ad switch and never returns null.
        return new AdController(activity);
    }

    /** A banner with the ad errId of the slot's error channel. */
    public static BannerAdLoader createAdWithErrChannel(QfqAdSlot slot, String errId, Activity activity) {
        // Type 2, so the result is a banner adapter on the error channel.
        return banner(slot, errorInfo(slot, errId, 2), activity);
    }

    /** A splash with the ad errId (of the slot's error channel, or of the selected one). */
    public static AdCallback createAdWithParam(QfqAdSlot slot, String errId, Activity activity) {
        return splash(slot, errorInfo(slot, errId, 1), slot.getAdCode(), activity);
    }

    private static QfqAdInfo errorInfo(QfqAdSlot slot, String errId, int type) {
        // The id is written onto the returned info object only when a lookup succeeded. An empty
        // errId keeps the configured id.
        QfqAdInfo info = infoFor(slot, slot.getErrChannel(), type);
        if (info != null && !DeviceUtils.isNullOrEmpty(errId)) {
            info.setAdId(errId);
        }
        return info;
    }
}
