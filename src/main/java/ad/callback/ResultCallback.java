package ad.callback;

/**
 * Told whether an ad has been loaded into the preload cache, without using it up.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
