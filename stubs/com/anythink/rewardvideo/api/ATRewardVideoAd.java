// Stand-in for the TopOn ad SDK's rewarded video: plays the placeholder once, then grants the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private final ATAdInfo info;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which sends local extras with the load request, this stub drops them.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * No network request is made: after one post to ATSDK.MAIN, a valid id always becomes ready.
     */
    public void load() {
        if (!ATSDK.validId(placementId)) {
            ATSDK.MAIN.post(() -> {
                if (listener != null) listener.onRewardedVideoAdFailed(new AdError(AdError.ERROR_PLACEMENT_ID, AdError.ERROR_MSG));
            });
            return;
        }
        ATSDK.MAIN.post(() -> {
            ready = true;
            if (listener != null) listener.onRewardedVideoAdLoaded();
        });
    }

    /** Ready when loaded and not yet shown. */
    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        ready = false;
        ATSDK.play(activity, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayStart(info);
        }, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
        }, () -> {
            // The reward is granted as soon as play ends, with no check of its own.
            if (listener == null) return;
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
        }, () -> {
            if (listener != null) listener.onRewardedVideoAdClosed(info);
        });
    }
}
