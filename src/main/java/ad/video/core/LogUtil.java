package ad.video.core;

import android.util.Log;

import ads.config.AdSdkManager;

/**
 * Debug logger of the ad layer. logDebug writes only while the app runs in debug mode.
 */
public class LogUtil {

    public static void logDebug(String tag, String msg) {
        logIfEnabled(isDebug(), tag, msg);
    }

    public static void logIfEnabled(boolean enabled, String tag, String msg) {
        if (enabled && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void logError(boolean enabled, String tag, String msg) {
        if (enabled && msg != null) {
            Log.e(tag, msg);
        }
    }

    private static boolean isDebug() {
        AdSdkManager manager = AdSdkManager.getInstance();
        return manager.sdkConfig != null && manager.sdkConfig.isDebug();
    }
}
