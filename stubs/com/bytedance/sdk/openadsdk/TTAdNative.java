// Stand-in for the Pangle ad SDK's loader: each load answers on the main thread with one placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * No load goes to the network; each returns one placeholder ad.
 */
public class TTAdNative {
    static final int ERROR_CODE_ID = 1;
    static final String ERROR_MSG = "code id must be a number";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (!TTAdSdk.validId(slot.codeId)) {
            TTAdSdk.MAIN.post(() -> listener.onError(ERROR_CODE_ID, ERROR_MSG));
            return;
        }
        TTAdSdk.MAIN.post(() -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context))));
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!TTAdSdk.validId(slot.codeId)) {
            TTAdSdk.MAIN.post(() -> listener.onError(ERROR_CODE_ID, ERROR_MSG));
            return;
        }
        TTAdSdk.MAIN.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    /**
     * The timeout is ignored and onTimeout is never called, unlike the Pangle SDK, which calls it
     * when loading runs past timeoutMs.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        if (!TTAdSdk.validId(slot.codeId)) {
            TTAdSdk.MAIN.post(() -> listener.onError(ERROR_CODE_ID, ERROR_MSG));
            return;
        }
        TTAdSdk.MAIN.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }
}
