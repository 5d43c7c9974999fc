/*
 * Sets up the host app's ad and user SDK in the main process, wires Umeng statistics and push,
 * WeChat login restoration and mini-program launching, and passes the initialisation outcome to
 * registered listeners. init only stores the config and builds an InitCallback; initSdkAsync or
 * requestPermission must follow, and both throw if init has not run. When the SDK reports ready,
 * onReady starts push, logs in with or without a saved WeChat openId, and installs the
 * mini-program launcher; every login path ends in notifyResult. All state sits in the public
 * fields of the single INSTANCE, which callbacks and callers read and change directly.
 */
package app.qfq.host.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.qfq.host.R;
import ran5.gj3.uirfvblwerlq.loader.QfqAdLoaderImpl;
import ran5.gj3.uirfvblwerlq.loader.QfqDataLoaderImpl;
import ran5.gj3.uirfvblwerlq.loader.QfqNetworkLoaderImpl;
import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;

import adsdk.open.core.api.AdSdk;
import adsdk.open.core.api.AdSdkConfig;
import adsdk.open.core.api.InitCallback;
import adsdk.open.core.api.UserService;
import app.abtest.AbTestManager;
import app.ad.api.AdHelper;
import app.ad.api.AnalyticsHelper;
import adsdk.open.core.api.config.AppSwitches;

import qfq.base.core.init.InitResultListener;
import qfq.base.core.init.SdkConfig;
import qfq.base.core.login.LoginInfo;
import app.module.core.wechat.LoginState;
import app.module.core.loader.StatisticsLoaderImpl;
import qfq.base.core.template.TemplateManager;
import app.user.ServerUrls;
import app.user.UserDataHub;
import app.user.UserInfo;
import app.ads.AppUtils;
import app.config.BooleanCallback;
import app.config.FeatureConfig;
import app.ads.ToastUtils;

import vip.qqf.common.QfqBaseInitializer;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.bean.QfqSdkInfo;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * SDK 初始化管理器，单例模式
 */
public class QfqManager {

    // ==================== 静态常量 ====================

    public static final String TAG = "QfqManager";

    // ==================== 单例 ====================

    public static final QfqManager INSTANCE = new QfqManager();

    /**
     * 应用前后台状态：切到前台为 true，切到后台为 false
     */
    public static final MutableLiveData<Boolean> initLiveData = new MutableLiveData<>();

    /**
     * 获取 QfqManager 单例实例
     */
    public static QfqManager getInstance() {
        return INSTANCE;
    }

    // ==================== 状态管理 ====================

    /** SDK 初始化回调 */
    public InitCallback initCallback;

    /**
     * 友盟推送消息处理对象
     */
    public UmengMessageHandler messageHandler;

    /**
     * 友盟通知点击回调对象
     */
    public UmengNotificationClickHandler clickHandler;

    /** 是否已申请权限 */
    public boolean requestPermission;

    /** 实际生效的配置对象 */
    public SdkConfig config;

    /** 登录信息 */
    public LoginInfo currentUser;

    /** 等待 SDK 初始化结果的回调 */
    public final List<InitResultListener> callbacks;

    /** SDK 初始化结果，未出结果时为 null */
    public Boolean initResult;

    /** 当前登录状态：0 初始，1 未登录，3 取消登录，4 登录中 */
    public byte state;

    /** 绑定微信失败后的重试次数 */
    public int counter;

    // ==================== 构造函数 ====================

    public QfqManager() {
        // The list is created once and never replaced; reset clears it in place, so listeners
        // added before init are dropped.
        callbacks = new ArrayList<>();
        initResult = null;
        state = 0;
        counter = 0;
    }

    // ==================== 公共 API：初始化 ====================

    /**
     * SDK 初始化接口，初始化 SDK 时无需同意《用户协议》及《隐私政策》
     *
     * @param application 应用
     * @param config      SDK 配置
     */
    public void init(Application application, SdkConfig config) {
        // 埋点
        QfqStatistics.init(new StatisticsLoaderImpl());

        // 只在主进程中初始化
        if (!AppUtils.isMainProcess(application)) {
            // In any other process init returns before config is stored, so INSTANCE keeps a null
            // config there and initSdkAsync returns early for the same reason.
            return;
        }

        // The null check runs after the process check, so a null config passed from a non-main
        // process goes unreported.
        if (config == null) {
            throw new IllegalArgumentException();
        }

        // 重置为初始化前状态
        reset();

        // Sent only from the main process and after reset; QfqStatistics.init above runs in every
        // process because it comes before the process check.
        QfqStatistics.create("app_init_w")
                .params("init_state_w", "主进程初始化")
                .send();

        // 监听应用前后台切换
        registerLifecycleObserver();

        // The caller's own SdkConfig is kept and then changed in place, so the filled-in name,
        // channel, appId and md5 also show on the object the caller passed.
        this.config = config;

        // 如果未设置应用名称，则使用 R.string.app_name
        if (TextUtils.isEmpty(config.getAppName())) {
            this.config.setAppName(application.getString(R.string.app_name));
        }

        // 获取推广渠道
        this.config.setAppChannel(getChannel(application));

        // 获取 manifest 中配置的 APPID
        String appId = AppUtils.getMetaDataValue(application, "QFQ_APP_ID");
        // Manifest meta-data replaces a code-supplied appId only when it is non-empty; an absent
        // or empty entry keeps whatever the config already held.
        if (!TextUtils.isEmpty(appId)) {
            this.config.setAppId(appId);
        }

        // 获取 manifest 中配置的 APPMD5
        String appMd5 = AppUtils.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMd5)) {
            this.config.setAppMd5(appMd5);
        }

        // 初始化结果回调
        this.initCallback = new InitCallback() {

            // Runs after AdSdk.init or AdSdk.start reports success. Push comes first, then login,
            // then WeChat; in auto-login mode restoreLoginState may end in notifyResult(false)
            // with state 1, while otherwise login runs with a null openId and state 4.
            @Override
            public void onReady() {
                // 初始化友盟 / 推送
                initPushAndStatistics(application, config);

                // 登录逻辑：恢复微信登录状态或直接登录
                if (getConfig().isAutoLogin()) {
                    restoreLoginState(application);
                } else {
                    state = 4;
                    loginWithWxOpenId(application, null);
                }

                // 初始化微信
                initWeChat(application);
            }

            @Override
            public void onFailed(String errorMsg) {
                // State returns to 0, and because notifyResult(false) keeps its listeners, a later
                // successful start through requestPermission or initSdkAsync still reaches them.
                state = 0;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");

                // 回调初始化失败
                notifyResult(false);
            }
        };

        // 是否在初始化 SDK 前向用户请求权限
        this.requestPermission = shouldRequestPermission(application);
    }

    /**
     * 初始化 channel 进程（初始化 SDK 时无需同意《用户协议》及《隐私政策》）
     */
    public void initChannelProcess(Application application, SdkConfig config) {
        // Only a process whose name ends in ":channel" continues. It fills a config the same way
        // init does but never stores it in INSTANCE or builds an InitCallback, so this process
        // gets the Umeng setup and nothing else.
        String currentProcess = AppUtils.getProcessName(application);
        if (!currentProcess.endsWith(":channel")) {
            return;
        }

        if (config == null) {
            throw new IllegalArgumentException();
        }

        // 如果未设置应用名称，则使用 R.string.app_name
        if (TextUtils.isEmpty(config.getAppName())) {
            config.setAppName(application.getString(R.string.app_name));
        }

        // 获取推广渠道
        config.setAppChannel(getChannel(application));

        // 获取 manifest 中配置的 APPID
        String appId = AppUtils.getMetaDataValue(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            config.setAppId(appId);
        }

        // 获取 manifest 中配置的 APPMD5
        String appMd5 = AppUtils.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appMd5)) {
            config.setAppMd5(appMd5);
        }

        // 初始化推送
        initPushAndStatistics(application, config);
    }

    /**
     * SDK 初始化成功后：加载 A/B 测试分组与应用配置开关（按登录用户下发）
     */
    public void afterInitSuccess(Context context) {
        // Loads A/B groups first, then feature switches; the context argument is not used.
        AbTestManager.getInstance().loadAbTests();
        FeatureConfig.getInstance().requestConfig();
    }

    // ==================== 公共 API：权限 ====================

    /**
     * 向用户请求权限
     */
    public void requestPermission(Context context) {
        // Guards run in order: main process only, at most once per process, init must already have
        // built initCallback, and the server-side block switch stops the request without marking
        // it done.
        if (!AppUtils.isMainProcess(context)) {
            return;
        }

        if (requestPermission) {
            return;
        }

        if (initCallback == null) {
            throw new IllegalArgumentException();
        }

        // 权限请求被关闭，则不继续执行
        if (AppSwitches.getInstance().isPermissionBlocked()) {
            return;
        }

        // 设为已申请
        requestPermission = true;

        // The persisted flag makes shouldRequestPermission return true on the next launch, so
        // later launches start the SDK in permission mode directly.
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", true);

        // 重置初始化结果
        initResult = null;

        // Clearing initResult first makes isSdkInitSuccess read false until the restarted SDK
        // answers; the same initCallback is reused, so onReady runs the push, login and WeChat
        // steps again.
        AdSdk.start(true, initCallback);
    }

    // ==================== 公共 API：状态查询 ====================

    public static MutableLiveData<Boolean> getInitLiveData() {
        return initLiveData;
    }

    /**
     * 获取 SDK 是否初始化成功
     */
    public boolean isSdkInitSuccess() {
        // Null means no outcome yet and reads as false, the same as a failed one.
        Boolean result = initResult;
        return result != null && result;
    }

    /**
     * 取消登录
     */
    public void cancelLogin() {
        // Marks the user-cancelled state and reports failure; listeners stay registered because
        // the result is false.
        state = 3;
        notifyResult(false);
    }

    /**
     * 当前状态是否为 1、2 或 3
     */
    public boolean isRealNameRequired() {
        byte current = state;
        // States 1, 2 and 3 give true; 0 and 4 give false.
        if (current != 1 && current != 2 && current != 3) {
            return false;
        }
        return true;
    }

    /**
     * 获取当前状态
     */
    public byte getState() {
        return state;
    }

    /**
     * 获取 {@link SdkConfig} 配置
     */
    public SdkConfig getConfig() {
        return config;
    }

    /**
     * Answers whether the app's own feed features (home feed, resident notification, float ball)
     * are on: the server's "newhomeFeed" switch.
     */
    public void requestFeedAdEnable(BooleanCallback callback) {
        // The answer comes asynchronously through the callback from FeatureConfig and is not
        // cached here.
        FeatureConfig.getInstance().queryFeatureFlag("newhomeFeed", callback);
    }

    /**
     * 添加回调
     * 已有初始化结果时立即回调；未成功时放进列表中，在 SDK 初始化有结果后被回调
     */
    public void addCallback(InitResultListener callback) {
        // With result true the listener is called once and not stored; with result false it is
        // called with false and also stored, so it hears a later retry; with no result yet it is
        // only stored. contains uses equals, so the same listener is never stored twice.
        if (initResult != null) {
            callback.onInitResult(isSdkInitSuccess());
            if (isSdkInitSuccess()) {
                return;
            }
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 设置当前状态
     */
    public void updateState(byte state) {
        this.state = state;
    }

    /**
     * 获取登录信息
     */
    public LoginInfo getCurrentUser() {
        return currentUser;
    }

    // ==================== 公共 API：SDK 内部调用 ====================

    /**
     * SDK 内部初始化
     */
    public void initSdkAsync(Application application) {
        // After one success, further calls do nothing; after a failure, a new call builds a fresh
        // AdSdkConfig and tries again.
        if (!AppUtils.isMainProcess(application) || isSdkInitSuccess()) {
            return;
        }

        // Requires init to have run in this process first, because both the config and the
        // callback come from init.
        if (config == null || initCallback == null) {
            throw new IllegalArgumentException();
        }

        // 初始化 SDK
        AdSdkConfig.Builder appSessionBuilder = new AdSdkConfig.Builder();
        // Values come from the config as init completed it, including the manifest appId and the
        // resolved channel.
        appSessionBuilder.setAppId(config.getAppId());
        appSessionBuilder.setAppName(config.getAppName());
        appSessionBuilder.setAppChannel(config.getAppChannel());
        appSessionBuilder.setVersion("4.0.4");
        appSessionBuilder.setPackageName(application.getPackageName());
        appSessionBuilder.setAppSecret(config.getAppSecret());
        appSessionBuilder.setDebug(config.isDebug());
        appSessionBuilder.setMetaHash(config.getMetaHash());

        // The tag set is built as an anonymous HashSet subclass holding one fixed tag.
        appSessionBuilder.setTags(new HashSet<String>() {{
            add("20002");
        }});

        AdSdkConfig appSession = appSessionBuilder.build();

        // 重置初始化结果
        initResult = null;

        // 是否在初始化 SDK 前向用户请求权限
        if (!requestPermission) {
            // The two branches differ only in the third argument, which passes the
            // requestPermission flag read by init or set by requestPermission.
            AdSdk.init(application, appSession, false, initCallback);
            return;
        }
        AdSdk.init(application, appSession, true, initCallback);
    }

    /**
     * 获取微信的 appId
     */
    public String getWeChatAppId(Context context) {
        // The config value wins; if it is empty the template's id is used and written back into
        // config so later calls skip the template lookup. The result is empty or null when neither
        // source has one, and config must already be set by init.
        String appId = config.getWeChatAppId();
        if (TextUtils.isEmpty(appId)) {
            QfqTemplate template = TemplateManager.getInstance().getTemplate();
            if (template != null) {
                appId = template.getWeChatAppID();
                config.setWeChatAppId(appId);
            }
        }
        return appId;
    }

    // ==================== 内部流程 ====================

    /**
     * 注册应用生命周期，在应用前后台切换时更新 LiveData
     */
    public final void registerLifecycleObserver() {
        // Each call adds another observer. ON_START sets true and ON_STOP sets false; the process
        // lifecycle delivers these on the main thread, which LiveData.setValue requires.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                initLiveData.setValue(Boolean.FALSE);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                initLiveData.setValue(Boolean.TRUE);
            }
        });
    }

    /**
     * 重置为初始化前状态
     */
    public final void reset() {
        // Restores the constructor's values and also clears the permission flag and the login
        // info, so a second init starts from scratch.
        callbacks.clear();
        initResult = null;
        state = 0;
        counter = 0;
        requestPermission = false;
        currentUser = null;
    }

    /**
     * 获取友盟渠道
     */
    public static String getUmengChannel(Context context) {
        // A missing meta-data bundle throws and gives null, while a bundle without the key gives
        // the four-character string "null" through String.valueOf.
        try {
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.get("UMENG_CHANNEL"));
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 获取推广渠道，友盟渠道为 "0" 时使用 HumeSDK 的渠道
     */
    public static String getChannel(Context context) {
        String channel = getUmengChannel(context);
        // Only the exact value "0" is replaced: with a HumeSDK channel of "abc" the result is
        // "abc", and with an empty HumeSDK channel it stays "0". Any other value, including null,
        // is returned unchanged.
        if ("0".equals(channel)) {
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                channel = humeChannel;
            }
        }
        return channel;
    }

    /**
     * 恢复登录状态，没有微信 openId 时回调失败
     */
    public void restoreLoginState(Context context) {
        // An empty default means a missing openId takes the failure branch.
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            state = 1;
            notifyResult(false);
            return;
        }

        // State 4 marks a login in progress; loginWithWxOpenId leaves it unchanged on both success
        // and failure.
        state = 4;
        loginWithWxOpenId(context, openId);
    }

    /**
     * 微信登录
     */
    public final void loginWithWxOpenId(Context context, String openId) {
        // The extra parameters object is always empty; the openId is null when the caller is not
        // in auto-login mode.
        JSONObject extraParams = new JSONObject();
        AdSdk.getUserService().login(openId, extraParams, new UserService.LoginCallback() {
            // 登录成功
            @Override
            public void onLoginSuccess(QfqUserInfo userInfo, String rawData) {
                // Binding runs only in auto-login mode. User info parsed from rawData is set
                // before listeners are told of success, while fetchUserInfo and any binding answer
                // arrive later and may overwrite it.
                AnalyticsHelper.setDeviceProfile(false);
                if (getConfig().isAutoLogin()) {
                    bindWeChatInfo(context);
                }
                fetchUserInfo(context);

                // 更新用户信息
                QfqBaseDataModel model = (QfqBaseDataModel) QfqStringUtil.fromJson(rawData,
                        new TypeToken<QfqBaseDataModel<UserInfo>>() {
                        }.getType());
                // A parse failure or an empty model skips the update but still reports success
                // below.
                if (model != null && model.model != null) {
                    UserDataHub.getInstance().setUserInfo((UserInfo) model.model);
                }

                // SDK 信息
                sendSdkInfo();

                // 通知结果
                notifyResult(true);
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                // The state stays at 4 on failure; listeners stay registered for a later retry.
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                notifyResult(false);
            }
        });
    }

    /**
     * 绑定微信信息
     */
    public void bindWeChatInfo(Context context) {
        // Nothing is sent when binding already succeeded or no WeChat detail was saved, and the
        // shared login state is set to logged out in both cases.
        String bindWxJson = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindWxSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        if (bindWxSuccess || TextUtils.isEmpty(bindWxJson)) {
            LoginState.getInstance().setLoggedIn(false);
            return;
        }

        JSONObject parseJsonObj = null;
        try {
            parseJsonObj = new JSONObject(bindWxJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Invalid stored JSON is logged and treated like missing data.
        if (parseJsonObj == null) {
            LoginState.getInstance().setLoggedIn(false);
            return;
        }

        // Captured before the request so both response branches can pass them to applyLoginInfo.
        final String headImgUrl = parseJsonObj.optString("headimgurl");
        final String nickName = parseJsonObj.optString("nickname");

        // 准备请求参数
        QfqHttpUtil request = QfqHttpUtil.createPost(ServerUrls.baseUrlNb(), "share/bindwechat");
        request.addParam("wechatId", getWeChatAppId(context));
        request.addParam("openId", parseJsonObj.optString("openid"));
        request.addParam("unionId", parseJsonObj.optString("unionid"));
        request.addParam("nickname", parseJsonObj.optString("nickname"));
        request.addParam("sex", parseJsonObj.optInt("sex"));
        request.addParam("province", parseJsonObj.optString("province"));
        request.addParam("city", parseJsonObj.optString("city"));
        request.addParam("headImgUrl", parseJsonObj.optString("headimgurl"));
        request.addParam("country", parseJsonObj.optString("country"));
        request.addParam("language", parseJsonObj.optString("language"));
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The server's already-bound message counts as success. Any other error retries
                // once: with counter 0 it becomes 1 and the request is sent again, and a second
                // error shows a toast and logs out. Only reset sets counter back to 0, so one
                // retry is allowed per init.
                if (!"该微信号已绑定，无需重复绑定".equals(errorMsg)) {
                    if (counter == 0) {
                        // 重试一次
                        counter++;
                        bindWeChatInfo(context);
                    } else {
                        ToastUtils.showToast(context, errorMsg);
                        LoginState.getInstance().setLoggedIn(false);
                    }
                } else {
                    // Unlike onSuccess, this branch does not refresh user info from the server.
                    applyLoginInfo(headImgUrl, nickName);
                    LoginState.getInstance().setLoggedIn(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                }
            }

            @Override
            public void onSuccess(JSONObject model) {
                super.onSuccess(model);
                // Saving the flag first makes any later bindWeChatInfo call return at its first
                // check.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                applyLoginInfo(headImgUrl, nickName);
                fetchUserInfo(context);
                LoginState.getInstance().setLoggedIn(true);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void fetchUserInfo(Context context) {
        // Errors are handled only by the base callback; a null body leaves the cached user
        // unchanged.
        QfqHttpUtil.createGet(ServerUrls.baseUrlNb(), "v1/getuser")
                .execute(new QfqHttpUtil.JsonCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo model) {
                        super.onSuccess(model);
                        if (model != null) {
                            UserDataHub.getInstance().setUserInfo(model);
                        }
                    }
                });
    }

    /**
     * 绑定分享码
     */
    public void bindShareCode(Context context) {
        UserInfo localUser = UserDataHub.getInstance().getUserInfo();
        // All four conditions must hold: sharing enabled, a cached user, a new member and no share
        // code yet; the code then comes from clipboard text that AppUtils accepts as valid.
        if (getConfig().isShareEnabled() && localUser != null && localUser.isNewMember
                && TextUtils.isEmpty(localUser.shareCode)) {
            final String shareCode = AppUtils.getValidClipboardText(context);
            if (!TextUtils.isEmpty(shareCode)) {
                QfqHttpUtil request = QfqHttpUtil.createPost(ServerUrls.baseUrlNb(), "v1/bindsharecode");
                request.addParam("shareCode", shareCode);
                request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject model) {
                        super.onSuccess(model);
                        // The cached user is read again on success, so the code lands on whichever
                        // UserInfo is current at that moment.
                        UserDataHub.getInstance().getUserInfo().shareCode = shareCode;
                    }
                });
            }
        }
    }

    /**
     * 通知 SDK 初始化成功并保存 SDK 信息
     */
    public final void sendSdkInfo() {
        // Combines config values, AdHelper ad settings, the app-open switch and new loader
        // instances; config must be set, as after init.
        QfqSdkInfo qfqSdkInfo = new QfqSdkInfo();
        qfqSdkInfo.setDebug(config.isDebug());
        qfqSdkInfo.setAppId(config.getAppId());
        qfqSdkInfo.setAppName(config.getAppName());
        qfqSdkInfo.setAppChannel(config.getAppChannel());
        qfqSdkInfo.setTurn(AdHelper.getTurn());
        qfqSdkInfo.setAdTurn(AdHelper.getAdTurn());
        qfqSdkInfo.setExAdTurn(AdHelper.getExAdTurn());
        qfqSdkInfo.setAppOpen(AppSwitches.getInstance().getAppOpen());
        qfqSdkInfo.setMemberId(AdHelper.getMemberId());
        qfqSdkInfo.setCsjId(AdHelper.getCsjId());
        qfqSdkInfo.setQfqAdLoader(new QfqAdLoaderImpl());
        qfqSdkInfo.setQfqDataLoader(new QfqDataLoaderImpl());
        qfqSdkInfo.setQfqNetworkLoader(new QfqNetworkLoaderImpl());
        qfqSdkInfo.setAdPopConfirm(AdHelper.getAdPopConfirm());

        // SDK 初始化成功
        QfqBaseInitializer.notifySdkInitSuccess(qfqSdkInfo);

        // 保存 sdkInfo
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(qfqSdkInfo));
    }

    /**
     * 保存用户信息（头像、昵称）
     */
    public final void applyLoginInfo(String headImgUrl, String nickName) {
        // Does nothing until a user info object exists; otherwise sets wechatStatus to 1 and
        // copies the WeChat avatar and nickname onto it.
        if (UserDataHub.getInstance().getUserInfo() != null) {
            UserDataHub.getInstance().getUserInfo().wechatStatus = 1;
            UserDataHub.getInstance().getUserInfo().icon = headImgUrl;
            UserDataHub.getInstance().getUserInfo().nickname = nickName;
        }
    }

    /**
     * 通知初始化结果，成功后清空回调
     */
    public final void notifyResult(boolean result) {
        // Failure keeps the listeners so they hear a later attempt too; success clears them, after
        // which addCallback answers new listeners directly.
        initResult = result;
        for (InitResultListener callback : callbacks) {
            callback.onInitResult(result);
        }
        if (result) {
            callbacks.clear();
        }
    }

    /**
     * 是否需在 SDK 初始化之前请求权限
     */
    public static boolean shouldRequestPermission(Context context) {
        // Returns false until the privacy screen has been shown. After that a saved true wins;
        // otherwise the current storage permission decides and is saved, so a first check with
        // both permissions granted stores true and a later revoke no longer changes the answer.
        if (!QfqPrivacyActivity.hasShow(context)) {
            return false;
        }
        if (QfqPreferencesUtil.getBoolean(context, "hasRequestPermission", false)) {
            return true;
        }
        boolean granted = hasStoragePermission(context);
        QfqPreferencesUtil.putBoolean(context, "hasRequestPermission", granted);
        return granted;
    }

    /**
     * 是否已有存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Both write and read storage must be granted; below Android M permissions are granted at
        // install, so the answer is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    // ==================== 静态方法 ====================

    /**
     * 上传友盟 DeviceToken，成功后保存到本地
     */
    public static void uploadDeviceToken(String deviceToken) {
        // The token goes to the general base URL, not the one used for binding and user calls.
        QfqHttpUtil request = QfqHttpUtil.newRequest();
        request.setBaseUrl(ServerUrls.baseUrl());
        request.setPath("Home/UmengDeviceToken");
        request.addParam("deviceToken", deviceToken);
        request.execute(new QfqHttpUtil.JsonCallback<String>(String.class) {
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onSuccess(String model) {
                super.onSuccess(model);
                // The stored token is rewritten only when it differs from the saved one; an upload
                // error leaves the old value.
                if (!MMKV.defaultMMKV().decodeString("UMENG_TOKEN", "").equals(deviceToken)) {
                    MMKV.defaultMMKV().encode("UMENG_TOKEN", deviceToken);
                }
            }
        });
    }

    /**
     * 设置拉起微信小程序的方式，动态配置微信 APP Id
     */
    public static void initWeChat(Context context) {
        // No launcher is installed when no WeChat appId can be found, so mini-program launches
        // requested through the user service have no handler here.
        UserService userService = AdSdk.getUserService();
        String weChatAppId = getInstance().getWeChatAppId(context);
        if (!TextUtils.isEmpty(weChatAppId)) {
            userService.setMiniProgramLauncher((userName, path) -> {
                // A WeChat API object is created for each launch from the context and appId
                // captured when the launcher was set.
                IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName; // 填小程序原始 id
                req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 正式版
                api.sendReq(req);
            });
        }
    }

    /**
     * 初始化友盟统计与推送
     */
    public final void initPushAndStatistics(Context context, SdkConfig config) {
        // Umeng statistics are always started; push is set up only when a push secret is
        // configured.
        String pushSecret = config.getUmengPushSecret();
        UMConfigure.setLogEnabled(config.isDebug());
        UMConfigure.init(context, null, config.getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        if (!TextUtils.isEmpty(pushSecret)) {
            PushAgent pushAgent = PushAgent.getInstance(context);
            if (!TextUtils.isEmpty(config.getResourcePackageName())) {
                pushAgent.setResourcePackageName(config.getResourcePackageName());
            }
            pushAgent.register(new UPushRegisterCallback() {
                @Override
                public void onFailure(String errCode, String errDesc) {
                }

                @Override
                public void onSuccess(String deviceToken) {
                    uploadDeviceToken(deviceToken);
                }
            });
            // Handlers are applied only if they were assigned before this runs, so they must be
            // set before onReady or initChannelProcess.
            UmengMessageHandler handler = messageHandler;
            if (handler != null) {
                pushAgent.setMessageHandler(handler);
            }
            if (clickHandler != null) {
                pushAgent.setNotificationClickHandler(clickHandler);
            }
            // Both onAppStart and automatic page collection run only in the main process, so the
            // channel process gets registration and handlers without them.
            if (AppUtils.isMainProcess(context)) {
                pushAgent.onAppStart();
            }
        }
        if (AppUtils.isMainProcess(context)) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }
}
