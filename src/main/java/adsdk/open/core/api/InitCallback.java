package adsdk.open.core.api;

/**
 * Result of {@link AdSdk#init} and {@link AdSdk#start}.
 */
public interface InitCallback {
    void onReady();

    void onFailed(String errorMsg);
}
