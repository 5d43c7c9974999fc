// Stand-in for the TopOn ad SDK's interstitial: plays the placeholder once.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private final ATAdInfo info;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!ATSDK.validId(placementId)) {
            ATSDK.MAIN.post(() -> {
                if (listener != null) listener.onInterstitialAdLoadFail(new AdError(AdError.ERROR_PLACEMENT_ID, AdError.ERROR_MSG));
            });
            return;
        }
        // A valid id always loads in this stub, posted to the main looper with no network request,
        // unlike the TopOn SDK, which fetches the ad from its servers and can fail to fill.
        ATSDK.MAIN.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoaded();
        });
    }

    /** Loaded and not yet shown. */
    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATSDK.play(activity, () -> {
            if (listener == null) return;
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdVideoEnd(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
    }
}
