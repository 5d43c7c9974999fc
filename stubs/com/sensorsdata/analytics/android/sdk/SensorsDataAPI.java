// Stand-in for SensorsData's SensorsDataAPI: keeps tracked events, the user profile and super properties in memory, readable back; sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Before startWithConfigOptions there is no distinct id and tracking records nothing. Each event is
 * kept with the super properties, then the dynamic ones, then its own properties merged in that
 * order (later values win) and "event" set to its name.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SAConfigOptions options;
    private String distinctId;
    private final JSONObject superProperties = new JSONObject();
    private SensorsDataDynamicSuperProperties dynamicSuperProperties;
    private final JSONObject profile = new JSONObject();
    private final List<JSONObject> events = new ArrayList<>();
    private boolean installTracked;
    private boolean fragmentViewTracking;

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        if (INSTANCE.distinctId == null) {
            INSTANCE.distinctId = UUID.randomUUID().toString();
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (options == null) {
            return;
        }
        JSONObject event = new JSONObject();
        merge(event, superProperties);
        if (dynamicSuperProperties != null) {
            merge(event, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(event, properties);
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
        } catch (JSONException e) {
            return;
        }
        events.add(event);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties dynamic) {
        dynamicSuperProperties = dynamic;
    }

    /** Only the first call tracks the install. */
    public synchronized void trackAppInstall(JSONObject properties) {
        if (options != null && !installTracked) {
            installTracked = true;
            track("$AppInstall", properties);
        }
    }

    /** Sets only the profile properties that have no value yet. */
    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!profile.has(key)) {
                try {
                    profile.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public synchronized void trackFragmentAppViewScreen() {
        fragmentViewTracking = true;
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized JSONObject getProfile() {
        return copy(profile);
    }

    public synchronized JSONObject getSuperProperties() {
        return copy(superProperties);
    }

    public synchronized boolean isTrackFragmentAppViewScreenEnabled() {
        return fragmentViewTracking;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject();
        merge(c, o);
        return c;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
