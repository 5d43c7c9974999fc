/*
 * Wraps one rewarded video slot on GMMediationAdSdk, with an AdCacheTrigger of type 4 holding
 * listeners and bid callbacks, and implements its AdLoader callbacks load and show. loadAd and bid
 * register with the controller at once if the SDK config has loaded; otherwise they wait for a
 * config callback that unregisters itself on first use. load builds a muted rewarded slot and
 * passes the GMRewardAd to the controller's callback only once the video is cached. show stops
 * this.loader, attaches a listener from createRewardListener and plays the ad. Show and playback
 * failures go through notifyFailure, which stops the loader and reports 11400.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.sdk.core.ad.RewardVideoAd;
import ad.click.RewardAdManager;
import ads.config.AdSdkManager;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class RewardVideoAdAdapter extends BaseAd implements RewardVideoAd, AdEventSink, AdCacheTrigger.AdLoader<GMRewardAd, RewardVideoAd.RewardVideoAdListener> {
    /**
     * Built in the constructor with type 4, the same type given to the reporter and to
     * AdSelector.increaseVideoCount.
     */
    public AdCacheTrigger adController;

    /**
     * A null ad id is replaced by "" before the controller is built, so the controller never
     * receives null.
     */
    public RewardVideoAdAdapter(QfqAdSlot slot, QfqAdInfo info, String extra, Activity activity) {
        super(slot, info, extra, activity, true);
        traceStep(0.31614F, -3578956135293672571L, "Gkdjunr", "Cuogr");
        this.reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        String channel = getAdInfo().getChannel();
        String rit = getAdInfo().getAdId();
        if (rit == null) {
            rit = "";
        }
        traceStep(0.11087328F, -5348854017971270880L, "Orfqubsbh", "Axxmacwwo");
        this.adController = new AdCacheTrigger<>(channel, 4, rit);
    }

    @Override
    public void loadAd(@NonNull RewardVideoAd.RewardVideoAdListener listener, boolean preloadMode) {
        final RewardVideoAd.RewardVideoAdListener finalListener = listener;
        final boolean preload = preloadMode;
        startTimeout();
        traceFlags(true, true);
        if (GMMediationAdSdk.configLoadSuccess()) {
            if (!preload) {
                this.adController.cancel();
            }
            markStepWithDelay(0.00096672773F);
            this.adController.addListener(this, finalListener);
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                // Unregistering first makes the callback act only once, even if the SDK reports
                // config load again.
                GMMediationAdSdk.unregisterConfigCallback(this);
                markConfigStep();
                RewardVideoAdAdapter.this.adController.addListener(RewardVideoAdAdapter.this, finalListener);
            }

            public static boolean markConfigStep() {
                return true;
            }
        });
        markStepWithDelay(0.68520105F);
    }

    @Override
    public void bid(@NonNull final BidModule.ResultCallback finalBidCb) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            this.adController.addSdkListener(this, finalBidCb);
            trackEvent("Vdbqpmb", -3377170358283081792L, 5252485165836580063L);
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                GMMediationAdSdk.unregisterConfigCallback(this);
                RewardVideoAdAdapter.this.adController.addSdkListener(RewardVideoAdAdapter.this, finalBidCb);
                markPairStep(0.1489615704956373d, 0.6977881952435175d);
            }

            public static float markPairStep(double x0, double x1) {
                return 0.9583697F;
            }
        });
        traceFlags(false, true);
    }

    /**
     * Stops the inherited loader if present. It runs before each show, on each failure report and
     * on load failure.
     */
    public final void destroyAd() {
        if (this.loader != null) {
            markStepWithDelay(0.57009614F);
            this.loader.stop();
        }
    }

    @Override
    public void notifyFailure(int errorCode, String errMsg, RewardVideoAd.RewardVideoAdListener listener) {
        onAdEvent("QFQRewardVideoAd", "onError", errMsg);
        traceFlags(true, false);
        destroyAd();
        if (listener != null) {
            traceStep(0.5094179F, 1360098523099227365L, "Oiqqn", "Ribei");
            listener.onError(11400, errMsg, getAdInfo().getChannel(), getExtra());
        }
    }

    @Override
    public void load(final AdCacheTrigger.LoadCallback<GMRewardAd> callback) {
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getAdInfo().getAdId());
        markStepWithDelay(0.27046174F);
        String userId = AdSdkManager.getInstance().getDeviceId();
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put("pangle", Integer.toString(15));
        extraMap.put("gdt", Integer.toString(8));
        traceStep(0.40877402F, -8726431857939521031L, "Utjvxai", "Ojrxeftj");
        extraMap.put("ks", Integer.toString(28));
        // The slot is muted with volume 0 and carries the custom data map built above.
        GMAdSlotRewardVideo.Builder slotBuilder = new GMAdSlotRewardVideo.Builder().setMuted(true).setVolume(0.0f).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setCustomData(extraMap);
        traceStep(0.41127306F, -3906448904333533395L, "Jyixvs", "Whyyagi");
        // The user id is the device id from AdSdkManager, and the reward is named with amount 3.
        slotBuilder = slotBuilder.setRewardName("金币").setRewardAmount(3).setUserID(userId).setUseSurfaceView(true);
        traceFlags(true, true);
        // Slot orientation 0 maps to 1 and any other value maps to 2; an ad pop confirm of 0 maps
        // to download type 0 and any other value to 1.
        rewardAd.loadAd(slotBuilder.setOrientation(this.slot.getOrientation() == 0 ? 1 : 2).setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1).build(), new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                if (callback != null) {
                    cachedTag();
                    callback.onSuccess(RewardVideoAdAdapter.this.getAdInfo().getAdId(), rewardAd);
                }
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                // The loader is stopped before reporting. The SDK's own code is passed through;
                // code 3 with message m gives "onRewardVideoLoadFail,3,m".
                RewardVideoAdAdapter.releaseAdOf(RewardVideoAdAdapter.this);
                loadFailStep("Xqfyct", false);
                if (callback != null) {
                    callback.onError(adError.code, String.format("onRewardVideoLoadFail,%d,%s", Integer.valueOf(adError.code), adError.message));
                }
                markDoubleStep();
            }

            public static String cachedTag() {
                return "Qstxc";
            }

            public static double markDoubleStep() {
                return 0.29438491217754625d;
            }

            public static float loadFailStep(String x0, boolean x1) {
                return 0.2375601F;
            }
        });
        traceStep(0.5065791F, -6624985817054356146L, "Cajyajatw", "Ggjdxbrkb");
    }

    /**
     * Built for each show, bound to that rewardAd and listener; each event is logged through
     * onAdEvent before the listener is told.
     */
    public final GMRewardedAdListener createRewardListener(final GMRewardAd rewardAd, final RewardVideoAd.RewardVideoAdListener listener) {
        return new GMRewardedAdListener() {
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                verifyStep("Eixkkc");
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onRewardedAdShow() {
                // The reporter is tagged only for a positive network platform id; ecpm is set even
                // if the platform name is empty.
                if (rewardAd.getAdNetworkPlatformId() > 0) {
                    verifyStep("Krgradu");
                    String platformName = DeviceUtils.getSdkPlatformName(rewardAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {
                        RewardVideoAdAdapter.this.reporter.platform(platformName).codeId(rewardAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    labelStep(0.28106105F, 0.495357265696622d, "Awpmoex");
                    RewardVideoAdAdapter.this.reporter.ecpm(rewardAd.getPreEcpm());
                }
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                AdSelector.increaseVideoCount(4);
                labelStep(0.2603864F, 0.10610771625311499d, "Qrrtp");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onRewardClick() {
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                if (listener != null) {
                    clickStep(0.6677814F);
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                String posId = "";
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                closeStep(0.21564138F, false, 0.7744172929945682d, 0.8618807862113858d);
                // The network rit id is read before destroy so onAdClose receives it. It stays ""
                // only if rewardAd were null.
                RewardAdManager.getInstance().release();
                if (rewardAd != null) {
                    posId = rewardAd.getAdNetworkRitId();
                    rewardAd.destroy();
                }
                closeStep(0.3117478F, true, 0.16773407706628285d, 0.4306548863084455d);
                if (listener != null) {
                    listener.onAdClose(posId);
                }
            }

            @Override
            public void onVideoComplete() {
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onVideoComplete", "");
                verifyStep("Peaxqdws");
            }

            @Override
            public void onVideoError() {
                labelStep(0.6651744F, 0.3051924768944464d, "Aclafqho");
                // Playback errors go through notifyFailure, which stops the loader and reports
                // 11400.
                RewardVideoAdAdapter.this.notifyFailure(11400, "video error", listener);
            }

            @Override
            public void onSkippedVideo() {
                RewardVideoAdAdapter.this.onAdEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                verifyStep("Edrvmp");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // Turns the SDK error into "onRewardedAdShowFail,code,message" and reports it
                // through notifyFailure as 11400.
                String errorInfo = String.format("onRewardedAdShowFail,%d,%s", Integer.valueOf(adError.code), adError.message);
                verifyStep("Jvklww");
                RewardVideoAdAdapter.this.notifyFailure(11400, errorInfo, listener);
            }

            public static float closeStep(float x0, boolean x1, double x2, double x3) {
                return 0.8220366F;
            }

            public static float verifyStep(String x0) {
                return 0.42549926F;
            }

            public static String labelStep(float x0, double x1, String x2) {
                return "Dqxwtk";
            }

            public static float clickStep(float x0) {
                return 0.6694554F;
            }
        };
    }

    @Override
    public void show(GMRewardAd rewardAd, RewardVideoAd.RewardVideoAdListener listener) {
        destroyAd();
        trackEvent("Xvxvcm", 7742261547990573836L, 8925151562995226479L);
        if (rewardAd == null || !rewardAd.isReady()) {
            traceFlags(false, true);
            notifyFailure(11400, "TTRewardAd is not isReady", listener);
        } else {
            rewardAd.setRewardAdListener(createRewardListener(rewardAd, listener));
            rewardAd.showRewardAd(getActivity());
        }
        traceStep(0.07386786F, -3018717871188574910L, "Ahelr", "Qyfnvxuxt");
    }

    @Override
    public void showAd(@NonNull RewardVideoAd.RewardVideoAdListener listener) {
        loadAd(listener, true);
        trackEvent("Ypjgc", -4073225788805207132L, -7036169179666805170L);
    }

    public static void releaseAdOf(RewardVideoAdAdapter rewardVideoAdAdapter) {
        rewardVideoAdAdapter.destroyAd();
    }

    public static AdCacheTrigger getController(RewardVideoAdAdapter rewardVideoAdAdapter) {
        return rewardVideoAdAdapter.adController;
    }

    /**
     * These helpers have fixed results or empty bodies and affect neither state nor flow.
     */
    public static double traceFlags(boolean x0, boolean x1) {
        return 0.1879290457998095d;
    }

    public static float traceStep(float x0, long x1, String x2, String x3) {
        return 0.8222071F;
    }

    public static void markStepWithDelay(float x0) {
    }

    public static boolean trackEvent(String x0, long x1, long x2) {
        return true;
    }
}
