package adsdk.open.core.api.config;

import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;

/**
 * Remote switches from the server's ad configuration.
 */
public class AppSwitches {
    private static final AppSwitches INSTANCE = new AppSwitches();

    public static AppSwitches getInstance() {
        return INSTANCE;
    }

    /** The configuration has no switch against the permission request, so it is never blocked. */
    public boolean isPermissionBlocked() {
        return false;
    }

    /** Ads are open once a configuration has arrived that does not turn them off. */
    public boolean getAppOpen() {
        QfqAdConfig.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        return model != null && model.getOff() == 0;
    }
}
