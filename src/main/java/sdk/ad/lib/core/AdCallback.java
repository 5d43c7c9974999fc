package sdk.ad.lib.core;

/**
 * Result of the ad SDK start ({@link ads.config.AdSdkManager#init}, {@link ads.config.AdSdkManager#applyAgreement}).
 */
public interface AdCallback {
    void onSuccess();

    void onFail(String msg);
}
