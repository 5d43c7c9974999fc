/*
 * Builds a GET or POST request from a base URL, a path and a lazily created JSON parameter object,
 * then hands it to the shared HTTP client from AdManager. The static factories and chainable
 * setters fill the fields, and execute checks that baseUrl plus path forms a web URL, copies the
 * request details into the callback, and picks get or post by the final isGet flag. JsonCallback
 * receives the raw JSON reply, rejects non-zero status codes, converts the "model" member into the
 * requested type, stores any "ext" block in UserDataHub and ends with onFinish. QfqHttpException
 * carries the server's error text between those steps.
 */
package ran5.gj3.uirfvblwerlq.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.gj3.uirfvblwerlq.storage.QfqExtModel;

import mediation.core.platform.base.AdManager;
import app.ad.api.AdController;

import app.user.UserDataHub;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * http util - get/post
 */
public class QfqHttpUtil {
    public String baseUrl;
    public String path;
    /**
     * Stays null until the first addParam call; a request with no parameters passes null to the
     * HTTP client.
     */
    public JSONObject params;
    /**
     * Fixed at construction: true sends through report (GET), false through request (POST).
     */
    public final boolean isGet;

    public static QfqHttpUtil get(String baseUrl, String path) {
        QfqHttpUtil request = new QfqHttpUtil(true);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    public static QfqHttpUtil newGetRequest() {
        return new QfqHttpUtil(true);
    }

    public static QfqHttpUtil newPostRequest() {
        return new QfqHttpUtil(false);
    }

    public static QfqHttpUtil createGet() {
        return newGetRequest();
    }

    public static QfqHttpUtil createGet(String baseUrl, String path) {
        return get(baseUrl, path);
    }

    public static QfqHttpUtil createPost() {
        return newPostRequest();
    }

    public static QfqHttpUtil createPost(String baseUrl, String path) {
        return post(baseUrl, path);
    }

    /**
     * A request that registers data with the server, so it is sent as a POST.
     */
    public static QfqHttpUtil newRequest() {
        return newPostRequest();
    }

    public static QfqHttpUtil post(String baseUrl, String path) {
        QfqHttpUtil request = new QfqHttpUtil(false);
        request.baseUrl = baseUrl;
        request.path = path;
        return request;
    }

    /**
     * Creates params on first use. A null value removes any existing entry for the key, and a put
     * that JSONObject rejects, such as a null key or a NaN number, is dropped silently while the
     * builder is still returned.
     */
    public QfqHttpUtil addParam(String key, Object value) {
        if (params == null) {
            params = new JSONObject();
        }
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public QfqHttpUtil setUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public QfqHttpUtil setBaseUrl(String baseUrl) {
        return setUrl(baseUrl);
    }

    public QfqHttpUtil setPath(String path) {
        this.path = path;
        return this;
    }

    public QfqHttpUtil(boolean isGet) {
        this.isGet = isGet;
    }

    /**
     * matches() requires the whole concatenated string, not just part of it, to fit Android's
     * WEB_URL pattern.
     */
    public final boolean isValidUrl() {
        String url = baseUrl + path;
        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    /**
     * An invalid URL returns before the callback is touched, so neither onError nor onFinish runs.
     * Request details are stored on the callback first so that logResponse can later print the
     * method, URL and params.
     */
    public <T> void execute(final JsonCallback<T> callback) {
        if (!isValidUrl()) {
            return;
        }

        if (callback != null) {
            JsonCallback.applyRequestInfo(callback, isGet, baseUrl + path, params);
        }

        if (isGet) {
            report(callback);
        } else {
            request(callback);
        }
    }

    /**
     * enqueue, like the onSuccess method below, is just another name for execute.
     */
    public <T> void enqueue(final JsonCallback<T> callback) {
        execute(callback);
    }

    public <T> void onSuccess(final JsonCallback<T> callback) {
        execute(callback);
    }

    /**
     * get with json
     */
    public final <T> void report(JsonCallback<T> callback) {
        AdManager.getHttpClient().get(this.baseUrl, this.path, params, callback);
    }

    /**
     * post with json
     */
    public final <T> void request(JsonCallback<T> callback) {
        AdManager.getHttpClient().post(this.baseUrl, this.path, params, callback);
    }

    /**
     * Returns the same label whatever value is passed.
     */
    public static String labelFor(long value) {
        return "Dwish";
    }

    public static void consume(double value) {
    }

    /**
     * json callback
     */
    public static abstract class JsonCallback<T> implements AdController.ResponseListener {

        public Type modelType;
        public Class<T> modelClass;

        public boolean isGet;
        public String url;
        public JSONObject requestParams;
        /**
         * Filled with the error text when a status check fails, so logResponse can add a Message
         * line.
         */
        public String message;

        public JsonCallback(Class<T> cls) {
            modelClass = cls;
        }

        public static void applyRequestInfo(
                JsonCallback<?> callback, boolean isGet, String url, JSONObject params) {
            callback.setRequestInfo(isGet, url, params);
        }

        public final void setRequestInfo(boolean isGet, String url, JSONObject params) {
            this.isGet = isGet;
            this.url = url;
            requestParams = params;
        }

        public JsonCallback(Type type) {
            modelType = type;
        }

        @SuppressWarnings("unused")
        public void onSuccess(T t) {
        }

        @Override
        public final void onErrorResponse(String msg) {
            onError(msg);
            onFinish(false);
        }

        public void onError(String msg) {
        }

        /**
         * result turns true as soon as checkStatus passes, so onFinish receives true even if
         * parseModel or a subclass's onSuccess throws afterwards; an unchecked exception still
         * propagates after finally runs onFinish and logResponse. handleExt runs before onSuccess,
         * so UserDataHub already holds the new ext data inside onSuccess.
         */
        @Override
        public void onResponse(JSONObject response) {
            T model = null;
            boolean result = false;
            try {
                checkStatus(response);
                result = true;
                model = parseModel(response);
                handleExt(response);
                onSuccess(model);
            } catch (QfqHttpException e) {
                message = e.getMessage();
                onError(message);
            } finally {
                onFinish(result);
                logResponse(result, response);
            }
        }

        /**
         * "statuscode" takes precedence: when present, any non-zero value fails with the "error"
         * text. Otherwise "status" is checked and the message comes from "msg", then "message",
         * else is empty; {"status":2,"msg":"bad"} fails with "bad", while {"status":0} or a reply
         * with neither key passes. A missing "error" key or a non-numeric status raises
         * JSONException, which is rethrown as QfqHttpException.
         */
        public final void checkStatus(JSONObject response) throws QfqHttpException {
            try {
                if (response.has("statuscode")) {
                    if (response.getInt("statuscode") != 0) {
                        throw new QfqHttpException(response.getString("error"));
                    }
                } else {
                    if (response.has("status") && response.getInt("status") != 0) {
                        String errorMsg = "";
                        if (response.has("msg")) {
                            errorMsg = response.getString("msg");
                        } else if (response.has("message")) {
                            errorMsg = response.getString("message");
                        }
                        throw new QfqHttpException(errorMsg);
                    }
                }
            } catch (JSONException e) {
                throw new QfqHttpException(e.getMessage());
            }
        }

        /**
         * Returns null when "model" is absent, JSON null (opt gives JSONObject.NULL, whose
         * toString is "null") or the string "null". A JSONObject or String target gets the value
         * without JSON parsing; any other class, or the Type, goes through QfqStringUtil.fromJson
         * on the value's JSON text.
         */
        public final T parseModel(JSONObject response) {
            if (!response.has("model")) {
                return null;
            }
            Object modelObj = response.opt("model");
            if (modelObj == null || "null".equals(modelObj.toString())) {
                return null;
            }
            T model = null;
            if (modelClass != null) {
                if (modelClass == JSONObject.class) {
                    model = (T) modelObj;
                } else if (modelClass == String.class) {
                    model = (T) modelObj.toString();
                } else {
                    model = QfqStringUtil.fromJson(modelObj.toString(), modelClass);
                }
            } else {
                model = QfqStringUtil.fromJson(modelObj.toString(), modelType);
            }
            return model;
        }

        /**
         * Only an "ext" member that is a JSON object counts; it is parsed into QfqExtModel and
         * stored in UserDataHub before onExt sees it.
         */
        public final void handleExt(JSONObject response) {
            JSONObject extObj = response.optJSONObject("ext");
            if (extObj != null) {
                QfqExtModel ext = QfqStringUtil.fromJson(extObj.toString(), QfqExtModel.class);
                UserDataHub.getInstance().setExtData(ext);
                onExt(ext);
            }
        }

        public void onExt(QfqExtModel extModel) {
        }

        public void onFinish(boolean success) {
        }

        /**
         * Builds a boxed text of outcome, method, URL, params and raw response, adding the Message
         * line only when message is non-empty.
         */
        public final void logResponse(boolean succ, JSONObject rsp) {
            StringBuilder builder = new StringBuilder();
            builder.append("Response\n");
            builder.append("┌-------------------------------------------------------------------------------------------------------\n");
            builder.append("|\n");
            builder.append("| Result: ").append(succ).append("\n");
            builder.append("|\n");
            builder.append("| Method: ").append(isGet ? "GET" : "POST").append("\n");
            builder.append("|\n");
            builder.append("| Url: ").append(url).append("\n");
            builder.append("|\n");
            builder.append("| Params: ").append(requestParams).append("\n");
            builder.append("|\n");
            builder.append("| Response: ").append(rsp).append("\n");
            builder.append("|\n");
            if (!TextUtils.isEmpty(message)) {
                builder.append("| Message: ").append(message).append("\n");
                builder.append("|\n");
            }
            builder.append("└-------------------------------------------------------------------------------------------------------\n");
            String logString = builder.toString();
        }

        /**
         * These static helpers each return a fixed value or do nothing, ignoring their arguments.
         */
        public static double scaleFor(int value) {
            return 0.43015914692375945;
        }

        public static void mark(float value, boolean flag, double ratio) {
        }

        public static long stamp() {
            return -6176971364331378932L;
        }

        public static float weight() {
            return 0.47362334F;
        }

        public static int indexFor(long value) {
            return 1412842571;
        }
    }

    /**
     * Checked exception that onResponse catches to route a failed status check or JSON read to
     * onError with its message.
     */
    public static class QfqHttpException extends Exception {
        public QfqHttpException(String message) {
            super(message);
        }

        public static boolean isFlagged(float value, boolean flag) {
            return false;
        }

        public static String defaultTag() {
            return "Uaynjy";
        }

        public static double factorFor(int value, float ratio, String text) {
            return 0.46093248664334974;
        }
    }
}
