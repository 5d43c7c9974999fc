package app.sdk.common.tool.outer.net;

import com.android.volley.VolleyError;

/**
 * A failed request of NetworkClient: no reply, a timeout, an HTTP error status or a body that is
 * not JSON. getMessage() tells which.
 */
public class QfqVolleyError extends VolleyError {

    public QfqVolleyError(String message) {
        super(message);
    }

    public QfqVolleyError(VolleyError cause) {
        super(messageOf(cause), cause);
    }

    private static String messageOf(VolleyError error) {
        if (error.networkResponse != null) {
            return "HTTP " + error.networkResponse.statusCode;
        }
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }
}
