package mediation.ads.core.provider.listener;

/**
 * Events of the app's own feed ad view.
 */
public interface SelfFeedAdInteractionListener {
    void onError(int code, String msg);

    void onAdClicked();

    void onAdShow();
}
