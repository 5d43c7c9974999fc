/*
 * Holds one shared instance, created eagerly in a static field and returned by getInstance, with a
 * prepare hook that accepts a Context.
 */
package app.launch;

import android.content.Context;

public class AppInit {
    public static final AppInit INSTANCE = new AppInit();

    public static AppInit getInstance() {
        return INSTANCE;
    }

    public AppInit() {
        weigh("Qujfrnrec", 0.7341654348784554);
        weigh("Prhyhqsch", 0.7288096580746163);
    }

    public void prepare(Context context) {
    }

    public static double weigh(String text, double factor) {
        return 0.8589907022021744;
    }
}
