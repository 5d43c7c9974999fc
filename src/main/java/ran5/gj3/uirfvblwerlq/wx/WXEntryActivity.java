/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to the IWXAPI
 * built from the module config's WeChat app ID, which then calls onReq or onResp here. A
 * successful login sends the auth code to the server's WeiXin/GetUserInfo endpoint, stores the
 * returned openid and JSON, and restores login state. Any other login outcome cancels login and
 * records a wechatLogin statistic. Share results are broadcast locally as 1 or 0. A mini-program
 * return records a bind_wechat statistic from the user endpoint and relaunches the app.
 */
package ran5.gj3.uirfvblwerlq.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import lib.qfq.internal.module.ModuleManager;
import app.user.ServerUrls;
import app.user.UserInfo;
import app.ads.ToastUtils;
import app.module.core.wechat.WeChatApi;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logEvent(-465871991, -1283050641, "Vjjwvch", 0.37353563F);
        // ModuleManager's config must be set before this activity starts, because getConfig is
        // used directly. A null api leaves the intent unhandled.
        IWXAPI iwxapi = WeChatApi.getOrCreateApi(this, ModuleManager.getInstance().getConfig().getWeChatAppID());
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        traceCode(6166052355401197570L,0.00873934499704887,4395603177976756999L,"Smctipts");
        // setIntent comes first so getIntent below returns the new intent instead of the one that
        // started the activity.
        setIntent(intent);
        IWXAPI iwxapi = WeChatApi.getOrCreateApi(this, ModuleManager.getInstance().getConfig().getWeChatAppID());
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {

        String msg = "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr;
        traceMessage(0.16585195F,0.7749830263417894,6369620275728393409L,0.0188016381002577);
        int type = resp.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                traceMessage(0.77501035F,0.2630315109948781,-975151349549299717L,0.9962701977207122);
                // Only the reject and cancel cases set a message, so only those show the toast
                // below; success and other failures close silently.
                String errorMsg = "";
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                        onLoginRejected();
                        traceCode(419074541822224926L,0.8166267917667934,7752821954379985823L,"Bhblo");
                        errorMsg = "登陆被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                        onLoginCancel();
                        traceMessage(0.61628395F,0.41471298418655733,-2179605470098832053L,0.36243680394497646);
                        errorMsg = "登陆取消";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // The code is exchanged only when the response is a SendAuth.Resp. Any
                        // other OK response just reaches finish with nothing done.
                        if (resp instanceof SendAuth.Resp) {
                            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                            String code = sendAuthResp.code;
                            traceCode(9061384204218466844L,0.5319252054331198,-6895711454154868326L,"Oiopv");

                            QfqHttpUtil http = QfqHttpUtil.get(ServerUrls.getApiBaseUrl(), "WeiXin/GetUserInfo");
                            http.addParam("code", code);
                            http.addParam("appId", QfqManager.getInstance().getConfig().getAppId());
                            // On success the JSON goes to handleLoginInfo. On error, onLoginFailed
                            // records the message and cancels login.
                            http.onSuccess(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    handleLoginInfo(data);
                                    traceLoginMsg(true,"Ebine");
                                }

                                @Override
                                public void onError(String message) {
                                    super.onError(message);
                                    traceLoginMsg(false,"Ttcfr");
                                    onLoginFailed(message);
                                }
                            });
                            traceCode(8556955626160345940L,0.36789263339148526,-5360410711302672094L,"Togip");
                        }
                        break;
                    default:
                        // Any other error code records errStr and cancels login, with no toast.
                        onLoginFailed(resp.errStr);
                        break;
                }
                shouldProceed(0.92598075F,false);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(getApplicationContext(), errorMsg);
                }
                // finish is called for every auth outcome right after the request is set up,
                // without waiting for its callback.
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:// 主动分享
                // An errCode of 0 means success and is broadcast as 1. Every other code, including
                // a user cancel, is broadcast as 0.
                if (resp.errCode != 0) {
                    traceCode(-2802572392055163594L,0.4862476766066198,8858299586370594617L,"Ltjal");
                    sendShareResult(0);
                    finish();
                } else {
                    traceCode(-5194378318367435091L,0.575336117786588,-7200452019558890716L,"Fdpbwihdv");
                    sendShareResult(1);
                    finish();
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // Finishing first does not stop the rest of this case; the user request and
                // relaunch below still run in this call.
                finish();

                logEvent(788993596, 1471476810, "Gsrfj", 0.7566783F);
                //获取用户信息
                QfqHttpUtil.get(ServerUrls.getNbUrl(), "v1/getuser").onSuccess(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {

                    @Override
                    public void onSuccess(UserInfo data) {
                        super.onSuccess(data);
                        traceCount(0.7778599086692529);
                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (data.isWechatBound()) {
                            statistics.params("bind_state", "微信绑定成功");
                        } else {
                            String errStr = resp.errStr;
                            traceBind(-248922523,0.3674299352410254);
                            statistics.params("bind_state", "微信绑定失败").params("bind_fail", errStr);
                        }
                        statistics.send();
                    }
                });


                logEvent(378823194, -1751604929, "Upamam", 0.8005388F);
                // NEW_TASK with RESET_TASK_IF_NEEDED brings the app's task to the front instead of
                // leaving the user in WeChat.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // If the launch throws, onResp returns quietly and the trailing call is
                    // skipped.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        return;
                    }
                    traceMessage(0.9506544F,0.7070987615260753,-5813204353896305096L,0.6249249690472233);
                }
                break;
            default:
                traceCode(-7509293257751955606L,0.8544112196751813,1367178312689418465L,"Ujuthync");
                finish();
                break;
        }
    }

    public static int traceBind(int code, double ratio){ return 344192736; }
    public static float traceCount(double ratio){ return 0.5217132F; }
    public static String traceLoginMsg(boolean success, String tag){ return "Jvtfon"; }

    /**
     * A missing or empty openid counts as a failed login and cancels it. Otherwise the openid and
     * the whole response JSON are saved under login_wx_openid and login_wx_info_detail before
     * restoreLoginState runs.
     */
    public void handleLoginInfo(JSONObject data) {
        String openId = data.optString("openid");
        if (TextUtils.isEmpty(openId)) {
            traceState(3238439986389309023L, true);
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
            QfqManager.getInstance().cancelLogin();
        } else {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
            shouldProceed(0.95765316F, false);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openId);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", data.toString());
            QfqManager.getInstance().restoreLoginState(getApplicationContext());//登录成功处理
        }
        traceState(1840718071496545272L, false);
    }

    /**
     * Broadcasting through LocalBroadcastManager means only receivers registered in this app's
     * process get SHARE_RESULT.
     */
    public final void sendShareResult(int i) {
        Intent intent = new Intent();
        traceState(-5756025069189559148L, true);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", i);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The message is appended straight after the failure label, so a null message appears as the
     * text null.
     */
    public void onLoginFailed(String message) {
        QfqStatistics.create("wechatLogin").params("login_state", "登陆失败" + message).send();
        traceMessage(0.48490262F,0.2156042338541213,-8894449261337315849L,0.7027345205818961);
        QfqManager.getInstance().cancelLogin();
    }

    /**
     * Both this method and onLoginRejected cancel login and record a statistic; they differ only
     * in the login_state label.
     */
    public void onLoginCancel() {
        QfqManager.getInstance().cancelLogin();
        traceMessage(0.69775647F,0.2677727297161612,-329904621131160223L,0.6271118780126351);
        QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
    }

    public void onLoginRejected() {
        QfqManager.getInstance().cancelLogin();
        QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
    }

    /**
     * These helpers return fixed values or do nothing, and ignore their arguments.
     */
    public static String traceState(long value, boolean flag){ return "Pcnecmyru"; }
    public static boolean shouldProceed(float ratio, boolean flag){ return true; }
    public static String traceMessage(float ratio, double value, long id, double scale){ return "Rxrecsfvo"; }
    public static void logEvent(int first, int second, String tag, float ratio){}
    public static int traceCode(long first, double ratio, long second, String tag){ return -972137893; }
}
