// Stand-in for the GroMore mediation SDK's full-screen interstitial: plays the placeholder once.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The slot is ignored, and the load and cached callbacks fire back to back after one post,
     * with nothing downloaded.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        if (!TTAdSdk.validId(adUnitId)) {
            TTAdSdk.MAIN.post(() -> callback.onInterstitialFullLoadFail(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        TTAdSdk.MAIN.post(() -> {
            ready = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        TTAdSdk.play(activity, () -> {
            if (listener != null) listener.onInterstitialFullShow();
        }, () -> {
            if (listener != null) listener.onInterstitialFullClick();
        }, () -> {
            if (listener != null) listener.onVideoComplete();
        }, () -> {
            if (listener != null) listener.onInterstitialFullClosed();
        });
    }

    /**
     * Only the ready flag is cleared; the listener is kept.
     */
    public void destroy() {
        ready = false;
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
}
