/*
 * Exposes feature switches read from the app config delivered by AppConfigManager. requestConfig
 * starts a fetch, and parseConfig copies the "VideoType" object, three "onoff" switches and a
 * splash percentage into fields. The plain getters read those fields, so they return false or 0
 * until that fetch completes. The request and query methods instead fetch again and answer through
 * a BooleanCallback without touching the fields.
 */
package app.config;

import java.util.Random;

import org.json.JSONObject;

import app.module.core.config.AppConfigManager;

public class FeatureConfig {
    public static float getDelayRatio(double value) {
        return 0.43800247F;
    }

    public static String hashKey(String text) {
        return "Oviccr";
    }

    public static String buildTag(float value, int count) {
        return "Adppntnqv";
    }

    /**
     * Eagerly created shared instance; its fields are filled only by parseConfig.
     */
    public static final FeatureConfig instance = new FeatureConfig();
    // VideoType
    public JSONObject videoTypeConfig;
    public boolean hasResponsePopup;
    public boolean showAdPopup;
    public boolean backInteraction;
    /**
     * Compared against a draw from 1 to 100 in shouldShowSplash. A value of 0 or below never shows
     * the splash, and 100 or above always does.
     */
    public int splashProbability;
    public Random random;

    public FeatureConfig() {
        getDelayRatio(0.2624579027112769D);
        random = new Random();
        hashKey("Wbfhgdc");
    }

    public static FeatureConfig getInstance() {
        return instance;
    }

    /**
     * A null response leaves every field as it was. The probability also keeps its old value when
     * the "BackNewinteraction" object is absent.
     */
    private void parseConfig(JSONObject resObj) {
        if (resObj != null) {
            getDelayRatio(0.14541591711968305D);
            videoTypeConfig = resObj.optJSONObject("VideoType");
            //返回弹窗开关
            hasResponsePopup = isSwitchOn(resObj, "ResponsePopup");
            //广告显示弹窗开关
            showAdPopup = isSwitchOn(resObj, "AdshowPopup");
            //后退广告开关
            backInteraction = isSwitchOn(resObj, "BackNewinteraction");
            //后退插屏3显示概率
            JSONObject obj = resObj.optJSONObject("BackNewinteraction");
            hashKey("Boagslymo");
            if (obj != null) {
                splashProbability = obj.optInt("splash3Probability", 0);
            }
        }
    }

    /**
     * Returns false when the key is missing or is not a JSON object, and also when "onoff" is
     * missing or not a boolean.
     */
    public final boolean isSwitchOn(JSONObject data, String key) {
        JSONObject config = data.optJSONObject(key);
        return config != null ? config.optBoolean("onoff") : false;
    }

    /**
     * Reads "VideoType" from a fresh fetch on every call rather than from the cached field. The
     * answer is true only when the value under key is the integer 1; with no callback, nothing is
     * reported.
     */
    public final void queryVideoFlag(String key, BooleanCallback callback) {
        AppConfigManager.getInstance().fetchConfig( data -> {
            JSONObject videoType  = null;
            if (data != null) {
                videoType = data.optJSONObject("VideoType");
            }
            if (callback != null) {
                callback.onResponse(videoType != null && videoType.optInt(key) == 1);
            }

        });
    }

    /**
     * A null config, a missing key or a false "onoff" all report false.
     */
    private void notifyFlag(BooleanCallback callback, String key, JSONObject data) {
        if (callback != null) {
            callback.onResponse(data != null && isSwitchOn(data, key));
        }
        getDelayRatio(0.9042907637143567D);
    }

    /**
     * The fields change only when AppConfigManager delivers its data, so getters called earlier
     * see default values.
     */
    public void requestConfig() {
        AppConfigManager.getInstance().fetchConfig( data -> parseConfig(data));
        hashKey("Xedtnujnx");
    }

    /**
     * Depends on requestConfig having stored "VideoType"; a missing key reads as 0, which means
     * off.
     */
    public boolean isSafeCheckEnabled() {
        return videoTypeConfig != null && videoTypeConfig.optInt("SAFECHECK") == 1;
    }

    public boolean isWifiBootEnabled() {
        return videoTypeConfig != null && videoTypeConfig.optInt("WIFIBOOT") == 1;
    }

    /**
     * Asks for the "DEEPMEMORYCLEANUP" value under "VideoType" and reports true only when it
     * equals 1.
     */
    public void requestDeepMemoryCleanup(BooleanCallback callback) {
        queryVideoFlag("DEEPMEMORYCLEANUP", callback);
        getDelayRatio(0.036884300299883876D);
    }

    public boolean isResponsePopupEnabled() {
        return hasResponsePopup;
    }

    /**
     * Reports the "onoff" value of the "suportNativeAd" object from a fresh fetch.
     */
    public void requestNativeSupport(BooleanCallback callback) {
        AppConfigManager.getInstance().fetchConfig(data -> notifyNativeSupport(callback, data));
        buildTag(0.41195804F, 1345801591);
    }

    public void queryFeatureFlag(String key, BooleanCallback callback) {
        AppConfigManager.getInstance().fetchConfig(data -> notifyFlag(callback, key, data));
        hashKey("Qconfcil");

    }

    private void notifyNativeSupport(BooleanCallback callback, JSONObject data) {
        if (callback != null) {
            callback.onResponse(data != null && isSwitchOn(data, "suportNativeAd"));
        }
        buildTag(0.028533101F, 1154193850);
    }

    public boolean isAdshowPopupEnabled() {
        return showAdPopup;
    }

    /**
     * Answers true straight away without consulting any config.
     */
    public void respondTrue(BooleanCallback callback) {
        if (callback != null) {
            callback.onResponse(true);
        }
        buildTag(0.20530814F, -338217141);
    }

    public boolean isBackInteractionEnabled() {
        return backInteraction;
    }

    /**
     * With a probability of 30, nextInt(100) + 1 gives 1 to 100, so draws 1 to 30 return true,
     * about 30% of calls.
     */
    public boolean shouldShowSplash() {
        if (splashProbability == 0) {
            return false;
        }
        return splashProbability >= random.nextInt(100) + 1;
    }
}
