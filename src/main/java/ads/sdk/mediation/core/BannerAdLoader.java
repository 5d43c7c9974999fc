/*
 * A banner ad loaded into a container and released with destroy.
 */
package ads.sdk.mediation.core;

import android.view.ViewGroup;

/**
 * A banner ad shown into a container.
 */
public interface BannerAdLoader {

    void load(ViewGroup container, BannerAdCallback callback);

    void destroy();

    interface BannerAdCallback {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String msg);

        void onAdClose();

        /**
         * A dismissal is handled the same as a close.
         */
        default void onDismiss() {
            onAdClose();
        }
    }
}
