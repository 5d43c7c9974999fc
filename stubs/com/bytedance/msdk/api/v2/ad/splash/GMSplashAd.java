// Stand-in for the GroMore mediation SDK's splash ad: the placeholder shows for SHOW_MS, its "×" skips it.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GMSplashAd {
    static final long SHOW_MS = 3000;
    private final Activity activity;
    private final String adUnitId;
    private GMSplashAdListener listener;
    private boolean over;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * The slot and the fallback request are both ignored, and no network request is made, so
     * onAdLoadTimeout never fires.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        if (!TTAdSdk.validId(adUnitId)) {
            TTAdSdk.MAIN.post(() -> callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        TTAdSdk.MAIN.post(callback::onSplashAdLoadSuccess);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * onAdShowFail never fires.
     */
    public void showAd(ViewGroup container) {
        View view = TTAdSdk.placeholder(activity, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> end(true));
        container.addView(view);
        TTAdSdk.whenShown(view, () -> {
            if (listener != null) listener.onAdShow();
            TTAdSdk.MAIN.postDelayed(() -> end(false), SHOW_MS);
        });
    }

    private void end(boolean skipped) {
        if (over) return;
        over = true;
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdDismiss();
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
