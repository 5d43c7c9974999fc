// Stand-in for the Kuaishou ad SDK's feed ad: the placeholder view; its "×" is the dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        /**
         * The download-tips callbacks are never called, unlike the Kuaishou SDK, which calls them
         * for download ads.
         */
        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = KsAdSDK.placeholder(context, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener != null) listener.onDislikeClicked();
            });
            KsAdSDK.whenShown(view, () -> {
                if (listener != null) listener.onAdShow();
            });
        }
        return view;
    }
}
