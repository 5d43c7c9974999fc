package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * Sink of the keyed events that {@link vip.qqf.common.QfqStatistics} sends.
 */
public interface QfqStatisticsLoader {
    void send(String key, JSONObject json);
}
