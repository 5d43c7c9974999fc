package adsdk.open.core.api;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;

/**
 * Login against the app server ({@link AdSdk#getUserService()}).
 */
public interface UserService {
    /** Logs in (binds) the user, with the WeChat openId when there is one. */
    void login(String openId, JSONObject params, LoginCallback callback);

    void setMiniProgramLauncher(MiniProgramLauncher launcher);

    interface LoginCallback {
        void onLoginSuccess(QfqUserInfo userInfo, String rawData);

        void onLoginFailed(String errorMsg);
    }

    /** Opens a WeChat mini program: its original id and the page path. */
    interface MiniProgramLauncher {
        void launch(String userName, String path);
    }
}
