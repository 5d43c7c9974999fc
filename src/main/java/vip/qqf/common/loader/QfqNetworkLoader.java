package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * The host's HTTP access, handed over in {@link vip.qqf.common.bean.QfqSdkInfo}. The callback may be null.
 */
public interface QfqNetworkLoader {
    void getQfqDataWithPath(String url, String path, JSONObject params, QfqNetworkCallback callback);

    void postQfqDataWithPath(String url, String path, JSONObject params, QfqNetworkCallback callback);

    interface QfqNetworkCallback {
        void onResponse(JSONObject response);

        void onErrorResponse(String msg);
    }
}
