package ad.callback;

/**
 * Events of a rewarded video played by the app itself.
 */
public interface VideoAdListener {
    void onError(int code, String msg);

    void onAdClicked();

    void onPageDismiss();

    void onVideoPlayError(int code, int extra);

    void onVideoPlayEnd();

    void onVideoPlayStart();

    void onRewardVerify();
}
