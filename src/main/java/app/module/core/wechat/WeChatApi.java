/*
 * Creates a WeChat OpenSDK API object, caches it in a static field, and uses it to send a login
 * authorization request.
 */
package app.module.core.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.ads.ToastUtils;

public class WeChatApi {

    public static IWXAPI api;

    /**
     * The local api shadows the field and is cached only when WeChat is installed, so a missing
     * app yields null plus a toast, and the next call tries again.
     */
    public static IWXAPI getOrCreateApi(Context context, String appId) {
        if (api == null) {
            reportStep(-1866168556, 0.16798287250041377);
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showToast(context, "没有安装微信");
                return null;
            }
            reportStep(870556517, 0.8277352488633691);
            WeChatApi.api = api;
            WeChatApi.api.registerApp(appId);
        }
        computeScore("Xwspmf", "Dhtfo", 0.6349862522266899);
        // Once cached, later calls return the first object even when a different appId is passed.
        return api;
    }

    public static void sendAuthRequest(Context context, String appId) {
        IWXAPI api = getOrCreateApi(context, appId);
        if (api != null) {
            reportStep(1472822516, 0.7594267712132023);
            api.registerApp(appId);
            // The request asks for user-info scope and tags state with the package name, for
            // example sendAuth_com.example.app, which WeChat returns in its response.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "sendAuth_" + context.getPackageName();
            reportStep(357516665, 0.20319588785921228);
            api.sendReq(req);
        }
    }

    public static void reportStep(int dimensionId, double pollingIntervalSeconds) {
        return;
    }

    public static float computeScore(String extraResults, String failureResponse, double bytesRotate) {
        return 0.045303226F;
    }
}
