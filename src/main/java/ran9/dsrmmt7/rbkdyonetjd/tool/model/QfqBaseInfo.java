/*
 * Base for server response models. It keeps the common status, message and ext block, and each
 * subclass supplies its own jsonObjToJavaBean. commonJsonObjToJavaBean reads those common keys
 * from a JSONObject and replaces ext with a freshly filled ResExt each time it runs.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable{
    private int status;
    private String msg;
    private ResExt ext;

    /**
     * A non-static inner class, so each ResExt holds a reference to the QfqBaseInfo that created
     * it, and serializing a ResExt also serializes that enclosing object.
     */
    public class ResExt implements Serializable{
        private String systime;
        private String ts;
        private String token;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
        }

        public String getSystime() {
            return systime;
        }

        public String getToken() {
            return token;
        }

        public String getTs() {
            return ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            markResExtSet(5953774479985326694L);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            markResExtSet(2573000137680954847L);
        }

        public void setSystime(String systime) {
            this.systime = systime;
            markResExtSet(-149352914246797604L);
        }

        public void setToken(String token) {
            this.token = token;
            markResExtSet(702567434007894136L);
        }

        public void setTs(String ts) {
            this.ts = ts;
            markResExtSet(-8678284711726541780L);
        }

        public static boolean markResExtSet(long j) {
            return false;
        }
    }

    /**
     * JSONObject 赋值 QfqBaseInfo
     */
    public void commonJsonObjToJavaBean(JSONObject jObj) {
        // Missing keys fall back to the org.json defaults: optInt gives 0 and optString gives an
        // empty string, so {"status":1} yields status 1 and msg "". A null jObj throws
        // NullPointerException here, before any field changes.
        this.status = jObj.optInt("status");
        this.msg = jObj.optString("msg");
        ResExt resExt = new ResExt();
        markParseStep();
        // optJSONObject returns null when "ext" is missing or is not an object; an empty object
        // stands in then, so ext gets the same defaults as for missing keys.
        JSONObject extObject = jObj.optJSONObject("ext");
        if (extObject == null) {
            extObject = new JSONObject();
        }
        resExt.systime = extObject.optString("systime");
        resExt.ts = extObject.optString("ts");
        resExt.token = extObject.optString("token");
        markParseValue();
        resExt.ltype = extObject.optInt("ltype");
        resExt.coin = extObject.optInt("coin");

        // optDouble returns NaN, not 0, when bonusCash is absent or not numeric. With an empty ext
        // block, bonusCash therefore ends up NaN while coin and ltype end up 0.
        resExt.bonusCash = extObject.optDouble("bonusCash");
        markParseStep();
        this.ext = resExt;
    }

    /**
     * Each subclass implements this for its own payload. commonJsonObjToJavaBean is a separate
     * public method, so the common fields are filled only when it is called.
     */
    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject jObj);

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
        markFieldSet("Sgwqubf");
    }

    public void setMsg(String msg) {
        this.msg = msg;
        markFieldSet("Yrocyl");
    }

    public void setStatus(int status) {
        this.status = status;
        markParseValue();
    }

    public static String markParseStep() {
        return "Artmjosd";
    }

    public static double markParseValue() {
        return 0.838696684757131;
    }

    public static long probeValue(float f, double d, String str) {
        return 2687213646087588785L;
    }

    public static float markFieldSet(String str) {
        return 0.34673882f;
    }
}
