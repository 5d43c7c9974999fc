package ads.sdk.mediation.core;

import android.app.Activity;

/**
 * Shows an ad for a session and reports what happens to it until it closes.
 */
public interface AdLoader {

    void show(Activity activity, int adType, String showOptions, AdLoadListener listener);

    void close();

    interface AdLoadListener {
        void onClose();

        void onStatus(String sessionId, String status);
    }
}
