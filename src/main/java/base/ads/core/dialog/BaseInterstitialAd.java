package base.ads.core.dialog;

import ads.sdk.mediation.core.AdProvider;

/**
 * A feed-ad listener whose callbacks do nothing; callers override the ones they need.
 */
public class BaseInterstitialAd implements AdProvider.FeedAdListener {

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
