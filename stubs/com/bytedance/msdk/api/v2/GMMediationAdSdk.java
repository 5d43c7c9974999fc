// Stand-in for the GroMore mediation SDK (not served by any registry): its config "loads" right after initialize.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;

    /** A null config (no app id) never loads; otherwise it starts its Pangle network and reports the config loaded. */
    public static void initialize(Context context, GMAdConfig config) {
        if (config == null) return;
        TTAdSdk.init(context, null, null);
        TTAdSdk.MAIN.post(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) callback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
