/*
 * Holds process-wide static instances of the request client and update checker, created when the
 * class loads.
 */
package app.ad.api;

public class ApiHolder {

    public static AdController requestClient = new AdControllerImpl();
    public static UpdateInfoReceiver updateChecker = new AppUpdateChecker();

    public static AdController getRequestClient() {
        return requestClient;
    }

    public static UpdateInfoReceiver getUpdateChecker() {
        return updateChecker;
    }
}
