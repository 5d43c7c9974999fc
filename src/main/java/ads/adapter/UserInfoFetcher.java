/*
 * Supplies user info and user binding to the mediation core. getUserInfo converts the user cached
 * in AdSdkManager. submitParams and bindDefault both funnel into bindUser, which adds device ids,
 * posts a "binduser" request, caches the returned user and reports its converted info. toUserInfo
 * and bindUser both require AdSdkManager's requesting flag to be true; otherwise they return null
 * or fail. setCallback stores the callback field, and only notifyResult uses it.
 */
package ads.adapter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUser;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;
import app.sdk.common.tool.outer.net.QfqVolleyError;

import ads.sdk.mediation.core.UserInfoSource;
import ads.config.AdSdkManager;
import ad.http.callback.HttpCallbacks;
import sdk.ad.lib.core.network.NetworkClient;
import ad.video.core.DeviceUtils;

public class UserInfoFetcher implements UserInfoSource {

    public Callback callback;

    @Override public QfqUserInfo getUserInfo() {
        // Both the user and its model must be non-null. Even then the result is null when the
        // requesting flag is false.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            return toUserInfo(AdSdkManager.getInstance().getUser());
        }
        return null;
    }

    @Override public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final QfqUserInfo toUserInfo(QfqUser qfqUser) {
        AdSdkManager.getInstance();
        // With the flag false this returns null even for a complete user.
        if (!AdSdkManager.getRequesting().get()) return null;
        QfqUserInfo user = new QfqUserInfo();
        // The passed user's ext and model are dereferenced directly, so both must be non-null.
        user.setCoin(qfqUser.getExt().getCoin());
        user.setId(qfqUser.getModel().getId());
        user.setNewMember(qfqUser.getModel().isNewMember());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The time must match the pattern above. An unparseable time leaves the registration
            // time unset but still returns the user.
            user.setRegistTime(df.parse(qfqUser.getModel().getTime()));
        } catch (ParseException ignored) {}
        return user;
    }

    @Override public void notifyResult(String token, String message) {
        // With no callback set, the result is dropped.
        if (callback != null) callback.onResult(token, message);
    }

    @Override public void submitParams(String replaceId, JSONObject params, ErrorCallback errorCallback) {
        // A null params object fails at once; errorCallback must be non-null on every path.
        if (params == null) {
            errorCallback.onFail("params为空");
            return;
        }
        // A non-empty replaceId overwrites "id" in the caller's own params object.
        if (!DeviceUtils.isNullOrEmpty(replaceId)) {
            try {
                params.put("id", replaceId);
            } catch (JSONException e) {
                e.printStackTrace();
                errorCallback.onFail("参数出错");
                return;
            }
        }
        bindUser(params, errorCallback);
    }

    @Override public void bindDefault(ErrorCallback errorCallback) {
        // Null params make bindUser build a fresh object holding only the device ids.
        bindUser(null, errorCallback);
    }

    public final void bindUser(JSONObject params, ErrorCallback errorCallback) {
        AdSdkManager.getInstance();
        // When the flag is false, the call fails without sending any request.
        if (!AdSdkManager.getRequesting().get()) {
            errorCallback.onFail("SDK初始化失败");
            return;
        }
        JSONObject jsonObject = params != null ? params : new JSONObject();
        try {
            String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String mac = DeviceUtils.getMacAddress(AdSdkManager.getInstance().getContext());
            // Each id is added only when non-empty. A JSONException is printed, and the request
            // still goes out with whatever was added.
            if (!DeviceUtils.isNullOrEmpty(androidId))
                jsonObject.put("androidId", androidId);
            if (!DeviceUtils.isNullOrEmpty(mac))
                jsonObject.put("mac", mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkClient.getClient().postRequest(
                null, "binduser", jsonObject,
                new HttpCallbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            QfqUser qfqUser = new Gson().fromJson(response.toString(), QfqUser.class);
                            if (qfqUser != null && qfqUser.getModel() != null) {
                                // Success needs a parsed response, a non-null model and status 0.
                                // Any other outcome ends in the same failure message.
                                if (qfqUser.getStatus() == 0) {
                                    // The user is cached before onSuccess, so getUserInfo returns
                                    // it. The converted info passed on can still be null if the
                                    // flag has since turned false.
                                    AdSdkManager.getInstance().setUser(qfqUser);
                                    errorCallback.onSuccess(convertUser(UserInfoFetcher.this, qfqUser), response.toString());
                                    return;
                                }
                            }
                        }
                        errorCallback.onFail("数据返回出错");
                    }
                },
                new HttpCallbacks.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // Every network error gives one message; the error details are discarded.
                        errorCallback.onFail("请求错误");
                    }
                }
        );
    }

    /**
     * Static bridge that the anonymous listener uses to call toUserInfo on the outer instance.
     */
    public static QfqUserInfo convertUser(UserInfoFetcher thiz, QfqUser user) {
        return thiz.toUserInfo(user);
    }
}
