/*
 * Answers QfqDataLoader queries by returning AdHelper results unchanged: the cached ad info string
 * as config, the installed-long-enough check as install expiry, and ad availability as the
 * manual-ad switch.
 */
package ran5.gj3.uirfvblwerlq.loader;

import app.ad.api.AdHelper;

import vip.qqf.common.loader.QfqDataLoader;

public class QfqDataLoaderImpl implements QfqDataLoader {

    @Override
    public String getConfig() {
        return AdHelper.getCachedAdInfo();
    }

    @Override
    public boolean isInstallExpired() {
        return AdHelper.isInstalledLongEnough();
    }

    @Override
    public boolean isManualAdOpen() {
        return AdHelper.isAdAvailable();
    }


    public static double getDefaultRatio() {
        return 0.12306855339408507;
    }

    public static String getDefaultKey(String startY) {
        return "Rkjxawsu";
    }

    public static boolean isAllowed() {
        return true;
    }
}
