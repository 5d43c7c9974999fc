// Stand-in for the GroMore mediation SDK's banner: the placeholder view; its "×" closes it.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot is ignored, and the placeholder view is built at once with no network request; only
     * the load callback waits for one post.
     */
    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        if (!TTAdSdk.validId(adUnitId)) {
            TTAdSdk.MAIN.post(() -> callback.onAdFailedToLoad(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        View ad = TTAdSdk.placeholder(activity, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            detach();
            if (listener != null) listener.onAdClosed();
        });
        view = ad;
        TTAdSdk.whenShown(ad, () -> {
            if (listener != null) listener.onAdShow();
        });
        TTAdSdk.MAIN.post(callback::onAdLoaded);
    }

    public View getBannerView() {
        return view;
    }

    /** No network behind the stand-in. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * The SDK reports the served ad's price here; this stub always gives "0".
     */
    public String getPreEcpm() {
        return "0";
    }

    private void detach() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public void destroy() {
        detach();
        view = null;
        listener = null;
    }
}
