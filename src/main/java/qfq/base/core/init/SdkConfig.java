/*
 * Settings holder passed to the SDK at start. It holds text values such as the app name, channel,
 * ids and keys, plus flags for debug, beta servers, auto login, sharing, mixed web content and
 * full screen. Several getters are aliases of one field, so the channel and the beta flag can be
 * read under different names. Only some fields have setters in this class; the others start as
 * null or false.
 */
package qfq.base.core.init;

/**
 * The host's settings for the SDK, given to {@link app.qfq.host.sdk.QfqManager#init}; QfqManager fills in
 * the app name, channel, app id and MD5 at start.
 */
public class SdkConfig {
    private String appName;
    private String appChannel;
    private String appId;
    private String appMd5;
    private String appSecret;
    private boolean debug;
    private boolean beta;
    private String metaHash;
    private String weChatAppId;
    private String umengPushSecret;
    private String resourcePackageName;
    private boolean autoLogin;
    private boolean shareEnabled;
    private boolean mixedContentAllowed;
    private boolean fullScreen;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    /**
     * Alias of getAppChannel, as is getChannelId; all three read the same field.
     */
    public String getChannel() {
        return getAppChannel();
    }

    public String getChannelId() {
        return getAppChannel();
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Alias of isDebug.
     */
    public boolean isDebugMode() {
        return isDebug();
    }

    /** Test servers instead of the production ones. */
    public boolean isBeta() {
        return beta;
    }

    /**
     * isBetaEnv, isBetaMode and isTestMode all return the beta field.
     */
    public boolean isBetaEnv() {
        return isBeta();
    }

    public boolean isBetaMode() {
        return isBeta();
    }

    public boolean isTestMode() {
        return isBeta();
    }

    public String getMetaHash() {
        return metaHash;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    public void setWeChatAppId(String weChatAppId) {
        this.weChatAppId = weChatAppId;
    }

    public String getUmengPushSecret() {
        return umengPushSecret;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public boolean isMixedContentAllowed() {
        return mixedContentAllowed;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
