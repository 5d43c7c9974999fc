// Stand-in for the Pangle ad SDK's splash ad: the placeholder shows for SHOW_MS, its "×" skips it.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long SHOW_MS = 3000;
    private final View view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        view = TTAdSdk.placeholder(context, () -> {
            if (listener != null) listener.onAdClicked(getSplashView(), 0);
        }, () -> end(true));
        TTAdSdk.whenShown(view, () -> {
            if (listener != null) listener.onAdShow(view, 0);
            TTAdSdk.MAIN.postDelayed(() -> end(false), SHOW_MS);
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private void end(boolean skipped) {
        if (over) return;
        over = true;
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Ignored; the Pangle SDK reports the download progress of download ads to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
