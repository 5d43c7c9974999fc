package ad.mediation.core.api.listener;

/**
 * Events of the app's own splash ad view.
 */
public interface SplashInteractionListener {
    void onAdShow();

    void onAdTimeOver();

    void onAdSkip();

    void onAdClicked();

    void onError(int code, String msg);
}
