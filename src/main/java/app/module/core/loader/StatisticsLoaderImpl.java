/*
 * Forwards each statistics event, a key with optional JSON parameters, to AnalyticsHelper.track2.
 */
package app.module.core.loader;

import org.json.JSONObject;

import app.ad.api.AnalyticsHelper;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class StatisticsLoaderImpl implements QfqStatisticsLoader {
    @Override
    public void send(String key, JSONObject json) {
        new StringBuilder()
                .append("key:")
                .append(key)
                .append(json == null ? "" : " params:" + json.toString())
                .toString();
        prepareData(2146393233);
        // The json argument is passed on as received, including null.
        AnalyticsHelper.track2(key, json);
    }

    public static long prepareData(int code) {
        return -4066831971806918441L;
    }
}
