/*
 * Device information request. toJsonObj fills the inherited jsObj with the MAC address, Android
 * SDK level, package name, screen size, brand, model, Android ID, the caller-set oaid and two
 * counters read from ConfigPrefs, then signs it. The SDK level and screen size are sent as
 * strings, while the two counters are sent as ints.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import ads.config.AdSdkManager;
import ad.video.core.ConfigPrefs;
import ad.video.core.DisplayUtil;
import ad.video.core.DeviceUtils;
import ad.video.core.RequestSigner;

public class QfqReqInfo extends QfqReqBaseConvertJs {

    /**
     * Set by the caller before toJsonObj. org.json's put removes the key when the value is null,
     * so a null oaid leaves no oaid entry.
     */
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
        markChanged();
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            enhanceIntensity(0.5419136547500168);
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            markChanged();
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            jsObj.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsObj.put("oaid", oaid);
            // 0 is passed as the default for both the qfq_turn and qfq_ad_turn reads.
            jsObj.put("turn", ConfigPrefs.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            enhanceIntensity(0.9882923804528942);
            jsObj.put("adTurn", ConfigPrefs.readInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0));
            enhanceIntensity(0.1959220270264933);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedJson(jsObj);
        }

        return jsObj;
    }

    public static int markChanged() {
        return -1629394113;
    }

    public static float enhanceIntensity(double adjustedScale) {
        return 0.12185639f;
    }

    public static long computeSeed(String dataKey) {
        return -3485322202633535807L;
    }
}
