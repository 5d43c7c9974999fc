package sdk.ad.lib.core.network;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

import ad.http.callback.HttpCallbacks;
import ad.video.core.ApiUrls;
import ad.video.core.RequestSigner;
import app.sdk.common.tool.outer.net.QfqVolleyError;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqEventReport;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqInit;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqOnlyCommon;

/**
 * The app's HTTP client, on Volley. A GET carries its params and the signed common fields
 * (QfqReqOnlyCommon) in the query; a POST sends its params, signed by RequestSigner, as the JSON
 * body. The listener gets the whole reply envelope {status, msg, model, ext}, on the main thread.
 *
 * The system property "qfq.server" (e.g. http://127.0.0.1:8080/) points every host at that server,
 * keeping the path; without it the hosts written in the code are used.
 */
public class NetworkClient {

    public static final String SERVER_PROPERTY = "qfq.server";

    private static final int TIMEOUT_MS = 10000;

    private static NetworkClient instance;

    private final RequestQueue queue;

    private NetworkClient() {
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    public static NetworkClient getClient() {
        return getInstance();
    }

    /**
     * The address actually called: with the qfq.server setting, its scheme and host replace those
     * of url.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart + 1);
        return (server.endsWith("/") ? server : server + "/") + path;
    }

    /**
     * The first argument of the request methods is a base URL, or null or a request tag for the
     * default host.
     */
    public static String baseOf(String baseOrTag) {
        if (baseOrTag != null && (baseOrTag.startsWith("http://") || baseOrTag.startsWith("https://"))) {
            return baseOrTag;
        }
        return ApiUrls.baseUrl;
    }

    public void request(String baseOrTag, String path, JSONObject params,
                        HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        JSONObject body = params != null ? params : new JSONObject();
        RequestSigner.buildSignedJsonSafe(body);
        send(Request.Method.POST, baseOf(baseOrTag) + path, body, listener, errorListener);
    }

    public void postJson(String baseOrTag, String path, JSONObject params,
                         HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        request(baseOrTag, path, params, listener, errorListener);
    }

    public void postRequest(String baseOrTag, String path, JSONObject params,
                            HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        request(baseOrTag, path, params, listener, errorListener);
    }

    public void post(String baseOrTag, String path, JSONObject params,
                     HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        request(baseOrTag, path, params, listener, errorListener);
    }

    /**
     * POST to the default host with only the signed common fields.
     */
    public void post(String apiId, HttpCallbacks.SuccessListener<JSONObject> listener,
                     HttpCallbacks.ErrorListener errorListener) {
        send(Request.Method.POST, ApiUrls.baseUrl + apiId, new QfqReqOnlyCommon().toJsonObj(), listener, errorListener);
    }

    /**
     * The ad config request.
     */
    public void postInfo(QfqReqInfo info, HttpCallbacks.SuccessListener<JSONObject> listener,
                         HttpCallbacks.ErrorListener errorListener) {
        send(Request.Method.POST, ApiUrls.baseUrl + "postInfo", info.toJsonObj(), listener, errorListener);
    }

    public void postInit(QfqReqInit init, HttpCallbacks.SuccessListener<JSONObject> listener,
                         HttpCallbacks.ErrorListener errorListener) {
        send(Request.Method.POST, ApiUrls.baseUrl + "postInit", init.toJsonObj(), listener, errorListener);
    }

    public void request(QfqReqEventReport report, HttpCallbacks.SuccessListener<JSONObject> listener,
                        HttpCallbacks.ErrorListener errorListener) {
        send(Request.Method.POST, ApiUrls.baseUrl + "EventReport", report.toJsonObj(), listener, errorListener);
    }

    /**
     * GET baseUrl + path with params and the signed common fields in the query.
     */
    public void get(String baseOrTag, String path, JSONObject params,
                    HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        StringBuilder url = new StringBuilder(baseOf(baseOrTag)).append(path);
        url.append(url.indexOf("?") < 0 ? '?' : '&');
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                url.append(encode(key)).append('=').append(encode(String.valueOf(params.opt(key)))).append('&');
            }
        }
        url.append(new QfqReqOnlyCommon().toParamString());
        send(Request.Method.GET, url.toString(), null, listener, errorListener);
    }

    public void send(int method, String url, JSONObject body,
                     HttpCallbacks.SuccessListener<JSONObject> listener, HttpCallbacks.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(method, resolveUrl(url), body,
                response -> {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        errorListener.onError(new QfqVolleyError(error));
                    }
                });
        // Sent once: a repeated check-in or withdraw would be refused or counted twice.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue.add(request);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
