package ad.http.callback;

import app.sdk.common.tool.outer.net.QfqVolleyError;

/**
 * The listeners of NetworkClient. Both run on the main thread.
 */
public class HttpCallbacks {

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(QfqVolleyError error);
    }
}
