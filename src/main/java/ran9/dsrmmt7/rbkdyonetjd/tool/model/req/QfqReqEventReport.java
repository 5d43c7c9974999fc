/*
 * Report of a single tracked event. Callers fill the string fields through the setters, then
 * toJsonObj copies them into the inherited jsObj next to the locale keys, signs it and returns it.
 * Null or empty fields become empty strings, except ecpm, which is left out entirely when empty.
 * paramValue is URL-encoded as UTF-8 before it is stored, and the device brand and model from
 * Build are appended last. Signing runs in a finally block, so it happens even when a put fails
 * partway.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model.req;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.video.core.StringUtil;
import ad.video.core.RequestSigner;

public class QfqReqEventReport extends QfqReqBaseConvertJs {

    private String codeId;

    private String actionId;

    private String taskId;

    private String className;

    private String methodName;

    /**
     * Held raw; only toJsonObj encodes it, so the getter returns the unencoded value.
     */
    private String paramValue;

    private String returnValue;

    private String code;

    private String platform;

    private String extValue;

    /**
     * Optional; unlike the other fields it is sent only when non-empty.
     */
    private String ecpm;

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
        activateLink();
    }

    public void setClassName(String className) {
        this.className = className;
        activateLink();
    }

    public void setCode(String code) {
        this.code = code;
        activateLink();
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
        activateLink();
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        activateLink();
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        elevateFrequency();
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        elevateFrequency();
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
        elevateFrequency();
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        orchestrate(false, -6814976128242280432L, -7991195224334622598L);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        orchestrate(true, 3982526114914449588L, 4308625568501513706L);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        elevateFrequency();
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            jsObj.put("codeId", StringUtil.isEmpty(codeId) ? "" : codeId);
            jsObj.put("actionId", StringUtil.isEmpty(actionId) ? "" : actionId);
            jsObj.put("taskId", StringUtil.isEmpty(taskId) ? "" : taskId);
            activateLink();
            jsObj.put("className", StringUtil.isEmpty(className) ? "" : className);
            jsObj.put("methodName", StringUtil.isEmpty(methodName) ? "" : methodName);
            // URLEncoder.encode turns spaces into '+' and escapes reserved characters, e.g. "a
            // b&c" becomes "a+b%26c". Its checked encoding exception falls to the general catch
            // below.
            jsObj.put("paramValue", StringUtil.isEmpty(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", StringUtil.isEmpty(returnValue) ? "" : returnValue);
            jsObj.put("code", StringUtil.isEmpty(code) ? "" : code);
            jsObj.put("platform", StringUtil.isEmpty(platform) ? "" : platform);
            jsObj.put("extValue", !StringUtil.isEmpty(extValue) ? extValue : "");
            activateLink();
            // TextUtils.isEmpty is true for null or zero length, so a null or empty ecpm adds no
            // key rather than an empty string.
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
            }
            jsObj.put("brand", Build.MANUFACTURER);
            activateLink();
            jsObj.put("model", Build.MODEL);
            elevateFrequency();
        } catch (JSONException e){
            e.printStackTrace();
        } catch (Exception e){
           e.printStackTrace();
        }finally {
            // The signer is called on every path out of the try, including both catches, before
            // jsObj is returned.
            RequestSigner.buildSignedJsonSafe(jsObj);
        }

        elevateFrequency();
        return jsObj;
    }

    public static int orchestrate(boolean forwardPulse, long firstStamp, long secondStamp) {
        return -1090506028;
    }

    public static double elevateFrequency() {
        return 0.0321998700173417;
    }

    public static void activateLink() {
    }
}
