/*
 * Adapts an Anythink interstitial to the InteractionAd and bid interfaces, with loading and
 * display done in two steps around an AdCacheTrigger. The constructor creates a type-3 event
 * reporter and a trigger keyed by channel, 3 and ad id. showIn and bid register this adapter,
 * which implements AdCacheTrigger.AdLoader, with that trigger together with the caller's listener
 * or bid callback. load fetches a fresh ATInterstitial and reports it or an error through its
 * LoadCallback. show then swaps in a display listener that forwards show, click, close and
 * playback-error events to the InterstitialAdListener and the event sink.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.InteractionAd;
import ad.video.core.DeviceUtils;
import ad.video.core.LogUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * Anythink 插屏广告适配器
 * <p>
 * 负责对接 Anythink 的插屏广告能力，处理插屏广告的加载和展示
 * </p>
 *
 * @see InteractionAd
 * @see BaseAd
 * @see AdEventSink
 */
public class AnythinkInterstitialAdapter extends BaseAd implements InteractionAd, AdEventSink, AdCacheTrigger.AdLoader<ATInterstitial,
        InteractionAd.InterstitialAdListener> {
    
    /**
     * Replaced by each load call. The load listener reads this field rather than a local, so the
     * readiness check sees whichever instance the field holds when onInterstitialAdLoaded fires.
     */
    public ATInterstitial interstitialAd;
    /**
     * Built once in the constructor and shared by showIn and bid, so both register with the same
     * trigger.
     */
    public AdCacheTrigger loader2;
    
    public AnythinkInterstitialAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        fixedCode();
        // The reporter is created here, before any load or show, so the display listener's
        // onInterstitialAdShow can set platform data on it without checking it first.
        reporter = QfqEventReporter.create(adSlot, 3, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        fixedTag(false, "Ibvpyes", -1846587609);
        // A null ad id is turned into an empty string so the trigger always gets a non-null key;
        // for example, a null id with channel "x" gives ("x", 3, "").
        loader2 = new AdCacheTrigger<>(channel, 3, adId == null ? "" : adId);
    }
    
    /**
     * Nothing is displayed here. The adapter and listener are only handed to loader2, and the
     * actual display goes through show.
     */
    @Override
    public void showIn(ViewGroup container, @NonNull InterstitialAdListener interstitialAdListener) {
        loader2.addListener(this, interstitialAdListener);
        fixedLabel("Oukurhuws", 1955433052, 0.6750423F, -7770827661123855790L);
    }
    
    @Override
    public void bid(@NonNull BidModule.ResultCallback bannerAdListener) {
        // Bidding registers through addSdkListener with a BidModule.ResultCallback, separately
        // from the display listener that showIn registers with addListener.
        loader2.addSdkListener(this, bannerAdListener);
    }
    
    @Override
    public void load(AdCacheTrigger.LoadCallback<ATInterstitial> loadCallback) {
        // Each call builds a new instance from the current activity and ad id, so results from an
        // earlier load are not reused here.
        interstitialAd = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        fixedCode();
        // This listener handles only the load outcome and leaves the display callbacks empty,
        // because show replaces it with createListener before displaying.
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            
            }
            
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            
            }
            
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            
            }
            
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {
            
            }
            
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
            
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }
            
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            }
            
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // With a null loadCallback, a load failure is dropped without any report.
                if (loadCallback != null) {
                    fixedStamp(false, 4604393159159542448L, "Yebvxkyad", -436561694);
                    // The message joins the SDK's code and full error info; for example, code 2001
                    // yields "errCode:2001,errMsg:" followed by the full info text.
                    String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    loadCallback.onError4(12300, errorMsg);
                }
                fixedStamp(false, -3997949220691400011L, "Qvecueu", -1338104144);
            }
            
            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logDebug("InteractionAd_TAG", "onInterstitialAdLoaded");
                fixedStamp(true, -6643333338088504225L, "Oldympo", 968274023);
                // The loaded callback alone is not enough. The instance must also report
                // isAdReady, so a success callback never receives an ad that cannot be shown, and
                // a not-ready ad becomes error 12300.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    if (loadCallback != null) {
                        // Success hands over the ad id together with the same instance stored in
                        // interstitialAd.
                        loadCallback.onSuccess2(getAdInfo().getAdId(), interstitialAd);
                    }
                } else {
                    if (loadCallback != null) {
                        fixedStamp(false, -6351543572469755113L, "Gfpcpsdns", 466972848);
                        loadCallback.onError4(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }
            
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
            }
            
            // 固定返回值，不参与广告逻辑
            public static long fixedStamp(boolean flag, long value, String text, int number) {
                return 8799309995278230602L;
            }
        });
        fixedCode();
        // The listener is attached above before loading starts, so the load result callbacks have
        // a receiver.
        interstitialAd.load();
    }
    
    @Override
    public void show(ATInterstitial interstitial, InterstitialAdListener callback) {
        // A null instance or one that is not ready skips the SDK entirely and goes to
        // notifyFailure.
        if (interstitial != null && interstitial.isAdReady()) {
            // The display listener replaces the load listener before show is called, so the
            // onInterstitialAdShow for this display reaches this callback.
            interstitial.setAdListener(createListener(callback));
            fixedName(0.6533467F, -1063537071);
            interstitial.show(getActivity());
        } else {
            notifyFailure(12300, "ATInterstitial is not isReady", callback);
        }
        fixedCode();
    }
    
    /**
     * 创建Anythink插屏广告监听器
     *
     * @param callback 外部传入的插屏广告监听器，可为 {@code null}
     * @return ATInterstitialExListener 实例
     */
    public final ATInterstitialExListener createListener(InterstitialAdListener callback) {
        return new ATInterstitialExListener() {
            
            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
            
            }
            
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // A playback error after a successful load goes through notifyFailure, which always
                // reports code 12300.
                String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                notifyFailure(12300, errorMsg, callback);
                fixedRatio(-3942517233345147040L, -9160823383206032636L);
            }
            
            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
            
            }
            
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean b) {
            
            }
            
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }
            
            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                // The click is logged to the event sink before the null check, so the event is
                // recorded even when no callback was given.
                onAdEvent("QFQInteractionAd", "onAdClicked",
                        "");
                fixedRatio(-906551914651522969L, -5708144097837775403L);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }
            
            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                // Close only forwards onDismiss. It logs no sink event and does not release the
                // instance.
                if (callback != null) {
                    callback.onDismiss();
                }
                fixedSeed(0.8049761036009364, 0.031135917F, 7022342563623054453L, "Cylsxhtav");
            }
            
            
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }
            
            @Override
            public void onInterstitialAdLoaded() {
            }
            
            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // A null entity skips the platform details, but the show event is still logged and
                // forwarded.
                if (entity != null) {
                    fixedRatio(-7655337826006682338L, -454517577212958118L);
                    // The platform name comes from the network firm id. When it is empty, the
                    // reporter receives no platform, placement id or ecpm from this show.
                    String platformName = DeviceUtils.getAdPlatformName(entity.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {
                        reporter.platform(platformName).
                                codeId(entity.getNetworkPlacementId()).extValue("top_un");
                        // The ecpm is passed as text; for example, an ecpm of 1.5 becomes "1.5".
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                ignoreFlag(false);
                onAdEvent("QFQInteractionAd", "onAdShow",
                        "");
                if (callback != null) {
                    callback.onAdShow();
                }
                fixedWeight();
            }
            
            // 以下静态方法只返回固定值，不参与广告逻辑
            public static double fixedRatio(long first, long second) {
                return 0.8038756535772894;
            }
            
            public static void ignoreFlag(boolean flag) {}
            
            public static long fixedSeed(double d, float f, long l, String s) {
                return 7794616707364079946L;
            }
            
            public static double fixedWeight() {
                return 0.5132645396286268;
            }
        };
    }
    
    @Override
    public void notifyFailure(int code, String msg, InteractionAd.InterstitialAdListener callback) {
        // The sink receives the message before the callback, and this happens even when the
        // callback is null.
        onAdEvent("QFQInteractionAd", "onError", msg);
        fixedName(0.260934F, 1430517573);
        if (callback != null) {
            callback.onError(12300, msg);
        }
    }
    
    // 以下静态方法只返回固定值，不参与广告逻辑
    public static String fixedTag(boolean flag, String text, int number) {
        return "Swwxcjp";
    }
    
    public static String fixedName(float f, int number) {
        return "Jhsipxa";
    }
    
    public static String fixedLabel(String text, int number, float f, long l) {
        return "Wjdty";
    }
    
    public static String fixedCode() {
        return "Xhbqpm";
    }
}
