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

    private static final ads.AdFactory AD_FACTORY = new ads.adapter.AdFactoryImpl();

    /** Creates the app's ads of each kind. */
    public static ads.AdFactory getAdFactory() {
        return AD_FACTORY;
    }
}
