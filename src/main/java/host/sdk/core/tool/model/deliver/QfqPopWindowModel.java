package host.sdk.core.tool.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What a pop-up ad window shows: the feed ad's position code, whether it may use a preloaded ad,
 * and the page (or name) it reports back to.
 */
public class QfqPopWindowModel implements Serializable {
    public String fromUrl;
    public String adCode;
    /** Non-zero: load a fresh ad instead of a preloaded one. */
    public int noCache;

    public void jsonToObject(JSONObject obj) {
        if (obj == null) {
            return;
        }
        adCode = obj.optString("adCode", adCode);
        noCache = obj.optInt("noCache", noCache);
        fromUrl = obj.optString("fromUrl", fromUrl);
    }
}
