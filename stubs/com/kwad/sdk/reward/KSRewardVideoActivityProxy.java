// Stand-in for the Kuaishou ad SDK's rewarded video page: holds the listener the page reports to.
package com.kwad.sdk.reward;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KSRewardVideoActivityProxy {
    public static KsRewardVideoAd.RewardAdInteractionListener mInteractionListener;
}
