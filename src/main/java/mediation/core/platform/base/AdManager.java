package mediation.core.platform.base;

import app.ad.api.AdController;
import app.ad.api.ApiHolder;

public class AdManager {

    /**
     * The app's one request client, the same that ApiHolder hands out.
     */
    public static AdController getHttpClient() {
        return ApiHolder.getRequestClient();
    }
}
