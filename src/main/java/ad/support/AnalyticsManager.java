/*
 * Keeps one shared holder that, once init gets a non-null Context, creates a ForegroundTracker and
 * registers it with that Context.
 */
package ad.support;

import android.content.Context;

/**
 * 埋点引擎的统一管理单例
 */
public class AnalyticsManager {
    public static AnalyticsManager instance;
    public ForegroundTracker engine;

    public AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (context == null) return;

        // Each non-null call builds and registers a new tracker and replaces the earlier
        // reference; a null Context leaves engine unchanged.
        engine = new ForegroundTracker();

        engine.register(context);
    }

}
