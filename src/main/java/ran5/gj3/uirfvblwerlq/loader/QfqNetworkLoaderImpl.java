/*
 * Bridges QfqNetworkLoader requests onto one shared AdControllerImpl: the get method calls
 * sendReport and the post method calls sendRequest, each passing url, path and params unchanged.
 * Responses and error messages are relayed to the caller's callback only when it is non-null, with
 * the JSON response handed over as received. The client is created once, when HttpClientHolder is
 * first initialised, and both methods reuse it for every call.
 */
package ran5.gj3.uirfvblwerlq.loader;

import org.json.JSONObject;

import app.ad.api.AdControllerImpl;
import app.ad.api.AdController;

import vip.qqf.common.loader.QfqNetworkLoader;

public class QfqNetworkLoaderImpl implements QfqNetworkLoader {

    @Override
    public void getQfqDataWithPath(String url, String path, JSONObject params, QfqNetworkCallback callback) {
        // The get path goes through sendReport on the shared client, while the post method below
        // uses sendRequest; both use the same listener shape.
        HttpClientHolder.client.sendReport(url, path, params, new AdController.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    getTag(false,  0.39483958F, "Yrfuhekoj");
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if (callback != null) {
                    callback.onErrorResponse(msg);
                }
                reportError(0.9114395F,  0.6819171F, false);
            }
            public static String getTag(boolean found, float scaleX, String hint) {
                return "Gqgjueo";
            }

            public static void reportError(float startY, float diffY, boolean isDone) {

            }
        });
        getDefaultScale(0.22916728F, -1629938353062945391L);
    }

    @Override
    public void postQfqDataWithPath(String url, String path, JSONObject params, QfqNetworkCallback callback) {
        // Response handling mirrors the get method: the JSON object or error message is passed
        // through to a non-null callback.
        HttpClientHolder.client.sendRequest(url, path, params, new AdController.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (callback != null) {
                    getDefaultLevel(-1213303597, 1385271872, 947877385);
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if (callback != null) {
                    callback.onErrorResponse(msg);
                }
                getDefaultLabel();
            }

            public static int getDefaultLevel(int offset, int limit, int max) {
                return -1195396246;
            }

            public static String getDefaultLabel() {
                return "Fputj";
            }
        });
        getDefaultScale(0.6952031F, 139588654979231480L);
    }


    public static double getDefaultScale(float valueX, long seed) {
        return 0.5783819647695976;
    }

    // Shared client instance used for all requests
    public static class HttpClientHolder {
        /**
         * Initialised when HttpClientHolder is first loaded, which the JVM does at most once, so
         * even concurrent first calls from either method see the same instance.
         */
        public static AdControllerImpl client = new AdControllerImpl();
    }
}
