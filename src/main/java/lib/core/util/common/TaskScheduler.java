package lib.core.util.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs tasks later on the main thread. The tag is the token the task is posted with.
 */
public class TaskScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(String tag, Runnable task, long delayMillis) {
        handler.postAtTime(task, tag, SystemClock.uptimeMillis() + delayMillis);
    }
}
