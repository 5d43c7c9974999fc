package ads;

import android.app.Activity;

import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardVideoAd;
import ads.sdk.mediation.core.AdCallback;
import ads.sdk.mediation.core.AdProvider;
import ads.sdk.mediation.core.BannerAdLoader;
import adsdk.core.api.base.AdController;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * Creates the ad of each kind for a slot (ads.adapter.AdFactoryImpl). The return type tells the
 * kind: splash, feed, rewarded video, banner, interstitial, full-screen video, preloader.
 */
public interface AdFactory {

    AdCallback createSplashAd(QfqAdSlot slot, Activity activity);

    AdProvider createFeedAd(QfqAdSlot slot, Activity activity);

    RewardVideoAd createBannerAd(QfqAdSlot slot, Activity activity);

    BannerAdLoader createContentAd(QfqAdSlot slot, Activity activity);

    InteractionAd createExpressAd(QfqAdSlot slot, Activity activity);

    FullScreenAd createNativeAd(QfqAdSlot slot, Activity activity);

    AdProvider createRewardAd(QfqAdSlot slot, Activity activity);

    AdController createDrawAd(Activity activity);

    BannerAdLoader createAdWithErrChannel(QfqAdSlot slot, String errChannel, String errId, Activity activity);

    AdCallback createAdWithParam(QfqAdSlot slot, String errId, Activity activity);

    /** The banner of the slot. */
    default BannerAdLoader createBanner(QfqAdSlot slot, Activity activity) {
        return createContentAd(slot, activity);
    }
}
