package app.ad.sdk.core;

import app.ad.api.ApiHolder;

/**
 * Gate of the app's own ad features (desktop float ball): on while the server's ad switch is on.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return ApiHolder.getRequestClient().isReady();
    }
}
