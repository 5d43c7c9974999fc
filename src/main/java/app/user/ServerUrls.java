/*
 * Returns a test or production base URL for each backend, chosen by the SDK config's test-mode
 * flag; baseUrl and baseUrlNb simply return getApiBaseUrl and getNbUrl.
 */
package app.user;

import app.qfq.host.sdk.QfqManager;

public class ServerUrls {
    public static String getApiBaseUrl() {
        boolean isTestMode = isTestServer();
        return isTestMode ? "http://beta-api.example/" : "https://api.example/v2/";
    }

    public static String baseUrl() {
        return getApiBaseUrl();
    }

    public static String baseUrlNb() {
        return getNbUrl();
    }

    public static String getWebUrl() {
        boolean isTestMode = isTestServer();
        return isTestMode ? "http://web-test.example/" : "https://web.example/";
    }

    public static String getNbUrl() {
        boolean isTestMode = isTestServer();
        return isTestMode ? "http://api-test.example/" : "https://api.example/";
    }

    public static String getNb3Url() {
        boolean isTestMode = isTestServer();
        return isTestMode ? "https://web3-test.example/" : "https://web3.example/";
    }

    public static String getYoumengUrl() {
        boolean isTestMode = isTestServer();
        return isTestMode ? "http://stats-test.example/" : "https://api.example/v2/";
    }

    /**
     * Read from the config on every call, so a change to test mode affects every URL returned
     * afterwards.
     */
    public static boolean isTestServer() {
        return QfqManager.getInstance().getConfig().isTestMode();
    }
}
