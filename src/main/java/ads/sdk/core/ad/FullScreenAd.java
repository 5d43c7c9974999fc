package ads.sdk.core.ad;

/**
 * A full-screen video ad. setAdListener loads and shows it with that listener.
 */
public interface FullScreenAd {

    void loadAd(FullScreenAdListener listener);

    default void setAdListener(FullScreenAdListener listener) {
        loadAd(listener);
    }

    interface FullScreenAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose(String msg);

        void onError(int code, String msg);

        void onSkippedVideo();
    }
}
