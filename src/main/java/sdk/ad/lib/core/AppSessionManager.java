/*
 * Holds the app's identity and build settings in protected fields for a subclass or builder to
 * fill, and hands them out under the names the ad SDK asks for. Some getters expose one field
 * under another name, and two return a fixed or shared value rather than a field of their own.
 */
package sdk.ad.lib.core;

import java.util.Set;

/**
 * The app's settings that the ad SDK reads ({@link ads.config.AdSdkManager#sdkConfig}); filled by
 * {@link adsdk.open.core.api.AdSdkConfig.Builder}.
 */
public class AppSessionManager {
    protected String appId;
    protected String appName;
    protected String appSecret;
    protected String appChannel;
    protected String version;
    protected String packageName;
    protected boolean debug;
    protected String metaHash;
    protected Set<String> tags;

    public String getAppId() {
        return appId;
    }

    /**
     * Returns appId, the same value as getAppId.
     */
    public String getAppKey() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Backed by appSecret.
     */
    public String getPublisherKey() {
        return appSecret;
    }

    public String getDefaultChannel() {
        return appChannel;
    }

    /**
     * The tags set as stored; null until something fills it.
     */
    public Set<String> getChannelList() {
        return tags;
    }

    public String getClientVersion() {
        return version;
    }

    public String getAppPackage() {
        return packageName;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The ad configuration self-check runs in debug builds. */
    public boolean isConfigCheckEnabled() {
        // Follows the same debug flag as isDebug.
        return debug;
    }

    public boolean isSslIgnored() {
        // Always false, whatever the other fields hold.
        return false;
    }
}
