// Stand-in for the TopOn ad SDK's splash ad: the placeholder shows for SHOW_MS, its "×" dismisses it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    static final long SHOW_MS = 3000;
    private final String placementId;
    private final ATAdInfo info;
    private ATSplashExListener mListener;
    private boolean over;

    /** requestInfo (a fallback network request) is not used by the stand-in. */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashExListener listener, int timeoutMs) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId);
        this.mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    /**
     * No network request is made; the answer comes after one post to ATSDK.MAIN.
     */
    public void loadAd() {
        if (!ATSDK.validId(placementId)) {
            ATSDK.MAIN.post(() -> mListener.onNoAdError(new AdError(AdError.ERROR_PLACEMENT_ID, AdError.ERROR_MSG)));
            return;
        }
        ATSDK.MAIN.post(() -> mListener.onAdLoaded(false));
    }

    public void show(Activity activity, ViewGroup container) {
        View view = ATSDK.placeholder(activity, () -> mListener.onAdClick(info), this::dismiss);
        container.addView(view);
        ATSDK.whenShown(view, () -> {
            mListener.onAdShow(info);
            ATSDK.MAIN.postDelayed(this::dismiss, SHOW_MS);
        });
    }

    private void dismiss() {
        if (over) return;
        over = true;
        mListener.onAdDismiss(info, null);
    }
}
