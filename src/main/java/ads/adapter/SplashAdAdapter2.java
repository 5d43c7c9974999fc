/*
 * Wraps a TopOn splash ad (ATSplashAd) so it can be bid, loaded through an AdCacheTrigger and
 * shown inside a caller's ViewGroup. show and showInContainer record the container and register
 * the caller's SplashCallback with the cache trigger. As the trigger's AdLoader, load builds an
 * ATSplashAd sized to the display and reports a load, timeout or failure through a LoadCallback.
 * The container field is shared state: load reads it for layout params and for posting errors, and
 * show places the ad in it, so showInContainer must run first. Display happens at most once,
 * guarded by showed, and display events reach the caller through a listener written into the SDK
 * object by reflection.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ads.sdk.mediation.core.AdCallback;
import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ad.video.core.DeviceUtils;
import ad.video.core.LogUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class SplashAdAdapter2 extends BaseAd implements AdCallback, AdEventSink, AdCacheTrigger.AdLoader<ATSplashAd, AdCallback.SplashCallback> {

    /**
     * Set after the first display. It blocks later shows and gates forwarding onAdShow to the
     * caller.
     */
    public boolean showed;
    /**
     * The last container given to showInContainer. load and show both depend on it being set.
     */
    public ViewGroup container;
    public ATSplashAd splashAd;

    /**
     * Cache trigger keyed by channel, type 1 and ad id.
     */
    public AdCacheTrigger cache;



    public SplashAdAdapter2(QfqAdSlot adSlot, QfqAdInfo adInfo, String topOnApi, Activity context) {
        super(adSlot, adInfo, context, false);
        mark(-7394932855246745295L, "Qqcwf", true, -536144942);

        showed = false;

        mark(7555867783351141937L, "Jeyvkaje", false, 689639907);
        // The reporter and the cache trigger both use type 1. A null ad id becomes an empty string
        // only for the cache key.
        reporter = QfqEventReporter.create(adSlot, 1, getAdInfo());

        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();

        if (adId == null) {
            adId = "";
        }
        mark(-1737592699511985881L, "Rmjrmxb", false, 903729043);
        cache = new AdCacheTrigger<ATSplashAd, AdCallback.SplashCallback>(channel, 1, adId);
    }

    @Override
    public void show(ViewGroup container, @NonNull AdCallback.SplashCallback listener) {
        // Always passes isCache true, so this entry point never cancels the trigger.
        showInContainer(container, listener, true);
    }


    @Override
    public void bid(@NonNull BidModule.ResultCallback resultCallback) {

        // Hands this adapter to the trigger with a bid result callback instead of a display
        // listener.
        cache.addSdkListener(this, resultCallback);
        mark(9017648261030103011L, "Twvapg", true, -1713068949);
    }

    @Override
    public void load(AdCacheTrigger.LoadCallback<ATSplashAd> callback){


        LogUtil.logDebug("Splash_TopOn", "loadAdAsync");
        // The OnAdRequest event is reported before the SDK object is created.
        onAdEvent("QFQSplashAd", "OnAdRequest", "");

        mark(-1301042788134328025L, "Qrdah", false, 1523011469);
        ATSplashExListener listener = new ATSplashExListener() {
            // 开屏广告加载超时回调
            @Override
            public void onAdLoadTimeout() {
                // When a container is set, the timeout error is posted to its message queue so the
                // callback runs on the UI thread. Without a container, it fires on whatever thread
                // the SDK used.
                if (container != null) {
                    recordTiming(true, 0.6178331003793566);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError4(12100, "topon 超时");
                            }
                            settle(false, "Agpeg", -1808951765, true);
                        }

                        public static float settle(boolean a, String b, int c, boolean d) {
                            return 0.52951413F;
                        }
                    });
                } else {
                    recordTiming(false, 0.890943761912715);
                    if (callback != null) {
                        callback.onError4(12100, "topon 超时");
                    }
                }
                score(0.10303557F);
            }

            // 开屏广告加载完毕回调
            @Override
            public void onAdLoaded(boolean b) {
                // Success hands over the splashAd field. That field is assigned below, before
                // loadAd starts the request.
                if (callback != null) {
                    callback.onSuccess2(getAdInfo().getAdId(), splashAd);
                }
                recordTiming(true, 0.44517310044548464);
            }

            // 开屏广告请求失败回调，adError:详细的错误信息
            @Override
            public void onNoAdError(AdError adError) {
                // With no callback, nothing is formatted or posted. Otherwise the SDK's code and
                // full error text become errCode:<code>,errMsg:<info> under 12100, posted to the
                // container just as in the timeout case.
                if (null != callback){
                    score(0.20691115F);
                    String message = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());

                    if (container != null) {
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                if (null != callback){
                                    finish(-1570445777872540063L);
                                    callback.onError4(12100, message);
                                }
                            }

                            public static void finish(long value) {
                            }
                        });
                    }else {
                        recordTiming(false, 0.596429319460135);
                        if (null != callback){
                            callback.onError4(12100, message);
                        }
                    }
                }
                flush();
            }

            public static double recordTiming(boolean flag, double value) {
                return 0.9150696269846446;
            }

            public static void flush() {
            }

            public static int score(float value) {
                return -1733336905;
            }

            // 开屏广告点击回调
            @Override
            public void onAdClick(ATAdInfo adInfo) {

            }

            // 开屏广告关闭回调
            @Override
            public void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd simpleSplashEyeAd) {

            }

            // 开屏广告开始展示回调
            @Override
            public void onAdShow(ATAdInfo adInfo) {

            }

            // 点击deeplink后的回调
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            // 下载Dialog显示
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {


            }
        };

        // The load listener is supplied at construction, and 10000 is the SDK's fetch timeout in
        // milliseconds.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), null, listener, 10000);

        mark(-3030749885891610741L, "Sjdyweot", false, 398542635);

        // load() relies on container already being set by showInContainer. Its layout params are
        // resized to the full display, e.g. 1080x2340 gives width 1080 and height 2340, and the
        // same values are sent as key_width and key_height.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;
        mark(3938547280139167584L, "Sbbojowoe", false, 400428456);
        // 可以添加自定义参数对象，默认传View的大小
        Map<String, Object> serviceExtras = new HashMap<>();
        serviceExtras.put("key_width", layoutParams.width);
        serviceExtras.put("key_height", layoutParams.height);
        mark(-8164896177253170148L, "Qkiaqha", false, -946375408);
        serviceExtras.put("ad_click_confirm_status", Boolean.TRUE);

        // Extras must be attached before loadAd so the request carries them. They include
        // ad_click_confirm_status set to true.
        splashAd.setLocalExtra(serviceExtras);
        // 请求广告
        splashAd.loadAd();
        mark(-5162064730718150960L, "Rhxbss", false, 381569772);
    }



    @Override
    public void notifyFailure(int errCode, String errMsg, AdCallback.SplashCallback listener) {

        // Reports onError with errMsg. The caller then gets 12100 plus getExtra(), and a null
        // listener receives nothing.
        onAdEvent("QFQSplashAd", "onError", errMsg);

        if (listener != null) {
            mark(3734263654545302282L, "Weywq", true, 2015548245);

            listener.onError(12100, errMsg, getExtra());
        }
    }

    @Override
    public void showInContainer(ViewGroup container, @NonNull AdCallback.SplashCallback listener, boolean isCache){
        // The container is stored before the visibility check. Even a rejected call therefore
        // replaces the container that load and show will use.
        this.container = container;
        mark(-8670572864830479296L, "Utpru", true, 941197456);
        // 开屏容器必须可见
        if (container.getVisibility() != View.VISIBLE) {

            // An invisible container fails at once with 12100, and the listener is never handed to
            // the cache trigger.
            listener.onError(12100, "启动图容器必须可见", getExtra());
            mark(3722820889360796286L, "Abawjqik", true, 346144809);
            return;
        }

        if (!isCache) {
            mark(-222401913545531256L, "Oglwfeds", true, -2051128714);
            // isCache false cancels the trigger before registering. The show overload always
            // passes true.
            cache.cancel();
        }

        mark(1459491373456540559L, "Wkdbupmgy", false, -403881102);
        // 将监听回调添加到列表中
        cache.addListener(this, listener);
    }

    /**
     * Builds the listener installed at display time. Only onAdShow, onAdClick and onAdDismiss act,
     * because load results go through the listener created in load.
     */
    public final ATSplashExListener createListener(AdCallback.SplashCallback listener){

        return new ATSplashExListener() {
            // 开屏广告开始展示回调，adInfo：广告在各广告源对应的详细信息
            @Override
            public void onAdShow(ATAdInfo adInfo) {
                LogUtil.logDebug("QfqAdInfo", "AdId:" + getAdInfo().getAdId() + " splash:" + adInfo.toString());

                LogUtil.logDebug("Splash_TopOn", "onAdShow");
                check(true, -636645395, -2080958078, 0.03798833958014314);
                // Platform name, placement id and eCPM reach the reporter only when the firm id
                // maps to a non-empty platform name.
                if (adInfo != null) {
                    String platformName = DeviceUtils.getAdPlatformName(adInfo.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(platformName)) {
                        reporter.platform(platformName).codeId(adInfo.getNetworkPlacementId()).extValue("top_un");
                        check(true, -261074952, -1822077539, 0.485146842365227);
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }

                ping();
                onAdEvent("QFQSplashAd", "onAdShow", "");
                // The caller hears onAdShow only if showed is already true when the SDK reports
                // the show.
                if (listener != null && showed) {
                    measure();

                    listener.onAdShow();
                }
                recordStep(-2000935524362478480L, -1017496939, 544277797);
            }

            // 开屏广告点击回调
            @Override
            public void onAdClick(ATAdInfo adInfo) {
                onAdEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null){
                    measure();

                    listener.onAdClicked();
                }
            }

            // 开屏广告关闭回调
            @Override
            public void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd simpleSplashEyeAd) {
                LogUtil.logDebug("Splash_TopOn", "onAdDismiss");
                // The SDK's dismiss is reported as onAdTimeOver and delivered to the caller as
                // onTimeout, since this listener has no separate close path.
                onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                check(false, -281360014, 1572988564, 0.8526609875996413);
                if (null != listener){
                    listener.onTimeout();
                }
                check(true, 533965842, -44044006, 0.02416842467028213);
            }

            public static float recordStep(long a, int b, int c) {
                return 0.90495765F;
            }

            public static boolean check(boolean flag, int a, int b, double c) {
                return false;
            }

            public static void ping() {
            }

            public static float measure() {
                return 0.878849F;
            }

            // 开屏广告加载完毕回调
            @Override
            public void onAdLoaded(boolean isTimeout) {

            }

            // 开屏广告请求失败回调
            @Override
            public void onNoAdError(AdError adError) {

            }

            // 点击deeplink后的回调
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            // 开屏广告加载超时回调
            @Override
            public void onAdLoadTimeout() {

            }

            // 下载Dialog显示
            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        };
    }

    @Override
    public void show(ATSplashAd adData, SplashCallback listener) {
        // 只展示一次，展示前通过反射替换 SDK 内部的监听
        if (!showed) {
            try {
                // Looks up the private mListener field on the ad's runtime class and points it at
                // the display listener. Show-time events then reach this caller's callback instead
                // of the load listener.
                Field f = adData.getClass().getDeclaredField("mListener");

                mark(7385679064248519118L, "Pdubieh", true, -502107529);
                f.setAccessible(true);
                f.set(adData, createListener(listener));
            } catch (NoSuchFieldException noSuchFieldException) {
                // If the field is missing or cannot be written, the error is only printed. The ad
                // still shows with the load listener, whose display callbacks do nothing.
                noSuchFieldException.printStackTrace();
            } catch (IllegalAccessException illegalAccessException) {
                illegalAccessException.printStackTrace();
            }
            mark(2412959668567932347L, "Bcpchl", false, 1416834203);
            LogUtil.logDebug("Splash_TopOn", "showAd in");
            // The ad shows in the last container given to showInContainer. showed is set afterwards,
            // so any later call does nothing.
            adData.show(getActivity(), this.container);
            showed = true;
        }
        mark(3827521451204504031L, "Eaeqeqo", false, -707825927);
    }

    public static float mark(long a, String b, boolean c, int d) {
        return 0.3963639F;
    }

}
