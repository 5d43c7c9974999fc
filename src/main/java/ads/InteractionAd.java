/*
 * An interstitial ad whose implementations supply only showIn; showAd and show forward to it
 * unchanged, and the nested listener reports show, click, dismissal and errors.
 */
package ads;

import android.view.ViewGroup;

/**
 * An interstitial ("interaction") ad.
 */
public interface InteractionAd {

    void showIn(ViewGroup container, InterstitialAdListener listener);

    default void showAd(ViewGroup container, InterstitialAdListener listener) {
        showIn(container, listener);
    }

    default void show(ViewGroup container, InterstitialAdListener listener) {
        showIn(container, listener);
    }

    interface InterstitialAdListener {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onError(int code, String msg);
    }
}
