/*
 * Sends "limitWindow" statistics events for limit pop-up windows through QfqStatistics, each
 * tagged with the window name and an event label for shown, agreed or declined. Empty or null
 * names return before anything is sent. The record* helpers do nothing or return constants and are
 * ignored.
 */
package app.ads;

import android.text.TextUtils;

import vip.qqf.common.QfqStatistics;

public class LimitWindowStats {

    public static void reportPopupShown(String windowName) {
        if (TextUtils.isEmpty(windowName)) {
            recordLimitLong(-3531201861835937762L, 0.47448114880600645, 0.2782322317366067);
            return;
        }
        QfqStatistics.create("limitWindow").params("limit_win_name", windowName)
                .params("limit_win_event", "弹窗展示").send();
        recordLimitFloat(1547340048441765272L, 1027075714, 2011420343);
    }

    /**
     * show selects the event label: true sends "同意", false sends "不同意", both under the same event
     * name and window name key.
     */
    public static void reportLimitWindowEvent(String windowName, boolean show) {
        if (TextUtils.isEmpty(windowName)) {
            recordLimitVoid(-67978770, -7256651435108722397L);
            return;
        }
        QfqStatistics.create("limitWindow").params("limit_win_name", windowName)
                .params("limit_win_event", show ? "同意" : "不同意").send();
        recordLimitVoid(-1658424381, -5256461240717927519L);
    }

    /**
     * Takes no action; the two siblings below only return constants.
     */
    public static void recordLimitVoid(int code, long value) {
    }

    public static float recordLimitFloat(long value, int first, int second) {
        return 0.87820613F;
    }

    public static long recordLimitLong(long value, double first, double second) {
        return -134984714798295237L;
    }
}
