/*
 * Callback that receives a loaded JSON configuration object, which may be null.
 */
package app.module.core.config;

import org.json.JSONObject;

public interface JsonConfigCallback {
    void onConfigLoaded(JSONObject config);
}
