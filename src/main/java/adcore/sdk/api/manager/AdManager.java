package adcore.sdk.api.manager;

import app.ad.api.ApiHolder;

/**
 * The app-side ad gate: whether the server's setup lets the app's own ad features run
 * (the request client's {@link app.ad.api.AdController#isReady()}).
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return ApiHolder.getRequestClient().isReady();
    }
}
