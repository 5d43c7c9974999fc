/*
 * Holds the parsed settings of the coin dialog: an ad config, an optional account line, an
 * optional icon and the reward text. jsonToObject fills it from one JSON object. It always
 * replaces adConfig with a new AdConfig built by AdConfig.from, creates accountInfo and icon only
 * when their objects are present, and writes textInfo's strings in place. The model and every
 * nested type are Serializable, so the whole model can be serialized.
 */
package app.ads.sdk.tool.model.deliver;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The coin dialog shown before a pulled video: the ad to play after it, and what it says.
 */
public class QfqPullVideoDialogModel implements Serializable {

    /**
     * Starts non-null, so readers get zeros and a null ad code even before jsonToObject runs.
     */
    public AdConfig adConfig = new AdConfig();
    /**
     * Stays null unless the JSON has an accountInfo object, so callers must check it.
     */
    public AccountInfo accountInfo;
    public Icon icon;
    /**
     * jsonToObject never replaces this object; it only sets its three strings. A missing textInfo
     * keeps the empty strings.
     */
    public TextInfo textInfo = new TextInfo();

    public static class AdConfig implements Serializable {
        /** Seconds the dialog stays before the ad. */
        public int time;
        /** 4 rewarded video, 5 full-screen video. */
        public int adType;
        public String adCode;

        static AdConfig from(JSONObject obj) {
            AdConfig config = new AdConfig();
            if (obj != null) {
                // optInt gives 0 for a missing or non-numeric key, so time and adType default to
                // 0.
                config.time = obj.optInt("time");
                config.adType = obj.optInt("adType");
                // The null fallback makes a missing key give null rather than an empty string.
                config.adCode = obj.optString("adCode", null);
            }
            return config;
        }
    }

    public static class AccountInfo implements Serializable {
        public String accountDesc;
    }

    public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class TextInfo implements Serializable {
        public String preDesc = "";
        public String number = "";
        public String unit = "";
    }

    public void jsonToObject(JSONObject obj) {
        if (obj == null) {
            // A null object leaves every field as it was.
            return;
        }
        // A missing adConfig object still yields a fresh AdConfig of zeros, dropping any earlier
        // values.
        adConfig = AdConfig.from(obj.optJSONObject("adConfig"));
        JSONObject account = obj.optJSONObject("accountInfo");
        if (account != null) {
            accountInfo = new AccountInfo();
            accountInfo.accountDesc = account.optString("accountDesc", null);
        }
        JSONObject iconObj = obj.optJSONObject("icon");
        if (iconObj != null) {
            icon = new Icon();
            icon.iconUrl = iconObj.optString("iconUrl", null);
        }
        JSONObject text = obj.optJSONObject("textInfo");
        if (text != null) {
            // optString without a fallback gives "" for a missing key, so these fields stay
            // non-null.
            textInfo.preDesc = text.optString("preDesc");
            textInfo.number = text.optString("number");
            textInfo.unit = text.optString("unit");
        }
    }
}
