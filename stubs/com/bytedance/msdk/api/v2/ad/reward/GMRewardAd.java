// Stand-in for the GroMore mediation SDK's rewarded video: plays the placeholder once, then grants the reward.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class GMRewardAd {
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The slot is ignored, and the load and cached callbacks fire back to back after one post,
     * with nothing downloaded.
     */
    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        if (!TTAdSdk.validId(adUnitId)) {
            TTAdSdk.MAIN.post(() -> callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        TTAdSdk.MAIN.post(() -> {
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        ready = false;
        TTAdSdk.play(activity, () -> {
            if (listener != null) listener.onRewardedAdShow();
        }, () -> {
            if (listener != null) listener.onRewardClick();
        }, () -> {
            if (listener == null) return;
            listener.onVideoComplete();
            // The RewardItem is empty, so it carries no amount or verification result.
            listener.onRewardVerify(new RewardItem());
        }, () -> {
            if (listener != null) listener.onRewardedAdClosed();
        });
    }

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
