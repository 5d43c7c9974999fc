/*
 * Callback that receives the JSON config of one A/B test, whether it comes from the local cache or
 * from the server.
 */
package app.abtest;

import org.json.JSONObject;

public interface AbTestCallback {
    void onLoaded(JSONObject data);
}
