/*
 * Counts activities between start and stop, and posts an empty message to every bus key beginning
 * with IN_BACKGROUND when that count drops from one to zero. register must be given a context
 * whose application context is an Application, or no callbacks arrive.
 */
package ad.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Follows the app's activities and tells the open web pages when the app goes to the background
 * (NotificationBus "NOTIFICATION_QFQ_IN_BACKGROUND" + the page's name).
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public static final String IN_BACKGROUND = "NOTIFICATION_QFQ_IN_BACKGROUND";

    /**
     * Activities started and not yet stopped.
     */
    private int started;

    public void register(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps a stop without a recorded start from pushing the count below zero. Two
        // started, one stops: 1, no post; the last stops: 0, posted.
        if (started > 0 && --started == 0) {
            NotificationBus.getInstance().postToPrefix(IN_BACKGROUND, "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
