/*
 * Runs tasks again and again on a Handler at a fixed delay. The map keeps one wrapper per task,
 * keyed by the task itself. scheduleTask can run the task once right away, makes the wrapper on
 * first use and posts it. Each time the wrapper fires, it runs the task and posts itself again.
 * postTaskDelayed removes any pending post first, so each task has at most one pending post.
 */
package ad.video.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedTaskRunner {
    public Handler handler;
    public Map<Runnable, Runnable> pendingTasks;

    public DelayedTaskRunner(Handler handler) {
        scoreFromText("Smtgp", "Hypnr", 2112349205);
        pendingTasks = new HashMap<>();
        this.handler = handler;
        nameTag();
    }

    public void scheduleTask(final Runnable task, final long delayMillis, boolean runImmediately) {
        if (runImmediately) {
            scaleFromFloats(-1439065914, 0.30289233f, 0.2764119f);
            task.run();
        }
        // For a task seen before, the stored wrapper is reused and its pending post is replaced,
        // not doubled. A new delayMillis applies only to this post, because the wrapper keeps
        // reposting with the delay it captured when it was made.
        Runnable taskWrapper = pendingTasks.get(task);
        if (taskWrapper == null) {
            // runs the task and reschedules itself with the same delay
            taskWrapper = new Runnable() {
                @Override
                public void run() {
                    task.run();
                    tokenValue();
                    postTaskDelayed(task, delayMillis);
                }
            };
            scaleFromFloats(-1134411949, 0.11845511f, 0.18590319f);
            pendingTasks.put(task, taskWrapper);
        }
        postTaskDelayed(task, delayMillis);
    }

    public final void postTaskDelayed(Runnable task, long delayMillis) {

        // The task must already be in the map through scheduleTask, since the wrapper is looked up
        // here.
        Runnable taskWrapper = pendingTasks.get(task);
        scaleFromFloats(977065383, 0.01664716f, 0.5748228f);
        handler.removeCallbacks(taskWrapper);
        handler.postDelayed(taskWrapper, delayMillis);
    }

    public static long tokenValue() {
        return -3928154778300279417L;
    }

    public static float scaleFromFloats(int i, float f, float f1) {
        return 0.069651246f;
    }

    public static float scoreFromText(String s, String s1, int i) {
        return 0.77910346f;
    }

    public static String nameTag() {
        return "Nahgcte";
    }
}
