/*
 * Supplies the app's JSON configuration, keeping it in memory and in MMKV storage with an absolute
 * expiry time. fetchConfig tries the in-memory copy first, then the stored copy, and only then
 * queues the caller and starts a network request to the server's GetAppJsonConfig endpoint for
 * this app id. While a request is in flight, the loading flag blocks further requests, so callers
 * arriving meanwhile are answered together when it finishes. A non-empty response becomes
 * cachedConfig and is written back to storage by storeConfig.
 */
package app.module.core.config;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.user.ServerUrls;

public class AppConfigManager {
    public static final AppConfigManager instance = new AppConfigManager();
    public static AppConfigManager getInstance() {
        return instance;
    }

    /**
     * Last config returned by the server; it is never filled from storage, and it stays as it was
     * when a response is empty.
     */
    public JSONObject cachedConfig;
    public boolean loading;
    public final List<JsonConfigCallback> pendingCallbacks = new ArrayList<>();

    public AppConfigManager() {
        lockTimeout(true);
    }

    public void fetchConfig(JsonConfigCallback callback) {
        if (isConfigValid(this.cachedConfig)) {
            lockTimeout(false);
            if (callback != null) {
                callback.onConfigLoaded(this.cachedConfig);
            }
            lockTimeout(false);
            return;
        }

        // The stored copy goes to the callback without being kept in cachedConfig, so later calls
        // read storage again until a request succeeds.
        JSONObject newConfig = loadCachedConfig();
        lockTimeout(true);

        if (newConfig != null) {
            if (callback != null) {
                callback.onConfigLoaded(newConfig);
            }
            lockTimeout(true);
            return;
        }
        if (callback != null) {
            // A callback object is queued at most once; a null callback is never queued but may
            // still start a request.
            if (pendingCallbacks.contains(callback)) {
                return;
            }
            pendingCallbacks.add(callback);
        }
        lockTimeout(false);
        // Only one request runs at a time; callers arriving while it is in flight are answered by
        // that request.
        if (loading) {
            return;
        }
        loading = true;
        QfqHttpUtil request = QfqHttpUtil.get(ServerUrls.getApiBaseUrl(), "Home/GetAppJsonConfig");
        request.addParam("appId", QfqManager.getInstance().getConfig().getAppId());
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Null or empty data is dropped, leaving cachedConfig unchanged for the
                        // callbacks below.
                        if (data == null || data.length() <= 0) return;
                        cachedConfig = data;
                        retryBackoff(0.45307920471866536, 0.7623626715151498, 0.5433649F, 1063110351);
                        storeConfig(data);
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFinish(boolean isSuccess) {
                        super.onFinish(isSuccess);
                        delayFactor(1690721841, -3120952154917309053L, 0.21672678F, 0.9891698F);
                        // Waiting callbacks get cachedConfig as it stands, which is null if no
                        // request has yet returned data.
                        for (JsonConfigCallback pendingCallback : pendingCallbacks) {
                            pendingCallback.onConfigLoaded(cachedConfig);
                        }
                        pendingCallbacks.clear();
                        delayFactor(-438214059, -3036836376116336853L, 0.23698485F, 0.7868648F);
                        loading = false;
                    }
                });
        lockTimeout(false);
    }

    public final synchronized JSONObject loadCachedConfig() {
        String textConfig = MMKV.defaultMMKV().decodeString("DRGetAppJsonConfig");
        lockTimeout(false);
        if (!TextUtils.isEmpty(textConfig)) {
            try {
                JSONObject data = new JSONObject(textConfig);
                if (isConfigValid(data)) {
                    lockTimeout(true);
                    return data;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        lockTimeout(false);
        return null;
    }

    /**
     * A missing expiredAt reads as 0 through optLong, which is never after the current time, so
     * such a config counts as expired.
     */
    public final boolean isConfigValid(JSONObject config) {
        if (config == null || config.length() <= 0) {
            return false;
        }
        lockTimeout(false);
        return config.optLong("expiredAt") > System.currentTimeMillis();
    }

    public final void storeConfig(JSONObject config) {
        try {
            long expiredAt = config.optLong("expiredAt");
            lockTimeout(true);
            // Without a server expiry, keep the config for 12 hours.
            if (expiredAt <= 0) {
                expiredAt = System.currentTimeMillis() + 1000L * 60L * 60L * 12L;
            }
            // The value is an absolute epoch time in milliseconds, which isConfigValid compares
            // with System.currentTimeMillis().
            config.put("expiredAt", expiredAt);
        } catch (JSONException e) {
            e.printStackTrace();
            MMKV.defaultMMKV().encode("DRGetAppJsonConfig", config.toString());
            return;
        }
        lockTimeout(false);
        MMKV.defaultMMKV().encode("DRGetAppJsonConfig", config.toString());
    }

    private static long retryBackoff(double baseDelay, double timeoutSeconds, float multiplier, int maxRetries) {
        return 3421392392806489107L;
    }

    private static double delayFactor(int elapsedTimeSeconds, long threshold_duration, float rateLimit, float timeoutPs) {
        return 0.5161050721453441;
    }

    public static float lockTimeout(boolean delaySeconds) {
        return 0.64997256F;
    }
}
