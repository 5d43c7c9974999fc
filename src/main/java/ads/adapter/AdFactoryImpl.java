/*
 * Implements AdFactory by forwarding each creation request to the AdRouter static method of the
 * same name, passing the same arguments and returning whatever it builds. The class holds no state
 * of its own. The two error-channel variants first write values onto the caller's QfqAdSlot before
 * forwarding, so the slot passed in is changed as a side effect.
 */
package ads.adapter;

import android.app.Activity;

import ads.sdk.mediation.core.AdCallback;
import adsdk.core.api.base.AdController;
import ads.AdFactory;
import ads.sdk.mediation.core.AdProvider;
import ads.sdk.mediation.core.BannerAdLoader;
import ads.sdk.core.ad.FullScreenAd;
import ads.InteractionAd;
import ads.sdk.core.ad.RewardVideoAd;
import ad.support.AdRouter;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

public class AdFactoryImpl implements AdFactory {

    @Override
    public AdCallback createSplashAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createSplashAd(slot, activity);
    }

    @Override
    public AdProvider createFeedAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createFeedAd(slot, activity);
    }

    @Override
    public RewardVideoAd createBannerAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createBannerAd(slot, activity);
    }

    @Override
    public BannerAdLoader createContentAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createContentAd(slot, activity);
    }

    @Override
    public InteractionAd createExpressAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createExpressAd(slot, activity);
    }

    @Override
    public FullScreenAd createNativeAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createNativeAd(slot, activity);
    }

    @Override
    public AdProvider createRewardAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.createRewardAd(slot, activity);
    }

    @Override
    public AdController createDrawAd(Activity activity) {
        // This is the only factory method that takes no slot, so AdRouter receives just the
        // activity.
        return AdRouter.createDrawAd(activity);
    }

    @Override
    public BannerAdLoader createAdWithErrChannel(QfqAdSlot slot, String errChannel, String errId, Activity activity) {
        // Param 1 and errChannel are stored on the slot itself instead of being passed as
        // arguments, so the routed call reads them from the slot. A null slot throws
        // NullPointerException here, before AdRouter is reached.
        slot.setParam(1);
        slot.setErrChannel(errChannel);
        return AdRouter.createAdWithErrChannel(slot, errId, activity);
    }

    @Override
    public AdCallback createAdWithParam(QfqAdSlot slot, String errId, Activity activity) {
        // This does the same param marking as above but sets no error channel. errId still travels
        // as a separate argument.
        slot.setParam(1);
        return AdRouter.createAdWithParam(slot, errId, activity);
    }
}
