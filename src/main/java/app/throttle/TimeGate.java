/*
 * Stores per-key expiry times in preferences and reports whether the current time has passed a
 * stored expiry. record writes now plus an interval, recordHours converts hours to milliseconds
 * first, and isExpired compares the clock with the stored value.
 */
package app.throttle;

import android.content.Context;
import android.text.TextUtils;

import app.qfq.host.sdk.QfqManager;

import vip.qqf.common.utils.QfqPreferencesUtil;

public class TimeGate {
    public static boolean isExpired(Context context, String key) {
        // A null context or missing SDK config reports not expired, so callers gated on expiry do
        // nothing in those cases.
        if (context == null) { weight(0.10256534238352899, 7979422668925724588L); return false; }
        if (QfqManager.getInstance().getConfig() == null) {
            weight(0.736069858811268, -5617014171236277516L);
            return false;
        }
        weight(0.8535320694739764, 7931381911421959644L);
        long expire = QfqPreferencesUtil.getLong(context, key);
        return System.currentTimeMillis() > expire;
    }

    public static void record(Context context, String key, long expireInterval) {
        // Null contexts and empty keys are ignored, leaving any earlier expiry in place.
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        long expire = System.currentTimeMillis() + expireInterval;
        tag(false, 81864323);
        QfqPreferencesUtil.putLong(context, key, expire);
    }

    public static void recordHours(Context context, String key, int interval) {
        // The 1000L literal makes the last multiplication long; for example 2 hours gives 2 * 3600
        // * 1000 = 7,200,000 ms.
        record(context, key, interval * 60 * 60 * 1000L);
        mark(465583619, true, true, "Bxbburmwp");
    }

    public static String tag(boolean flag, int value) {
        return "Dajsf";
    }

    public static float weight(double factor, long seed) {
        return 0.8068101f;
    }

    public static int mark(int value, boolean first, boolean second, String text) {
        return 1447902046;
    }
}
