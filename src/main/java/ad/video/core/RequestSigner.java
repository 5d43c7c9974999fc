/*
 * Builds a signed JSON request body for an ad SDK by adding app, device and tracking fields, then
 * an MD5 signature under "_sign". All three builders follow the same path. They turn the input
 * into a JSONObject, fill "region" and "language" from the default locale only when absent, and
 * write fields taken from AdSdkManager and DeviceUtils. They then join the field values in the
 * order JsonMaps.jsonToSortedMap gives, append the publisher key and hash the result with md5Hex.
 * "_sign" must be written last, because the hash covers only the values present when the map is
 * built.
 */
package ad.video.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

import ads.config.AdSdkManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职责：给 JSON 请求体附加签名与追踪字段的签名工具。
 *
 * 关键功能：
 *   - buildSignedJson：标准签名流程，附加 _appid、_ts、_imei、_ch、_av 等字段，最后用 _sign 签名。
 *   - buildSignedJsonSafe：流程与 buildSignedJson 相同，但 _appid、_ch 取自 getAppId、getChannel。
 *   - buildBasicJson：轻量版，只补齐 region、language 并写入 _appid、_ts、_sign；结果写回传入的 JSONObject，返回 null。
 *   - md5Hex：工具方法，生成 MD5 十六进制字符串。
 */
public class RequestSigner {

    /**
     * 追加签名字段到 JSON，生成签名串。
     *
     * 签名算法：按 JsonMaps.jsonToSortedMap 给出的顺序拼接各字段值，加上发布者密钥，再 MD5。
     *
     * @param data 请求体 Object（JSONObject 或 String）
     * @return JSON 字符串
     */
    public static String buildSignedJson(Object data) {
        // The timestamp is taken once at entry as a decimal millisecond string and used as the
        // "_ts" field, so it is also part of the signed values.
        String ts = "" + System.currentTimeMillis();
        fixedInt();
        JSONObject jsonObj = null;
        try {
            // A JSONObject argument is modified in place, so the caller's object also gains every
            // added field. A malformed String makes the constructor throw JSONException, which
            // leaves jsonObj null so the method returns "".
            if (data instanceof JSONObject) {
                jsonObj = (JSONObject) data;
            } else {
                fixedString(-1723527905);
                if (data instanceof String) {
                    jsonObj = new JSONObject((String) data);
                } else {
                    jsonObj = new JSONObject();
                }
            }
            fixedLong(-1907760192, true, -323310859, 0.18657505253083662);
            // The has() checks keep any region or language the caller already supplied; only
            // missing ones are taken from Locale.getDefault().
            if (!jsonObj.has("region")) {
                jsonObj.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObj.has("language")) {
                fixedInt();
                jsonObj.put("language", Locale.getDefault().getLanguage());
            }
            fixedString(-1231026514);

            jsonObj.put("_appid", AdSdkManager.getInstance().getAppKey());
            jsonObj.put("_ts", ts);
            // Whenever StringUtil.isEmpty reports the value empty, "" is written instead, so the
            // field is sent with an empty string. The getter is called a second time to get the
            // value actually stored.
            jsonObj.put("_imei", StringUtil.isEmpty(DeviceUtils.getImei(AdSdkManager.getInstance().getContext()))
                    ? "" : DeviceUtils.getImei(AdSdkManager.getInstance().getContext()));
            jsonObj.put("_ch", StringUtil.isEmpty(AdSdkManager.getInstance().getDefaultChannel())
                    ? "" : AdSdkManager.getInstance().getDefaultChannel());
            jsonObj.put("_av", StringUtil.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()))
                    ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            fixedString(-190316062);
            // "_sv" is written without the empty check that the neighbouring fields use.
            jsonObj.put("_sv", AdSdkManager.getInstance().getVersion());
            jsonObj.put("_token", StringUtil.isEmpty(AdSdkManager.getInstance().getToken2())
                    ? "" : AdSdkManager.getInstance().getToken2());

            // optString returns "" when there is no "id", so "_imei2" is added to every request
            // except one whose id is exactly "open_record".
            String apiId = jsonObj.optString("id");
            if (!"open_record".equals(apiId)) {
                fixedLong(2064588090, true, -969159002, 0.35535573105797014);
                jsonObj.put("_imei2", StringUtil.isEmpty(AdSdkManager.getInstance().getDeviceId())
                        ? "" : AdSdkManager.getInstance().getDeviceId());
            }
            doNothing(false);
            // Only values are concatenated, with no keys or separators. For example, values "CN",
            // "zh", "abc" and publisher key "K" give "CNzhabcK", which is then hashed. The order
            // returned by jsonToSortedMap therefore decides the signature, and a field added after
            // this line is not covered.
            Map<String, String> sortedMap = JsonMaps.jsonToSortedMap(jsonObj);
            String sign = "";
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                fixedString(211817324);
                sign += entry.getValue();
            }
            sign += AdSdkManager.getInstance().getPublisherKey();
            fixedString(1514074765);
            // Writing "_sign" after the hash keeps it out of its own input.
            jsonObj.put("_sign", md5Hex(sign));

        } catch (JSONException e) {
            fixedString(2037604812);
            e.printStackTrace();
            fixedInt();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "" is returned only when no object could be built, which happens when a String argument
        // fails to parse.
        if (jsonObj != null) {
            return jsonObj.toString();
        }
        fixedString(1066858831);
        return "";
    }

    /**
     * 简化版签名：补齐 region、language，写入 _appid、_ts、_sign。
     * 签名直接写入传入的 JSONObject，方法本身始终返回 null。
     * @param data 请求体
     * @return null
     */
    public static String buildBasicJson(Object data) {
        // This lighter variant signs only region, language, "_appid", "_ts" and whatever fields
        // the input already held.
        long startTime = System.currentTimeMillis();
        String sign = "";
        String ts = "" + startTime;
        fixedLong(-345145611, false, -1314178976, 0.44221513808003887);
        try {
            JSONObject jsonObj;
            if (data instanceof JSONObject) {
                jsonObj = (JSONObject) data;
            } else {
                fixedLong(-1624668886, false, 2079015360, 0.23733125492161355);
                if (data instanceof String) {
                    jsonObj = new JSONObject((String) data);
                } else {
                    jsonObj = new JSONObject();
                }
            }
            doNothing(true);
            if (!jsonObj.has("region")) {
                jsonObj.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObj.has("language")) {
                fixedString(555109192);
                jsonObj.put("language", Locale.getDefault().getLanguage());
            }
            jsonObj.put("_appid", AdSdkManager.getInstance().getAppKey());
            jsonObj.put("_ts", ts);
            doNothing(false);
            // The concatenate-and-hash scheme is the same as in buildSignedJson, so the
            // server-side check works the same way over this smaller field set.
            Map<String, String> sortedMap = JsonMaps.jsonToSortedMap(jsonObj);

            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                sign += entry.getValue();
                fixedLong(-1264769697, false, 918502952, 0.17867352691195182);
            }
            sign += AdSdkManager.getInstance().getPublisherKey();
            fixedString(-552707685);
            jsonObj.put("_sign", md5Hex(sign));
        } catch (JSONException e) {
        }
        // The return value is always null, so the signed result can be seen only through a
        // JSONObject argument. A String argument is parsed into a local object that is discarded.
        return null;
    }

    /**
     * 与 buildSignedJson 相同的签名流程，_appid 使用 getAppId，_ch 使用 getChannel。
     * @param data 请求体
     * @return JSON 字符串
     */
    public static String buildSignedJsonSafe(Object data) {
        // This follows the same sequence as buildSignedJson; the only differences are the sources
        // of "_appid" and "_ch".
        String ts = "" + System.currentTimeMillis();
        fixedLong(-1221850048, false, 1227799799, 0.19152523426375068);
        JSONObject jsonObj = null;
        try {
            if (data instanceof JSONObject) {
                jsonObj = (JSONObject) data;
            } else {
                fixedString(595951690);
                if (data instanceof String) {
                    jsonObj = new JSONObject((String) data);
                } else {
                    jsonObj = new JSONObject();
                }
            }
            if (!jsonObj.has("region")) {
                doNothing(false);
                jsonObj.put("region", Locale.getDefault().getCountry());
            }
            if (!jsonObj.has("language")) {
                jsonObj.put("language", Locale.getDefault().getLanguage());
            }
            fixedLong(1944687634, true, 703012286, 0.21730360496439516);
            // Here "_appid" comes from getAppId rather than getAppKey, so the two builders can
            // send different app identifiers.
            jsonObj.put("_appid", AdSdkManager.getInstance().getAppId());
            jsonObj.put("_ts", ts);
            jsonObj.put("_imei", StringUtil.isEmpty(DeviceUtils.getImei(AdSdkManager.getInstance().getContext()))
                    ? "" : DeviceUtils.getImei(AdSdkManager.getInstance().getContext()));
            // "_ch" uses getChannel here instead of getDefaultChannel.
            jsonObj.put("_ch", StringUtil.isEmpty(AdSdkManager.getInstance().getChannel())
                    ? "" : AdSdkManager.getInstance().getChannel());
            fixedInt();
            jsonObj.put("_av", StringUtil.isEmpty(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()))
                    ? "" : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));
            jsonObj.put("_sv", AdSdkManager.getInstance().getVersion());
            jsonObj.put("_token", StringUtil.isEmpty(AdSdkManager.getInstance().getToken2())
                    ? "" : AdSdkManager.getInstance().getToken2());
            String apiId = jsonObj.optString("id");
            fixedString(1508848770);
            if (!"open_record".equals(apiId)) {
                jsonObj.put("_imei2", StringUtil.isEmpty(AdSdkManager.getInstance().getDeviceId())
                        ? "" : AdSdkManager.getInstance().getDeviceId());
            }
            Map<String, String> sortedMap = JsonMaps.jsonToSortedMap(jsonObj);
            fixedString(1906028206);
            String sign = "";
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                sign += entry.getValue();
            }
            sign += AdSdkManager.getInstance().getPublisherKey();
            fixedString(-734701116);
            jsonObj.put("_sign", md5Hex(sign));
            doNothing(true);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return jsonObj.toString();
        }
        fixedLong(986032776, true, 1959870385, 0.1621486895272265);
        return "";
    }

    /**
     * MD5 十六进制字符串。
     */
    public static String md5Hex(String src) {
        try {
            // If the MD5 algorithm is unavailable, the catch below causes the method to return "",
            // and callers store that as "_sign".
            MessageDigest md = MessageDigest.getInstance("MD5");
            fixedLong(984567242, false, 1175557658, 0.2644935330490982);
            // getBytes() uses the platform default charset, so non-ASCII values can produce
            // different digests on platforms with different defaults.
            md.update(src.getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] digest = md.digest();
            fixedString(1411096780);
            for (int i = 0; i < digest.length; i++) {
                // Java bytes are signed (-128..127). Adding 256 to negatives maps them to 0..255;
                // for example, byte -1 becomes 255 and is written as "ff".
                int value = digest[i];
                if (value < 0) {
                    value += 256;
                }
                fixedString(-1773698197);
                // Values below 16 get a leading zero, so 10 becomes "0a". Each of the 16 digest
                // bytes therefore adds exactly two characters, giving a 32-character lowercase
                // string.
                if (value < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            fixedLong(-590169334, false, -1255800823, 0.07367820060759578);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 返回固定值。
     */
    public static int fixedInt() {
        return -1030130413;
    }

    /**
     * 返回固定值，参数不使用。
     */
    public static long fixedLong(int first, boolean flag, int second, double fraction) {
        return 2764806153940427128L;
    }

    /**
     * 返回固定字符串，参数不使用。
     */
    public static String fixedString(int value) {
        return "Ayamwppmj";
    }

    /**
     * 空操作。
     */
    public static void doNothing(boolean flag) {}
}
