/*
 * Wraps a TopOn interstitial (ATInterstitial) so it can be bid, loaded through an AdCacheTrigger
 * and shown to a FullScreenAdListener. Callers enter through bid or loadAd, which hand this object
 * to the shared cache trigger together with a bid result callback or a display listener. As the
 * trigger's AdLoader, load builds and requests a new ATInterstitial and reports it through a
 * LoadCallback, and show displays a given ready ad. Display events come from a second SDK listener
 * built for each show call, which feeds event reporting and the caller's listener. Load problems
 * use code 12300 and display problems use 12500.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.sdk.core.ad.FullScreenAd;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ad.video.core.LogUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class InterstitialAdAdapter  extends BaseAd implements FullScreenAd, AdEventSink, AdCacheTrigger.AdLoader<ATInterstitial, FullScreenAd.FullScreenAdListener> {

    /**
     * Cache trigger keyed by channel, type 5 and ad id. Every listener and bid callback in this
     * class is registered through it.
     */
    public AdCacheTrigger cache;

    /**
     * Holds the most recent ad built by load, and each load replaces it. The load listener reads
     * this field rather than a local, so it always checks whichever ad was created last.
     */
    public ATInterstitial interstitial;

    public InterstitialAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String topOnApi, Activity context) {
        super(adSlot, adInfo, topOnApi, context, true);
        trace("Xxhwpo", true, false, 0.04874997274060877);
        // Creates the event reporter for this slot with type 5. The cache trigger and
        // AdSelector.increaseVideoCount on show use the same number. onInterstitialAdShow later
        // fills in platform, placement id and eCPM.
        reporter = QfqEventReporter.create(adSlot, 5, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        label();
        // A null ad id becomes an empty string only for the cache key. load still reads
        // getAdInfo().getAdId() directly.
        if (adId == null) {
            adId = "";
        }

        cache = new AdCacheTrigger<ATInterstitial, FullScreenAdListener>(channel, 5, adId);
    }

    @Override
    public void bid(@NonNull BidModule.ResultCallback resultCallback) {
        // Hands this adapter to the trigger with a bid result callback instead of a display
        // listener.
        cache.addSdkListener(this, resultCallback);
        label();
    }

    @Override
    public void loadAd(FullScreenAdListener listener) {
        // Passes true, so loadAd never cancels the trigger. Only a direct loadInternal call with
        // false does.
        loadInternal(listener,true);
    }

    @Override
    public void show(ATInterstitial interstitial, FullScreenAdListener listener) {
        // Stops any running loader first, whichever branch follows.
        release();
        noop();
        // 在展示广告之前判断广告是否准备好
        if (interstitial != null && interstitial.isAdReady()) {
            // The display listener replaces the one set in load, so show, click, close and video
            // error events reach this caller's listener.
            interstitial.setAdListener(createListener(listener));
            interstitial.show(getActivity());
        }else {
            // A null or not-ready ad ends the request with 12500 through notifyFailure, which also
            // stops the loader.
            notifyFailure(12500, "ATInterstitial is not isReady", listener);
        }

        label();
    }

    /**
     * Does nothing when loader is null. This lets show, notifyFailure and the load failure path
     * each call it without checking first.
     */
    public final void release(){
        if(loader!=null){
            probe(-1431798012242105042L);
            loader.stop();
        }
    }



    @Override
    public void notifyFailure(int errCode, String errMsg, FullScreenAdListener listener) {
        // Reports an onError event carrying errMsg, stops the loader, then tells the listener. A
        // null listener only skips the last step.
        onAdEvent("QFQFullScreenVideoAd", "onError", errMsg);
        mark(0.6022233849197806, 0.015391171F);
        release();
        if (listener != null){
            listener.onError(12500, errMsg);
        }
        label();
    }

    /**
     * When flag is false, cancel runs on the trigger before the listener is added. loadAd always
     * passes true.
     */
    public void loadInternal(FullScreenAdListener listener, boolean flag){

        //启动计时器
        startTimeout();
        trace("Iglgac", true, false, 0.29243700105310844);
        if (!flag) {
            cache.cancel();
        }
        //将监听回调添加到列表中
        cache.addListener(this, listener);
    }

    @Override
    public void load(AdCacheTrigger.LoadCallback<ATInterstitial> callback) {
        // Each call builds a new ATInterstitial for the configured ad id and stores it before
        // attaching the listener.
        interstitial = new ATInterstitial(getActivity(), getAdInfo().getAdId());
        noop();
        interstitial.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // The loaded callback alone is not enough, because the ad must also report
                // isAdReady. Otherwise the load callback gets 12300.
                if (interstitial != null && interstitial.isAdReady()) {
                    recordStep(970726388, 0.7167238015962446, true, 0.75085336F);
                    if (callback != null) {
                        callback.onSuccess2(getAdInfo().getAdId(), interstitial);
                    }
                } else {
                    recordStep(885002226, 0.9044543527748113, false, 0.90318793F);
                    if (null != callback){
                        callback.onError4(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
                weigh(true);
            }

            // 插屏加载失败回调
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // On a load failure the loader is stopped. The SDK's code and full error text are
                // then sent as errCode:<code>,errMsg:<info> under 12300.
                release();
                measure(0.7700193F);
                if (null != callback){
                    String message = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    callback.onError4(12300, message);
                }
            }

            public static void recordStep(int step, double value, boolean ready, float weight) {
            }

            public static float measure(float value) {
                return 0.6607202F;
            }

            public static double weigh(boolean ready) {
                return 0.8216219833672208;
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean success) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        trace("Aabbfgkjc", false, false, 0.022848135798161917);
        // The request starts only after the listener is attached, so no load result arrives before
        // it can be handled.
        interstitial.load();
    }

    /**
     * Builds the display-time listener bound to one caller's listener. Its load-stage callbacks
     * only log or do nothing, because load results go through the listener set in load.
     */
    public final ATInterstitialExListener createListener(FullScreenAdListener listener){

        return new ATInterstitialExListener() {

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logDebug("InteractionAd_TAG", "onInterstitialAdLoaded");
                track(0.2578477889140566);
            }

            // Interstitial ad load failure callback
            // adError：Detailed information about the load failure
            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean success) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {

            }

            // Callback for interstitial ad click
            @Override
            public void onInterstitialAdClicked(ATAdInfo adInfo) {
                onAdEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                track(0.430833464371397);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            // Callback for interstitial ad display
            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {

                LogUtil.logDebug("QfqAdInfo", "fullscreen:" + adInfo.toString());


                track(0.09247437141943837);


                LogUtil.logDebug("QfqAdInfo", "fullscreen adcode:" + slot.getAdCode() + " code:" + getAdInfo().getAdId());
                if (adInfo != null) {
                    // Platform details reach the reporter only when the network firm id maps to a
                    // non-empty platform name. Otherwise the reporter is left unchanged.
                    String platformName = DeviceUtils.getAdPlatformName(adInfo.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {

                        track(0.4545028087576901);

                        reporter.platform(platformName).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }

                track(0.2231002875399466);
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // Each show raises the video count for type 5 before the caller hears onAdShow.
                AdSelector.increaseVideoCount(5);
                track(0.210937708918283);

                if (listener != null) {
                    listener.onAdShow();
                }
            }

            // Callback for interstitial ad close
            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                if (listener != null) {
                    // Close reports the configured ad id, not an id taken from the SDK's adInfo.
                    listener.onAdClose(getAdInfo().getAdId());
                }
                track(0.00042210386130170363);
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

            }

            // Video playback error callback
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());


                track(0.14141285607059573);

                LogUtil.logDebug("QfqAdInfo", "msg:" + errorMsg);
                // A playback error goes through notifyFailure. The listener therefore gets onError
                // and the loader is stopped, just as when the ad was not ready at show time.
                notifyFailure(12500, errorMsg, listener);


                track(0.5070573074943423);
            }

            public static boolean track(double value) {
                return true;
            }
        };
    }

    public static void noop() {
    }

    public static boolean probe(long value) {
        return false;
    }

    public static boolean trace(String data, boolean a, boolean b, double c) {
        return false;
    }

    public static String label() {
        return "Ieffpgaes";
    }

    public static void mark(double a, float b) {
    }


}
