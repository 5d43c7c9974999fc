package app.ad.api;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;

/**
 * The app's request client (ApiHolder.getRequestClient()). A null base URL means the default host.
 * The listener gets the whole reply envelope {status, msg, model, ext}; onErrorResponse means no
 * usable reply arrived.
 */
public interface AdController {

    interface ResponseListener {
        void onResponse(JSONObject response);

        void onErrorResponse(String msg);
    }

    /**
     * GET baseUrl + path, params in the query.
     */
    void sendReport(String baseUrl, String path, JSONObject params, ResponseListener listener);

    /**
     * POST baseUrl + path, params as the JSON body.
     */
    void sendRequest(String baseUrl, String path, JSONObject params, ResponseListener listener);

    default void get(String baseUrl, String path, JSONObject params, ResponseListener listener) {
        sendReport(baseUrl, path, params, listener);
    }

    default void post(String baseUrl, String path, JSONObject params, ResponseListener listener) {
        sendRequest(baseUrl, path, params, listener);
    }

    /** The server's review switch (ad config turn) is on: the rewards features show. */
    boolean hasTurn();

    boolean isChecked();

    boolean isEnabled();

    boolean isRequestReady();

    /** The server's ad switch (ad config adTurn) is on. */
    boolean isReady();

    boolean isAvailable();

    void setStorageDenied(boolean denied);

    void setPhoneStateDenied(boolean denied);

    QfqTemplate getTemplateInfo();
}
