/*
 * Holds one shared ad-SDK state object: app context, session settings, server ad config, user,
 * oaid, device id and a queue of pending AdCallback listeners. init stores the context and
 * settings and starts MMKV, then requestConfig posts a config request through NetworkClient if
 * consent was given; applyAgreement does the same later, or reuses a cached config. A good reply
 * is kept in fields and in MMKV and starts the chain checkAndInit → initSdks → one platform init
 * path. Pending callbacks are then told the result once and removed. A timer refreshes the config
 * every 20 minutes without re-running init.
 */
package ads.config;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.weishu.reflection.Reflection;

import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqMatchInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUser;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqInit;
import app.sdk.common.tool.outer.net.QfqVolleyError;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.GlobalAdapter;

import sdk.ad.lib.core.AdCallback;
import sdk.ad.lib.core.AppSessionManager;
import sdk.ad.lib.core.network.NetworkClient;
import ad.http.callback.HttpCallbacks;
import app.ad.sdk.core.report.AdConfigChecker;
import ad.support.AppGuideManager;
import ad.support.AnalyticsManager;
import ad.support.SensorsDataUploader;
import app.ad.api.AdHelper;
import app.ad.api.AnalyticsHelper;
import app.config.BooleanCallback;
import ad.video.core.AdSelector;
import ad.video.core.AdStore;
import ad.video.core.ConfigPrefs;
import ad.video.core.DelayedTaskRunner;
import ad.video.core.DeviceUtils;
import ad.video.core.OaidHelper;
import ad.video.core.StringUtil;

/**
 * 广告SDK管理器
 * 用于初始化和管理广告SDK
 */
public class AdSdkManager {

    /**
     * Handler
     */
    public Handler handler;

    /**
     * Static flag set by either network listener in checkMatch and never cleared, so a timeout
     * fallback only fires before the first match reply of the process.
     */
    public static AtomicBoolean matchChecked = new AtomicBoolean(false);

    /**
     * Set true by requestConfig and by applyAgreement when a cached config exists; no code here
     * sets it back after a response arrives, so callers reading getRequesting only learn that a
     * request was started.
     */
    public static AtomicBoolean requesting = new AtomicBoolean(false);

    public String getVersion(){
        return "3.6.7.8";
    }

    /**
     * Makes the first loadAdConfig call on this instance return without a request; each later
     * timer call refetches the config.
     */
    public boolean firstRun = true;

    /**
     * Posts the device info (oaid only when non-empty) and on a valid reply stores the config and
     * runs the full startup chain; in all three outcomes (valid reply, bad reply, network error)
     * requestInitConfig is still posted.
     */
    public void sendConfigRequest(String oaid){
        QfqReqInfo info = new QfqReqInfo();
        if(!DeviceUtils.isNullOrEmpty(oaid)){
            info.setOaid(oaid);
        }
        NetworkClient.getInstance().postInfo(info, new HttpCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                QfqAdConfig config = gson.fromJson(response.toString(), QfqAdConfig.class);
                // A reply counts as valid only with a parsed object, a non-null model and status
                // 0; anything else goes to the failure branch.
                if(config != null && config.getModel() != null && config.getStatus() == 0){
                    adConfigJson = response.toString();
                    adConfigModel = config.getModel();
                    ConfigPrefs.writeInt(context, "qfq_turn", config.getModel().getTurn());
                    ConfigPrefs.writeInt(context, "qfq_ad_turn", config.getModel().getAdTurn());
                    saveDisplayFlag(config.getModel().getAdPopConfirm());
                    // Same MMKV key that getAdConfigModel reads, so a later launch can find a
                    // config before any network reply.
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdStore.resetDailyCounters(config.getModel());
                    // Must follow the assignment of adConfigModel, because initSdks reads the
                    // model to pick which ad platform path to start.
                    checkAndInit();
                    AnalyticsManager.getInstance().init(context);
                    ui.adapter.lib.core.AdapterRegistry.register(new GlobalAdapter());
                    // Sent after the SDKs are started, so listeners queued by init or
                    // applyAgreement see success only once the platforms have begun initializing.
                    notifyCallbacks(true, null);
                    prepareLibrary();
                    requestInitConfig();
                    AnalyticsHelper.trackAppProcessVisit();
                    // Starts the periodic refresh; startTimer keeps the first runner, so repeated
                    // successful replies do not stack timers.
                    startTimer();
                    AppGuideManager.getInstance().scheduleGuide(context);
                    // Run ad config checks when enabled
                    if (sdkConfig.isConfigCheckEnabled()) {
                        AdConfigChecker.check();
                    }
                }else {
                    notifyCallbacks(false, "QfqAdConfig对象实例有错，服务器返回出错");
                    requestInitConfig();
                }
            }
        }, new HttpCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                notifyCallbacks(false, error.getMessage());
                requestInitConfig();
            }
        });
    }


    /**
     * 静态实例引用
     */
    public static volatile AdSdkManager instance = null;
    /**
     * SDK配置信息
     */
    public AppSessionManager sdkConfig;
    /**
     * 广告配置信息
     */
    public QfqAdConfig.AdConfigModel adConfigModel;

    public String adConfigJson;


    /**
     * 应用上下文
     */
    public Context context;

    /**
     * 用户信息返回
     */
    public QfqUser user;

    /**
     * oaid
     */
    public String oaid;

    /**
     * 隐私协议授权状态
     */
    public boolean agreed;

    /**
     * 广告请求回调列表
     */
    public final List<AdCallback> callbacks = new ArrayList<>();
    /**
     * 设备ID缓存
     */
    public String deviceId;

    /**
     * 启动器
     */
    public OaidHelper starter;

    /**
     * 定时器
     */
    public DelayedTaskRunner timer;

    /**
     * 检查命中
     * @param callback CheckIsMatchCallback
     */
    public final void checkMatch(BooleanCallback callback){
        // Shared by both listeners and the timeout so that callback.onResult runs at most once,
        // whichever of them gets there first.
        final AtomicBoolean answered = new AtomicBoolean(false);
        NetworkClient.getInstance().post("CheckIsMatch", new HttpCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                matchChecked.set(true);
                // A reply that lands after the timeout still sets matchChecked but is not passed
                // on, since answered is already true.
                if(!answered.compareAndSet(false, true)) return;
                QfqMatchInfo info = new Gson().fromJson(response.toString(), QfqMatchInfo.class);
                if(info != null && info.getModel() != null){
                    boolean isMatch = info.getModel().isMatch();
                    callback.onResult(isMatch);
                }else {
                    // When the reply has no model it reports true, the same value used for network
                    // errors and the timeout.
                    callback.onResult(true);
                }
            }
        }, new HttpCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                matchChecked.set(true);
                if(!answered.compareAndSet(false, true)) return;
                callback.onResult(true);
            }
        });
        // new Handler() binds to the calling thread's Looper, so checkMatch must run on a thread
        // that has one, such as the main thread.
        handler = new Handler();
        // If neither listener above has run within 2000 ms, this reports true. A response that
        // arrives later is then ignored. matchChecked is static and never reset, so after
        // the first answer this fallback never fires again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!matchChecked.get() && answered.compareAndSet(false, true)){
                    callback.onResult(true);
                }
            }
        },2000);
    }

    public AdSdkManager(){}

    @Nullable
    public String getAppId(){
        // Uses the server app id only when it is positive, as a string (1234 → "1234"); with no
        // config or an id of 0 or below it falls back to the app key from sdkConfig, which may be
        // null.
        if(adConfigModel != null && adConfigModel.getAppId() > 0){
            return adConfigModel.getAppId() + "";
        }
        return getAppKey();
    }

    public final void initAtSdk(){
        try {
            // Copies only the dimension entries with non-empty values, e.g. {a:"x", b:""} becomes
            // {a:"x"}, and calls initCustomMap only if something is left; any exception here, such
            // as a null model, is swallowed so ATSDK.init below still runs.
            if(getAdConfigModel().getDimension() != null && getAdConfigModel().getDimension().size() > 0){
                Map<String, String> map = new HashMap<>();
                for(Map.Entry<String, String> entry : getAdConfigModel().getDimension().entrySet()){
                    if(!TextUtils.isEmpty(entry.getValue())) map.put(entry.getKey(), entry.getValue());
                }
                if(map.size() > 0) ATSDK.initCustomMap(map);
            }

        }catch (Exception e){
            // 自定义维度设置失败时继续初始化
        }
        ATSDK.integrationChecking(context);
        // Platform id and key both come from AdSelector under the "top_un" entry; ATSDK.init gets
        // them as returned, even when empty.
        String topunId = AdSelector.getPlatformId("top_un");
        String topunKey = AdSelector.getAppKey("top_un");
        ATSDK.init(context, topunId, topunKey);
    }

    /**
     * 初始化 Csj SDK
     */
    public final void initCsj(){
        String csjId = AdSelector.getPlatformId("csj");
        // CSJ starts only when AdSelector has a non-empty id for it; the init callback is empty,
        // so success or failure is not recorded anywhere.
        if (!DeviceUtils.isNullOrEmpty(csjId)){
            TTAdConfig csjAdConfig = new TTAdConfig.Builder()
                    .appId(csjId)
                    .useTextureView(true)
                    .appName(sdkConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(sdkConfig.isDebug())
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true)
                    .build();
            TTAdSdk.init(context, csjAdConfig, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                }
                @Override
                public void fail(int code, String msg) {
                }
            });
        }
    }

    //ks
    public final void initKs(){
        String ksAppId = AdSelector.getPlatformId("ks");
        // Kuaishou init is skipped when no app id is configured for "ks".
        if (!StringUtil.isEmpty(ksAppId)) {
            SdkConfig config =new SdkConfig.Builder()
                    .appId(ksAppId)
                    .showNotification(true)
                    .build();
            KsAdSDK.init(context.getApplicationContext(), config);
        }
    }

    /**
     * 初始化 Gdt SDK
     */
    public final void initGdt(){
        String gdtAppId = AdSelector.getPlatformId("gdt");
        // GDT init is skipped when no app id is configured for "gdt".
        if(!StringUtil.isEmpty(gdtAppId)) GDTADManager.getInstance().initWith(context.getApplicationContext(), gdtAppId);
    }

    /**
     * 检查并根据SDK版本初始化SDK
     */
    public final void checkAndInit(){
        // Only when getSdkVersion() is at most 25 and the OS check reports vivo is the config
        // consulted: a turn of 0 then skips all platform init; with a null config, or on any other
        // device, initSdks always runs.
        if(DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoOs()){
            if (getInstance().getAdConfigModel() != null && getInstance().getAdConfigModel().getTurn() == 0) return;
        }
        initSdks();
    }

    /**
     * 获取上下文
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Lazy singleton with double-checked locking; instance is volatile so other threads see a
     * fully built object, but it is public, so outside code can also replace it.
     */
    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取app key
     * @return String
     */
    @Nullable
    public String getAppKey(){
        if(sdkConfig != null && !DeviceUtils.isNullOrEmpty(sdkConfig.getAppKey())){
            return sdkConfig.getAppKey();
        }
        return null;
    }

    /**
     * 获取app name
     * @return String
     */
    @Nullable
    public String getAppName(){
        if(sdkConfig != null && !DeviceUtils.isNullOrEmpty(sdkConfig.getAppName())){
            return sdkConfig.getAppName();
        }
        return null;
    }


    /**
     * publisherKey
     * @return String
     */
    @Nullable
    public String getPublisherKey(){
        if(sdkConfig != null && !DeviceUtils.isNullOrEmpty(sdkConfig.getPublisherKey())){
            return sdkConfig.getPublisherKey();
        }
        return null;
    }

    /**
     * channel
     * @return String
     */
    @Nullable
    public String getChannel(){
        // Server channel takes priority; if it is missing or empty, the default channel from
        // sdkConfig is used, and null is returned when neither is set.
        if(adConfigModel != null && !DeviceUtils.isNullOrEmpty(adConfigModel.getChannel())){
            return adConfigModel.getChannel();
        }
        return getDefaultChannel();
    }

    /**
     * 默认channel
     * @return String
     */
    @Nullable
    public String getDefaultChannel(){
        if(sdkConfig != null && !DeviceUtils.isNullOrEmpty(sdkConfig.getDefaultChannel())){
            return sdkConfig.getDefaultChannel();
        }
        return null;
    }

    /**
     * 获取用户信息
     * @return QfqUser
     */
    @Nullable
    public QfqUser getUser() {
        return user;
    }

    /**
     * 设置用户信息
     * @param user QfqUser
     */
    public void setUser(QfqUser user) {
        this.user = user;
    }

    /**
     * 获取token2
     * @return String
     */
    @Nullable
    public String getToken() {
        return getToken2();
    }

    public static AtomicBoolean getRequesting() {
        return requesting;
    }

    public QfqAdConfig.AdConfigModel getAdConfig() {
        return getAdConfigModel();
    }

    public String getToken2() {
        // Token exists only inside the user's ext data; with no user, no ext or an empty token
        // this returns null.
        if(user != null && user.getExt() != null && !DeviceUtils.isNullOrEmpty(user.getExt().getToken())){
            return user.getExt().getToken();
        }
        return null;
    }

    /**
     * 获取user id
     * @return String
     */
    @Nullable
    public String getUserId() {
        if(user != null && !DeviceUtils.isNullOrEmpty(user.getModel().getId())){
            return user.getModel().getId();
        }
        return null;
    }

    /**
     * 获取ad配置信息
     * @return QfqAdConfigModel
     */
    @Nullable
    public QfqAdConfig.AdConfigModel getAdConfigModel() {
        // Lazily restores the model from the MMKV cache written by sendConfigRequest or
        // loadAdConfig; a missing, empty or unparsable cache leaves the field null, so the next
        // call tries again.
        if(adConfigModel == null){
            synchronized (AdSdkManager.this){
                try {
                    String json = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if(!DeviceUtils.isNullOrEmpty(json)){
                        Gson gson = new Gson();
                        QfqAdConfig config = gson.fromJson(json, QfqAdConfig.class);
                        if(config != null && config.getModel() != null){
                            adConfigModel = config.getModel();
                        }
                    }

                }catch (Exception e){
                    // 缓存解析失败时返回空
                }
            }
        }
        return adConfigModel;
    }

    /**
     * 获取oaid
     *
     * @return String
     */
    @Nullable
    public String getOaid() {
        // Read from MMKV only while the field is null, so a null result is retried on every call
        // until setOaid or the cache supplies a value.
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }

    /**
     * 设置oaid
     * @param oaid oaid
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * 请求配置
     */
    public final void requestConfig() {
        // Marks a request as started before sending; the oaid, when available, is sent with it.
        requesting.set(true);
        sendConfigRequest(getOaid());
    }

    public String getAdConfigJson(){
        return adConfigJson;
    }

    /**
     * SDK是否已经授权
     * @return boolean
     */
    public boolean isAgreed() {
        return agreed;
    }

    /**
     * 获取设备唯一ID
     *
     * @return String
     */
    @Nullable
    public String getDeviceId() {
        // No device id is produced before consent; afterwards it is computed once and cached, and
        // if DeviceUtils throws, the current value (possibly null) is returned and the next call
        // retries.
        if(!isAgreed()) return null;
        if (DeviceUtils.isNullOrEmpty(deviceId)) {
            try {
                if(context != null){
                    synchronized (this){
                        this.deviceId = DeviceUtils.getUniqueId(context);
                    }
                }
            }catch (Exception e){
                return deviceId;
            }
        }
        return deviceId;
    }

    /**
     * 授权方法
     * @param result 是否授权
     */
    public void applyAgreement(boolean result, AdCallback callback){
        // Queues the callback before any notify below so it receives this round's result; a
        // duplicate instance is not added twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        agreed = result;
        if(result){
            // With a cached config, consent leads straight to SDK init and success without a
            // network call; without one, the config is requested and the callback waits for
            // sendConfigRequest's result.
            if(AdSdkManager.getInstance().getAdConfigModel() != null){
                requesting.set(true);
                checkAndInit();
                notifyCallbacks(true, null);
            }else {
                requesting.set(false);
                requestConfig();
            }
        }else {
            // Declining fails and removes every queued callback, not just the one passed in.
            notifyCallbacks(false, "尚未执行权限申请");
        }
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /**
     * Ad平台 sdk 初始化
     */
    public final void initSdks(){
        // Exactly one path runs: a non-null top_unEnable in the config selects ATSDK; otherwise a
        // non-empty "csj_un" id selects AdSdkInitializer; otherwise CSJ, GDT and Kuaishou are each
        // started directly.
        if(getAdConfigModel() != null && getAdConfigModel().getTop_unEnable() != null){
            // Direct download in the CSJ adapter is turned on only when AdHelper.isAdReady() is
            // false.
            TTATInitManager.getInstance().setIsOpenDirectDownload(!AdHelper.isAdReady());
            initAtSdk();
        }else {
            String csjUnId = AdSelector.getPlatformId("csj_un");
            if(!DeviceUtils.isNullOrEmpty(csjUnId)) {
                AdSdkInitializer.init(context.getApplicationContext(), sdkConfig.getAppName(), csjUnId, sdkConfig.isDebug());
            }else{
                initOnMainThread();
                initGdt();
                initKs();
            }
        }
    }


    /**
     * 通知调用回调
     * @param result 请求结果
     * @param message 消息
     */
    public final synchronized void notifyCallbacks(boolean result, String message) {
        // Each queued callback is called once with the result and then removed, so a later notify
        // reaches only callbacks added since; synchronized together with addCallback.
        if (callbacks != null && !callbacks.isEmpty()) {
            Iterator<AdCallback> iterator = callbacks.iterator();
            while (iterator.hasNext()) {
                //遍历每一个回调函数
                AdCallback callback = iterator.next();
                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onFail(message);
                }
                iterator.remove();
            }
        }
    }

    /**
     * 添加回调
     * @param callback 回调
     */
    public final synchronized void addCallback(AdCallback callback) {
        if (callback == null) return;
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 初始化SDK
     * @param application  Application
     * @param sessionManager SdkConfig
     * @param callback AdCallback
     */
    public void init(final Application application, final AppSessionManager sessionManager, boolean agreeAgreement, final AdCallback callback){
        // Context and sdkConfig must be set before anything else, since most methods read them;
        // MMKV.initialize must run before initStorage, which reads MMKV through getOaid.
        context = application;
        sdkConfig = sessionManager;
        agreed = agreeAgreement;
        MMKV.initialize(application);
        Reflection.unseal(context);
        initStorage();
        if(agreed){
            addCallback(callback);
            requestConfig();
        }else {
            // When consent is missing the callback is told at once and not queued, so a later
            // applyAgreement call needs its own callback to hear the result.
            if(callback != null) callback.onFail("尚未执行权限申请");
        }
    }

    public final void initStorage(){
        // The oaid helper is started only when no oaid is stored in the field or MMKV.
        if(getOaid() == null){
            starter = new OaidHelper();
            starter.initOaid(context);
        }
    }

    public final void requestInitConfig(){
        // Sent with null listeners, so neither its reply nor its failure is observed.
        NetworkClient.getInstance().postInit(new QfqReqInit(), null, null);
    }

    public final void prepareLibrary(){
        try {
            // Any exception from the upload retry is swallowed so the startup chain in
            // sendConfigRequest continues.
            SensorsDataUploader.startUploadRetry();
        }catch (Exception e){
            return;
        }
    }

    /**
     * Timer-driven refresh: a valid reply updates the same fields and MMKV cache as
     * sendConfigRequest, but does not re-init SDKs, notify callbacks or save the display flag;
     * errors are ignored.
     */
    public final void loadAdConfig(){
        // 首次触发时跳过请求
        if(firstRun){
            firstRun = false;
            return;
        }
        QfqReqInfo info = new QfqReqInfo();
        // Reads the oaid field directly, not getOaid, so a value only present in MMKV is not sent.
        if(!DeviceUtils.isNullOrEmpty(oaid)){
            info.setOaid(oaid);
        }
        NetworkClient.getInstance().postInfo(info, new HttpCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                QfqAdConfig config = gson.fromJson(response.toString(), QfqAdConfig.class);
                if(config != null && config.getModel() != null && config.getStatus() == 0){
                    adConfigJson = response.toString();
                    adConfigModel = config.getModel();
                    ConfigPrefs.writeInt(context, "qfq_turn", config.getModel().getTurn());
                    ConfigPrefs.writeInt(context, "qfq_ad_turn", config.getModel().getAdTurn());
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdStore.resetDailyCounters(config.getModel());
                    AnalyticsHelper.trackAppProcessVisit();
                }
            }
        }, new HttpCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
            }
        });
    }

    public final void startTimer(){
        if (timer == null) {
            timer = new DelayedTaskRunner(new Handler(Looper.getMainLooper()));
            // 20 * 60 * 1000 = 1,200,000 ms, i.e. a 20-minute period, run on the main looper.
            timer.scheduleTask(AdSdkManager.this::loadAdConfig, 20 * 60 * 1000L, true);
        }
    }

    public final void initOnMainThread(){
        // CSJ init always happens on the main thread: it runs inline when already there and is
        // posted to the main looper otherwise, so it may finish after initGdt and initKs.
        if(Looper.getMainLooper() == Looper.myLooper()){
            initCsj();
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCsj();
                }
            });
        }
    }

    public void checkAdPermission(BooleanCallback callback){
        // The server match check runs only when the default channel is in sdkConfig's channel
        // list, e.g. list [a, b] with default b asks the server, default c gives true; a null or
        // empty list also gives true.
        if (sdkConfig.getChannelList() != null && sdkConfig.getChannelList().size() > 0){
            if(sdkConfig.getChannelList().contains(getDefaultChannel())){
                checkMatch(callback);
            }else {
                callback.onResult(true);
            }
        }else{
            callback.onResult(true);
        }
    }

    public final void saveDisplayFlag(int adPopConfirm){
        // Stores 0 under "dd" when adPopConfirm is positive and 1 otherwise, e.g. 2 → 0, while 0
        // or -1 → 1.
        int tag = adPopConfirm > 0 ? 0 : 1;
        MMKV.defaultMMKV().encode("dd", tag);
    }

    /**
     * Empty hook; calling it changes neither agreed nor the callback queue, unlike applyAgreement.
     */
    public void onAgreementStateChanged(boolean agree) { }

    public void handleAgreementChange(boolean agree) { }


}
