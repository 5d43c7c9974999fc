/*
 * Collects the start-up settings for the ad SDK through a builder. Builder makes one AdSdkConfig
 * up front, and each setter writes one field of it and returns the builder so calls can be
 * chained. build returns that same object. The written fields are not declared in AdSdkConfig, so
 * they come from AppSessionManager.
 */
package adsdk.open.core.api;

import java.util.Set;

import sdk.ad.lib.core.AppSessionManager;

/**
 * The configuration {@link AdSdk#init} starts the ad SDK with.
 */
public class AdSdkConfig extends AppSessionManager {

    public static class Builder {
        /**
         * build hands out this same object rather than a copy, so setters called after build still
         * change the config already returned, and a second build returns the identical instance.
         */
        private final AdSdkConfig config = new AdSdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            config.appChannel = appChannel;
            return this;
        }

        public Builder setVersion(String version) {
            config.version = version;
            return this;
        }

        public Builder setPackageName(String packageName) {
            config.packageName = packageName;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setMetaHash(String metaHash) {
            config.metaHash = metaHash;
            return this;
        }

        public Builder setTags(Set<String> tags) {
            // The set is stored as the reference passed in, so later changes to the caller's set
            // show up in the config.
            config.tags = tags;
            return this;
        }

        public AdSdkConfig build() {
            return config;
        }
    }
}
