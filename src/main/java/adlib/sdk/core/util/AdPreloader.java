package adlib.sdk.core.util;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Preloading of full-screen and splash ads under the names its callers use; see {@link AdManager}.
 */
public class AdPreloader {

    public static boolean isFullScreenVideoReady(Activity activity, String code) {
        return AdManager.isFullscreenReady(activity, code);
    }

    public static void requestFullScreenVideo(Activity activity, String code) {
        AdManager.showFullscreenAd(activity, code);
    }

    public static boolean isSplashReady(Activity activity, String code) {
        return AdManager.isSplashReady(activity, code);
    }

    public static void requestSplash(Activity activity, String code) {
        AdManager.showSplashAd(activity, code);
    }
}
