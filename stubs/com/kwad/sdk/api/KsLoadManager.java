// Stand-in for the Kuaishou ad SDK's loader: each load answers on the main thread with one placeholder ad.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Nothing goes to the network: a positive position id always yields one placeholder ad, unlike the
 * Kuaishou SDK, which fetches ads.
 */
public class KsLoadManager {
    static final int ERROR_POS_ID = 1;
    static final String ERROR_MSG = "position id must be a positive number";

    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int count);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.posId <= 0) {
            KsAdSDK.MAIN.post(() -> listener.onError(ERROR_POS_ID, ERROR_MSG));
            return;
        }
        KsAdSDK.MAIN.post(() -> listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd())));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.posId <= 0) {
            KsAdSDK.MAIN.post(() -> listener.onError(ERROR_POS_ID, ERROR_MSG));
            return;
        }
        KsAdSDK.MAIN.post(() -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }
}
