package vip.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.WeakHashMap;
import java.util.Map;

/** Click binding with a guard against double taps, and a per-key throttle. */
public class QfqFunctionUtil {
    private static final long CLICK_GAP_MS = 500;
    private static final Map<Object, Long> lastRuns = new WeakHashMap<>(); // views as keys are not kept alive

    /** A click on view runs action, except within 500 ms of the last accepted click on it. */
    public static void setClickEvent(View view, Runnable action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> throttle(v, action, CLICK_GAP_MS));
    }

    /** Runs action now unless an action ran under the same key less than ms ago; then drops it. */
    public static void throttle(Object key, Runnable action, long ms) {
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRuns) {
            Long last = lastRuns.get(key);
            if (last != null && now - last < ms) {
                return;
            }
            lastRuns.put(key, now);
        }
        action.run();
    }
}
