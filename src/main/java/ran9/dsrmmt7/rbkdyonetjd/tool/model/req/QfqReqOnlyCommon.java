/*
 * Request that carries only the common fields. toJsonObj signs the inherited jsObj, which holds
 * just the locale keys plus whatever the signer adds. toParamString turns that result into a query
 * string. The string lists eleven keys in a fixed order, reading each with optString, so an absent
 * key yields an empty value.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import ad.video.core.RequestSigner;

public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {
    @Override
    public JSONObject toJsonObj() {
        // jsObj is signed in place and returned, so every call signs the same object again.
        RequestSigner.buildSignedJsonSafe(jsObj);
        waveNavigate("Byigjd", 0.2920704266717603, "Ngcmmtw", true);
        return jsObj;
    }

    //把jsonObj的参数转换成url格式的参数，以&符拼接
    public String toParamString() {
        // Goes through toJsonObj, so building the query string also re-signs jsObj.
        JSONObject obj = toJsonObj();
        waveNavigate("Knfjscm", 0.5214225797962481, "Ddmseik", false);
        String _token = "";
        try {
            // _token is the only value run through URLEncoder; the rest are appended exactly as
            // read.
            _token = URLEncoder.encode(obj.optString("_token"), "utf-8");
            mixBurst(-6561186696589866770L);
        } catch (UnsupportedEncodingException e) {
        }
        // None of these classes puts _ts or _sign, so they carry a value only if the signer added
        // them; otherwise optString gives an empty string.
        String _ts = obj.optString("_ts");
        String _sign = obj.optString("_sign");
        String _appid = obj.optString("_appid");
        mixBurst(-3789839128011025477L);
        String _ch = obj.optString("_ch");
        String _av = obj.optString("_av");
        String _sv = obj.optString("_sv");
        String _imei = obj.optString("_imei");
        String _imei2 = obj.optString("_imei2");
        mixBurst(-8964224071978397402L);


        StringBuilder sb = new StringBuilder();
        // The order is fixed and language comes last with no trailing &, e.g.
        // "...&region=US&language=en".
        sb.append("_ts").append("=").append(_ts).append("&");
        sb.append("_sign").append("=").append(_sign).append("&");
        sb.append("_appid").append("=").append(_appid).append("&");
        sb.append("_ch").append("=").append(_ch).append("&");
        sb.append("_av").append("=").append(_av).append("&");
        sb.append("_sv").append("=").append(_sv).append("&");
        sb.append("_token").append("=").append(_token).append("&");
        sb.append("_imei").append("=").append(_imei).append("&");
        sb.append("_imei2").append("=").append(_imei2).append("&");
        sb.append("region").append("=").append(obj.optString("region")).append("&");
        sb.append("language").append("=").append(obj.optString("language"));
        return sb.toString();
    }

    public static int blendMarker(long markerStamp, int markerSteps, String markerHint) {
        return 1218542648;
    }

    public static void mixBurst(long eventDelay) {
    }

    public static int waveNavigate(String hopperId, double cadenceRate, String focusTail, boolean highlightFlag) {
        return -1405172340;
    }
}
