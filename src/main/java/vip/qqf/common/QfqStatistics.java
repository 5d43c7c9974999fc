/*
 * Builds a named statistics event with optional JSON parameters and passes it to the loader
 * registered through init; if there is no loader, send drops the event.
 */
package vip.qqf.common;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class QfqStatistics {

    private final String key;
    private JSONObject json;

    private static QfqStatisticsLoader sLoader;

    public static void init(QfqStatisticsLoader loader) {
        sLoader = loader;
    }

    public static QfqStatistics create(String key) {
        return new QfqStatistics(key);
    }

    public QfqStatistics(String key) {
        this.key = key;
    }

    public QfqStatistics params(String key, Object value) {
        // The object is created on first use, so an event with no params is sent with null JSON; a
        // pair that JSONObject rejects is skipped.
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return this;
        }
        return this;
    }

    public void send() {
        if (sLoader != null) {
            sLoader.send(key, json);
        }
    }
}
