/*
 * Adapts the GroMore full-screen interstitial to the app's InteractionAd and bidding interfaces.
 * Both showIn and bid wait until the GroMore config has loaded, then register with an
 * AdCacheTrigger. The load, show and notifyFailure methods here fulfil the AdCacheTrigger.AdLoader
 * contract. load succeeds only once the ad is cached and ready, and show attaches a listener from
 * createListener before displaying the ad on the current activity. Shown, clicked and error events
 * go to onAdEvent and then to the caller's listener, and every error is reported as code 11300.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.InteractionAd;
import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class GroMoreInterstitialAd extends BaseAd implements InteractionAd, AdEventSink, AdCacheTrigger.AdLoader<GMInterstitialFullAd, InteractionAd.InterstitialAdListener> {

    public AdCacheTrigger adLoader;

    public GroMoreInterstitialAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());
        // The trigger is keyed by channel, ad type 3 (the same type as the reporter above) and ad
        // id. A null ad id is replaced by an empty string.
        adLoader = new AdCacheTrigger<>(getAdInfo().getChannel(), 3, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    @Override
    public void showIn(ViewGroup view, @NonNull InteractionAd.InterstitialAdListener listener) {

        // The view argument is unused, because display happens in show on the activity. Until the
        // config loads, a one-shot callback defers the registration and unregisters itself first
        // so it runs only once, and nothing is shown now.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.addListener(GroMoreInterstitialAd.this, listener);
                }
            });
            return;
        }
        adLoader.addListener(this, listener);
    }

    @Override
    public void bid(@NonNull BidModule.ResultCallback callback) {

        // This is the same deferral as in showIn, but it registers a bid result callback instead
        // of a display listener.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    adLoader.addSdkListener(GroMoreInterstitialAd.this, callback);
                }
            });
            return;
        }
        adLoader.addSdkListener(this, callback);
    }

    public final GMAdSlotInterstitialFull buildSlot(QfqAdSlot slot) {
        // Requests 600x600 images, half volume, orientation 1 and the device id as user id.
        // Download type follows the config: adPopConfirm 0 gives 0, and any other value, for
        // example 2, gives 1.
        return new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
    }

    public final GMInterstitialFullAdListener createListener(GMInterstitialFullAd fullAd, InteractionAd.InterstitialAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // Platform name, code id and ext value are attached only for a positive network id
                // with a non-empty name. ecpm is recorded for any positive id, even when the name
                // lookup is empty.
                if (fullAd.getAdNetworkPlatformId() > 0) {
                    String platformName = DeviceUtils.getSdkPlatformName(fullAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {
                        reporter.platform(platformName).codeId(fullAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    reporter.ecpm(fullAd.getPreEcpm());
                }
                onAdEvent("QFQInteractionAd", "onAdShow", "");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // The SDK's own code goes into the text, for example
                // "onInterstitialShowFail,4011,<message>", because the listener only ever sees
                // 11300.
                String msg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                notifyFailure(11300, msg, listener);
            }

            @Override
            public void onInterstitialFullClick() {
                onAdEvent("QFQInteractionAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                if (fullAd != null) {
                    // The ad is destroyed on close, so this instance is not reused afterwards.
                    fullAd.destroy();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                notifyFailure(11300, "onVideoError", listener);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onSkippedVideo() {

            }
        };
    }

    @Override
    public void load(AdCacheTrigger.LoadCallback<GMInterstitialFullAd> callback) {

        if (getActivity() == null) {
            // Without an activity no GroMore ad can be created, so the failure is reported at
            // once.
            if (callback != null) {
                callback.onError(11300, "activity is null");
            }
            return;
        }

        final GMInterstitialFullAd fullAd = new GMInterstitialFullAd(getActivity(), getAdInfo().getAdId());
        // The result arrives only through the callbacks below.
        fullAd.loadAd(buildSlot(slot), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    String msg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onError(11300, msg);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {

            }

            @Override
            public void onInterstitialFullCached() {

                // A cached ad that is not ready is reported as an error rather than passed on.
                if (fullAd != null && fullAd.isReady()) {
                    if (callback != null) {
                        callback.onSuccess(getAdInfo().getAdId(), fullAd);
                    }
                } else if (callback != null) {
                    callback.onError(11300, "QFQInteractionAd Not Ready Error");
                }
            }
        });
    }

    @Override
    public void show(GMInterstitialFullAd fullAd, final InteractionAd.InterstitialAdListener listener) {

        if (fullAd != null && fullAd.isReady()) {
            // The listener is bound to this exact fullAd just before showAd. A missing or
            // not-ready ad fails with 11300 instead.
            fullAd.setAdInterstitialFullListener(createListener(fullAd, listener));
            fullAd.showAd(getActivity());
        } else {
            notifyFailure(11300, "TTInterstitialAd is not isReady", listener);
        }
    }

    @Override
    public void notifyFailure(int code, String msg, InteractionAd.InterstitialAdListener listener) {
        // Every failure is logged as an onError event carrying its message before the listener
        // hears of it.
        onAdEvent("QFQInteractionAd", "onError", msg);
        if (listener != null) {
            // always reported with the fixed error code
            listener.onError(11300, msg);
        }
    }
}
