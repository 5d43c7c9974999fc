package base.core.common.abtest;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.module.core.config.AppConfigManager;
import qfq.app.core.ab.ABTestConfig;

/**
 * Loads the A/B switches ({@link ABTestConfig}) from the app's JSON configuration; the callback
 * gets null when the configuration or its "ABTestConfig" object is missing.
 */
public class AbTestLoader {

    public static void loadConfig(Callback callback) {
        AppConfigManager.getInstance().fetchConfig(data -> {
            JSONObject json = data == null ? null : data.optJSONObject("ABTestConfig");
            callback.onConfig(json == null ? null : new Gson().fromJson(json.toString(), ABTestConfig.class));
        });
    }

    public static void load(Callback callback) {
        loadConfig(callback);
    }

    public static void fetch(Callback callback) {
        loadConfig(callback);
    }

    public interface Callback {
        void onConfig(ABTestConfig config);
    }
}
