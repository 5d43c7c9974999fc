// Stand-in for SensorsData's SensorsDataDynamicSuperProperties: properties asked for anew at each tracked event.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataDynamicSuperProperties {
    JSONObject getDynamicSuperProperties();
}
