package ads.sdk.mediation.core;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;

/**
 * The SDK's user: the current one, and binding a user on the app server
 * ({@link ads.adapter.UserInfoFetcher}).
 */
public interface UserInfoSource {
    QfqUserInfo getUserInfo();

    void setCallback(Callback callback);

    void notifyResult(String token, String message);

    /** Binds the user with these parameters; a non-empty id replaces the parameters' "id". */
    void submitParams(String id, JSONObject params, ErrorCallback callback);

    void bindDefault(ErrorCallback callback);

    interface Callback {
        void onResult(String token, String msg);
    }

    interface ErrorCallback {
        void onSuccess(QfqUserInfo userInfo, String raw);

        void onFail(String msg);
    }
}
