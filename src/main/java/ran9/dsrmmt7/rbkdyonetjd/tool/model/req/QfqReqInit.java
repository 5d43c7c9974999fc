/*
 * Init request. toJsonObj writes the MAC address, SDK level, package name, screen height and
 * width, brand, model and the qfq_turn counter into the inherited jsObj beside the locale keys. It
 * then signs the object in a finally block and returns it. The values are read fresh from the
 * device and ConfigPrefs on each call.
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

public class QfqReqInit extends QfqReqBaseConvertJs {

    private String mac;

    private String osversion;

    private String packagename;

    private String screenheight;

    private String screenwidth;

    private String brand;

    private String model;

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            diffuseRipple(-142244577);
            // SDK_INT is concatenated with an empty string, e.g. 33 becomes "33", so the backend
            // gets a string rather than a number.
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            swirlPath("Vkomla", "Fbwytq", true);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            diffuseRipple(-86746477);
            jsObj.put("turn", ConfigPrefs.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0));
            swirlPath("Yfgev", "Aoghvppsd", false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RequestSigner.buildSignedJsonSafe(jsObj);
        }
        return jsObj;
    }

    public static boolean swirlPath(String seedTag, String hydroToken, boolean sealFlag) {
        return true;
    }

    public static double diffuseRipple(int ringIndex) {
        return 0.20513221808343363;
    }
}
