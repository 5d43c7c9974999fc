/*
 * Loads and shows a mediation SDK splash ad through a shared cache trigger keyed by channel and ad
 * id. The bid and showInContainer methods both hand this adapter and a callback to cacheTrigger.
 * If waterfall is forced and the SDK config has not loaded, they first wait for the config-load
 * callback. The trigger then drives load, show(GMSplashAd, ...) and notifyFailure. splashContainer
 * is shared state: showInContainer sets it, and both load's failure path and show read it. show
 * draws into whatever container was last stored.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

import ads.sdk.mediation.core.AdCallback;
import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.config.AdSdkManager;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;

public class SplashAdAdapter extends BaseAd implements AdCallback, AdEventSink, AdCacheTrigger.AdLoader<GMSplashAd, AdCallback.SplashCallback> {

    public AdCacheTrigger cacheTrigger;
    public ViewGroup splashContainer;
    public boolean adShown;

    public SplashAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String coin, Activity activity) {
        super(slot, adInfo, coin, activity, false);
        adShown = false;
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the trigger key is never null.
        cacheTrigger = new AdCacheTrigger<>(channel, 1, adId == null ? "" : adId);
    }

    @Override public void bid(@NonNull BidModule.ResultCallback callback) {
        // The code waits only when both conditions hold. The listener unregisters itself on first
        // delivery, so the trigger is registered once. Otherwise it registers at once.
        if (isWaterfallForced() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cacheTrigger.addSdkListener(SplashAdAdapter.this, callback);
                }
            });
        } else {
            cacheTrigger.addSdkListener(SplashAdAdapter.this, callback);
        }
    }

    /** 显示广告 */
    @Override public void show(ViewGroup container, @NonNull AdCallback.SplashCallback callback) {
        // Passing preload true means the trigger is not cancelled before this listener is added.
        showInContainer(container, callback, true);
    }

    /**
     * 加载并且展示开屏广告
     */
    @Override public void showInContainer(ViewGroup container, @NonNull AdCallback.SplashCallback callback, boolean preload) {
        // The container is stored before the visibility check, so even a rejected call replaces
        // the container that a later show or load failure uses.
        splashContainer = container;
        // An invisible container ends the call with error 11100, and nothing is registered with
        // the trigger.
        if (container.getVisibility() != View.VISIBLE) {
            callback.onError(11100, "启动图容器必须可见", getExtra());
            return;
        }
        // Only a non-preload call cancels the trigger before adding the listener.
        if (!preload) cacheTrigger.cancel();
        if (isWaterfallForced() && !GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cacheTrigger.addListener(SplashAdAdapter.this, callback);
                }
            });
        } else {
            cacheTrigger.addListener(SplashAdAdapter.this, callback);
        }
    }

    /** 开始加载广告 */
    @Override public void load(AdCacheTrigger.LoadCallback<GMSplashAd> callback) {
        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        GMSplashAd splashAd = new GMSplashAd(getActivity(), getAdInfo().getAdId()); // 创建开屏广告请求对象
        GMAdSlotSplash build = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setMuted(false) // 若需要设置静音，设为true
                .setVolume(1f) // 设置音量{0，1}
                .setTimeOut(10000)
                .setSplashButtonType(1) // 设置开屏按钮样式
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
        PangleNetworkRequestInfo pangleOption = null;
        // Outside forced waterfall, a fallback slot is required. Both the "csj" platform id and a
        // non-empty splash bottom code must exist, or load fails with 11100 before any request. In
        // forced mode the option stays null.
        if (!isWaterfallForced()) {
            String platformId = AdSelector.getPlatformId("csj");
            String bottomCode = null;
            if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {
                if (!DeviceUtils.isNullOrEmpty(AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode())) {
                    bottomCode = AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode();
                }
            }
            if (!DeviceUtils.isNullOrEmpty(platformId) && !DeviceUtils.isNullOrEmpty(bottomCode)) {
                // 兜底广告位请求信息
                pangleOption = new PangleNetworkRequestInfo(platformId, bottomCode);
            } else {
                if (callback != null) callback.onLoadFailed(11100, "兜底广告位为空");
                return;
            }
        }
        splashAd.loadAd(build, pangleOption, new GMSplashAdLoadCallback() {

            @Override public void onSplashAdLoadFail(@NonNull AdError adError) {
                // For example, error code 5 with message "x" gives "onSplashAdLoadFail,5,x".
                String msg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                // With a container present, the failure is posted to that view's UI-thread queue.
                // Success and timeout call back on whatever thread the SDK uses.
                if (splashContainer != null) {
                    splashContainer.post(new Runnable() {
                        @Override public void run() {
                            if (callback != null) callback.onLoadFailed(11100, msg);
                        }
                    });
                } else {
                    if (callback != null) callback.onLoadFailed(11100, msg);
                }
            }

            @Override public void onSplashAdLoadSuccess() {
                if (callback != null) callback.onLoaded(getAdInfo().getAdId(), splashAd);
            }

            // A timeout is reported as a failed load.
            @Override public void onAdLoadTimeout() {
                if (callback != null) callback.onLoadFailed(11100, "onAdLoadTimeout");
            }
        });
    }

    @Override public void notifyFailure(int code, String msg, SplashCallback callback) {
        // The code argument is not forwarded; the callback always receives 11100.
        onAdEvent("QFQSplashAd", "onError", msg);
        if (callback != null) callback.onError(11100, msg, getExtra());
    }

    /** 展示开屏广告 */
    @Override public void show(GMSplashAd splashAd, SplashCallback callback) {
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override public void onAdShow() {
                // Network details are recorded only when the platform id is positive. Platform,
                // code id and ext value need a non-empty platform name, but ecpm is set either
                // way.
                if (splashAd.getAdNetworkPlatformId() > 0) {
                    String networkPlatform = DeviceUtils.getSdkPlatformName(splashAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(networkPlatform)) reporter.platform(networkPlatform).codeId(splashAd.getAdNetworkRitId()).extValue("csj_un");
                    reporter.ecpm(splashAd.getPreEcpm());
                }
                onAdEvent("QFQSplashAd", "onAdShow", "");
                // adShown lets onAdShow reach the callback at most once per adapter instance, even
                // across repeated show events.
                if (callback != null && !adShown) {
                    callback.onAdShow();
                    adShown = true;
                }
            }

            @Override public void onAdShowFail(AdError adError) {
                String msg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                // Show failures go through notifyFailure, so they are also logged as an onError
                // event.
                notifyFailure(11100, msg, callback);
            }

            @Override public void onAdClicked() {
                onAdEvent("QFQSplashAd", "onAdClicked", "");
                if (callback != null) callback.onAdClicked();
            }

            // Dismissal reaches the callback as onTimeout and is logged as "onAdTimeOver".
            @Override public void onAdDismiss() {
                onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null) callback.onTimeout();
            }

            @Override public void onAdSkip() {
                onAdEvent("QFQSplashAd", "onAdSkip", "");
                if (callback != null) callback.onSkip();
            }
        });
        splashAd.showAd(splashContainer);
    }

    public final boolean isWaterfallForced() {
        // True only when the config value equals 1.
        return AdSdkManager.getInstance().getAdConfigModel().getIsForceWaterfall() == 1;
    }
}
