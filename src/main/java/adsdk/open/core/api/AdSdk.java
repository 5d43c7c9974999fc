package adsdk.open.core.api;

import android.app.Application;

import org.json.JSONObject;

import ads.adapter.UserInfoFetcher;
import ads.config.AdSdkManager;
import ads.sdk.mediation.core.UserInfoSource;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;
import sdk.ad.lib.core.AdCallback;

/**
 * Entry point of the ad SDK for the host: start ({@link AdSdkManager#init}), the user's agreement
 * ({@link AdSdkManager#applyAgreement}) and the user service.
 */
public class AdSdk {
    private static final UserInfoFetcher USER_INFO = new UserInfoFetcher();
    private static final AppUserService USER_SERVICE = new AppUserService();

    /**
     * Starts the SDK; with agreed false it only prepares and reports a failure until {@link #start} is called.
     */
    public static void init(Application application, AdSdkConfig config, boolean agreed, InitCallback callback) {
        AdSdkManager.getInstance().init(application, config, agreed, toAdCallback(callback));
    }

    /** Passes on the user's answer to the agreement; true requests the ad configuration. */
    public static void start(boolean agreed, InitCallback callback) {
        AdSdkManager.getInstance().applyAgreement(agreed, toAdCallback(callback));
    }

    public static UserService getUserService() {
        return USER_SERVICE;
    }

    private static final AdSdk INSTANCE = new AdSdk();

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /** The ad preloader for screens of this activity. */
    public adsdk.core.api.base.AdController getController(android.app.Activity activity) {
        return new adsdk.core.api.base.AdController(activity);
    }

    /** The launcher the host set for WeChat mini programs, or null. */
    public static UserService.MiniProgramLauncher getMiniProgramLauncher() {
        return USER_SERVICE.launcher;
    }

    private static AdCallback toAdCallback(InitCallback callback) {
        if (callback == null) {
            return null;
        }
        return new AdCallback() {
            @Override
            public void onSuccess() {
                callback.onReady();
            }

            @Override
            public void onFail(String msg) {
                callback.onFailed(msg);
            }
        };
    }

    private static class AppUserService implements UserService {
        private MiniProgramLauncher launcher;

        @Override
        public void login(String openId, JSONObject params, LoginCallback callback) {
            USER_INFO.submitParams(openId, params, new UserInfoSource.ErrorCallback() {
                @Override
                public void onSuccess(QfqUserInfo userInfo, String raw) {
                    callback.onLoginSuccess(userInfo, raw);
                }

                @Override
                public void onFail(String msg) {
                    callback.onLoginFailed(msg);
                }
            });
        }

        @Override
        public void setMiniProgramLauncher(MiniProgramLauncher launcher) {
            this.launcher = launcher;
        }
    }
}
