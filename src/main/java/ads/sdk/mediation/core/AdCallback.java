/*
 * A splash ad shown into a container; its callback reports show, click, timeout, skip and errors
 * with an extra string.
 */
package ads.sdk.mediation.core;

import android.view.ViewGroup;

/**
 * A splash (launch-screen) ad, shown into a visible container.
 */
public interface AdCallback {

    void show(ViewGroup container, SplashCallback callback);

    void showInContainer(ViewGroup container, SplashCallback callback, boolean flag);

    interface SplashCallback {
        void onAdShow();

        void onAdClicked();

        void onTimeout();

        void onSkip();

        void onError(int code, String msg, String extra);

        /**
         * onAdSkip and onFail just forward to onSkip and onError.
         */
        default void onAdSkip() {
            onSkip();
        }

        default void onFail(int code, String msg, String extra) {
            onError(code, msg, extra);
        }
    }
}
