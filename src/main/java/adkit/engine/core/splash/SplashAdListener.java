package adkit.engine.core.splash;

/**
 * Told when a splash ad shows and when the splash is over (shown, skipped or without ad); see
 * {@link ran5.gj3.uirfvblwerlq.splash.QfqSplashManager}.
 */
public interface SplashAdListener {
    void onAdShow(String codeId);

    void onAdFinished(int code);
}
