// Stand-in for the Kuaishou ad SDK's rewarded video: plays the placeholder once, then grants the reward.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.reward.KSRewardVideoActivityProxy;

public class KsRewardVideoAd {
    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    /** Nothing expires in the stand-in. */
    public boolean isAdEnable() {
        return true;
    }

    /** The play page's listener; the page calls it through KSRewardVideoActivityProxy.mInteractionListener. */
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        KSRewardVideoActivityProxy.mInteractionListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.play(activity, () -> {
            if (page() != null) page().onVideoPlayStart();
        }, () -> {
            if (page() != null) page().onAdClicked();
        }, () -> {
            if (page() == null) return;
            page().onVideoPlayEnd();
            page().onRewardVerify();
        }, () -> {
            if (page() != null) page().onPageDismiss();
        });
    }

    private static RewardAdInteractionListener page() {
        return KSRewardVideoActivityProxy.mInteractionListener;
    }
}
