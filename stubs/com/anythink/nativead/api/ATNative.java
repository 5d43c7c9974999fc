// Stand-in for the TopOn ad SDK's native loader: answers with one placeholder ad.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which sends local extras with the ad request, this stub drops them.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * No network request is made: after one post to ATSDK.MAIN, a valid id always loads the
     * placeholder and an invalid one fails with the stub's own code.
     */
    public void makeAdRequest() {
        if (!ATSDK.validId(placementId)) {
            ATSDK.MAIN.post(() -> listener.onNativeAdLoadFail(new AdError(AdError.ERROR_PLACEMENT_ID, AdError.ERROR_MSG)));
            return;
        }
        ATSDK.MAIN.post(() -> {
            loaded = new NativeAd(context, placementId);
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
