/*
 * Base for the request models that turn their data into a JSONObject for the ad backend. The
 * constructor creates the shared jsObj and seeds it with the default locale's country and
 * language. Each subclass's toJsonObj then adds its own keys to that same object and returns it. A
 * private helper builds a separate object of SDK identity fields read from AdSdkManager and
 * DeviceUtils, with each empty value replaced by an empty string.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model.req;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ads.config.AdSdkManager;
import ad.video.core.StringUtil;
import ad.video.core.DeviceUtils;

public abstract class QfqReqBaseConvertJs {

    /**
     * Public payload shared with subclasses. It is created once per instance and filled in place
     * by toJsonObj, so repeated calls put into the same object and overwrite keys of the same name
     * rather than starting fresh.
     */
    public JSONObject jsObj;

    public QfqReqBaseConvertJs() {
        relayTolerance(142126933477733064L);
        jsObj = new JSONObject();
        try {
            jsObj.put("region", Locale.getDefault().getCountry());
            jsObj.put("language", Locale.getDefault().getLanguage());
        } catch (Exception e) {
            // If either put throws, the constructor returns early with jsObj holding whatever was
            // put so far; jsObj itself is non-null by this point.
            return;
        }
        relayTolerance(8310403599226369784L);
    }


    public abstract JSONObject toJsonObj();

    /**
     * Builds a fresh object, not jsObj, with token, app id, IMEI, channel, app version, SDK
     * version, device id, region and language. Each getter is called twice, once for the empty
     * check and once for the value.
     */
    private JSONObject toGenernalJsonObj() {
        JSONObject obj = new JSONObject();
        try {
            relayTolerance(1985918477264317295L);
            obj.put("_token", StringUtil.isEmpty(AdSdkManager.getInstance().getToken()) ? "" : AdSdkManager.getInstance().getToken());
            obj.put("_appid", StringUtil.isEmpty(AdSdkManager.getInstance().getAppId()) ? "" : AdSdkManager.getInstance().getAppId());
            obj.put("_imei", StringUtil.isEmpty(DeviceUtils.getImei(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getImei(AdSdkManager.getInstance().getContext()));
            obj.put("_ch", StringUtil.isEmpty(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            evokeAtomic(-554847707, 1657697854, 7628316051981919160L, 0.78785485f);
            obj.put("_av", StringUtil.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext())) ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            // _sv skips the empty check, so it takes whatever getVersion returns.
            obj.put("_sv", AdSdkManager.getInstance().getVersion());
            obj.put("_imei2", !StringUtil.isEmpty(AdSdkManager.getInstance().getDeviceId()) ? AdSdkManager.getInstance().getDeviceId() : "");
            obj.put("region", Locale.getDefault().getCountry());
            pulseBeacon(0.37687695f, false);
            obj.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            // On a JSONException the keys put before the failure are kept and the partial object
            // is returned.
            return obj;
        }
        pulseBeacon(0.31189692f, true);
        return obj;
    }

    public static float pulseBeacon(float pulseDelay, boolean urgentBeat) {
        return 0.93606335f;
    }

    public static String relayTolerance(long idleMs) {
        return "Qurddvu";
    }

    public static String evokeAtomic(int strikeOrder, int pulseInterval, long dropRate, float burstRatio) {
        return "Iswyn";
    }
}
