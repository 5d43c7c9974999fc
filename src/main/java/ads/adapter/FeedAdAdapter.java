/*
 * Wraps one native feed ad slot around ATNative and an AdCacheTrigger created with type 0, and
 * implements that controller's AdLoader callbacks load and show. loadAd and renderInto record the
 * target container and register a feed listener with the controller, while bid registers a bid
 * callback instead. load sizes the request from the screen width, then hands either the loaded
 * NativeAd or error code 12000 to the controller's callback. show puts the single ATNativeAdView
 * into the recorded container, binds impression, click and close listeners, and then renders and
 * prepares the ad. container must be set through loadAd or renderInto before show runs, because
 * show adds the view to it and the close handler clears it.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.mediation.core.AdProvider;
import ads.sdk.core.mediation.BidModule;
import ad.video.core.DeviceUtils;
import ad.video.core.DisplayUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * Feed ad adapter. It loads through ATNative, passes the ad to AdCacheTrigger, and renders it into
 * the container most recently given to loadAd or renderInto.
 */
public class FeedAdAdapter extends BaseAd implements AdProvider, AdEventSink, AdCacheTrigger.AdLoader<NativeAd, AdProvider.FeedAdListener> {
    /**
     * Last ad taken from nativeLoader in onNativeAdLoaded; each successful load overwrites it.
     */
    public NativeAd nativeAd;
    public NativeAdRenderer adViewBinder;
    public ATNativeAdView adView;
    /**
     * Stays null until load runs; every load call replaces it with a new ATNative, so the loaded
     * callback reads whichever loader is current.
     */
    public ATNative nativeLoader = null;
    public AdCacheTrigger adController;
    /**
     * Written by renderInto and read by show and by the close-button handler; only the most recent
     * container receives the ad.
     */
    public ViewGroup container;

    /**
     * The reporter and the controller both get type 0 here. A null ad id becomes "" for the
     * controller only; load still passes getAdId() unchanged to ATNative.
     */
    public FeedAdAdapter(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity, false);
        trace("Nkypoydlt", "Vssisbd", -724508512, -561939518);
        this.nativeAd = null;
        this.reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        this.adViewBinder = new NativeAdRenderer(getActivity());
        this.adView = new ATNativeAdView(getActivity());
        String channel = getAdInfo().getChannel();
        String rit = getAdInfo().getAdId();
        if (rit == null) {
            rit = "";
        }
        this.adController = new AdCacheTrigger<>(channel, 0, rit);
    }

    public static ViewGroup getContainer(FeedAdAdapter adapter) {
        return adapter.container;
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull AdProvider.FeedAdListener listener) {
        renderInto(container, listener, true);
        markStep();
    }

    @Override
    public void bid(@NonNull BidModule.ResultCallback cb) {
        this.adController.addSdkListener(this, cb);
        trace("Kgvishpf", "Vfaprgyca", -987263687, -1147805393);
    }

    /**
     * Called from show for each ad rendered, so listeners are attached to the ad being shown, not
     * to the loader.
     */
    public final void bindEvents(NativeAd ad, final AdProvider.FeedAdListener listener) {
        ad.setNativeEventListener(new ATNativeEventExListener() {
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
            }

            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                // With a null entity the reporter is left untagged, but the show event and
                // listener.onAdShow still fire.
                if (entity != null) {
                    markIntStep(-143525419);
                    String platform = DeviceUtils.getAdPlatformName(entity.getNetworkFirmId());
                    // Platform, code id and ecpm are recorded only when the network id maps to a
                    // non-empty platform name.
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        FeedAdAdapter.this.reporter.platform(platform).codeId(entity.getNetworkPlacementId()).extValue("top_un");
                        FeedAdAdapter.this.reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }
                FeedAdAdapter.this.onAdEvent("QFQFeedAd", "onAdShow", "");
                markLongStep(-2215617278682892634L);
                if (listener != null) {
                    listener.onAdShow();
                }
                markIntStep(-1532923472);
            }

            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                FeedAdAdapter.this.onAdEvent("QFQFeedAd", "onAdClicked", "");
                markLongNoArgStep();
                if (listener != null) {
                    listener.onAdClicked();
                }
                markLongStep(-5465726255183768040L);
            }

            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            }

            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }

            public static int markIntStep(int x) {
                return -55845894;
            }

            public static boolean markLongStep(long x) {
                return false;
            }

            public static long markLongNoArgStep() {
                return -2895746670729774015L;
            }
        });
        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            // Clearing the container also detaches adView, so its parent becomes null and the next
            // show adds it back.
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                if (FeedAdAdapter.this.container != null) {
                    FeedAdAdapter.this.container.removeAllViews();
                }
                markDislikeStep();
            }

            public static int markDislikeStep() {
                return -1389933181;
            }
        });
        trace("Jtxayrjw", "Iovgrsp", 1140496243, -627953552);
    }

    @Override 
    public void notifyFailure(int errorCode, String errMsg, AdProvider.FeedAdListener listener) {
        onAdEvent("QFQFeedAd", "onError", errMsg);
        if (listener != null) {
            listener.onError(errorCode, errMsg);
        }
        trace("Ltpbt", "Gcvrnxirh", 795604702, -1766608034);
    }

    @Override 
    public void release() {
    }

    @Override 
    public void load(final AdCacheTrigger.LoadCallback<NativeAd> callback) {
        this.nativeLoader = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {
            public void onNativeAdLoaded() {
                // If nativeLoader is null when the loaded callback arrives, the callback gets
                // error 12000 instead of an ad.
                if (FeedAdAdapter.this.nativeLoader != null) {
                    FeedAdAdapter.this.nativeAd = FeedAdAdapter.this.nativeLoader.getNativeAd();
                    traceString("Ymhwdckrs", 1541465919);
                    if (callback != null) {
                        callback.onSuccess(FeedAdAdapter.this.getAdInfo().getAdId(), FeedAdAdapter.this.nativeAd);
                    }
                } else {
                    traceString("Vyfdqlk", 706097388);
                    if (callback != null) {
                        callback.onError(12000, "没广告返回");
                    }
                }
                traceString("Odvjl", 1995387201);
            }

            public void onNativeAdLoadFail(AdError error) {
                // An error with code c and full info i becomes "errCode:c,errMsg:i", always
                // reported under 12000.
                String errMsg = String.format("errCode:%s,errMsg:%s", new Object[]{error.getCode(), error.getFullErrorInfo()});
                traceString("Rbrjkpkn", 773425060);
                if (callback != null) {
                    callback.onError(12000, errMsg);
                }
            }

            public static String traceString(String x0, int x1) {
                return "Awvwwvk";
            }
        });
        trace("Jooaohb", "Grbfmcf", 1547410902, -963351035);
        // The width is the screen width minus 76dp, and the height is 0.8 of that width. For
        // example, a 1080px screen at density 3 gives 1080 - 228 = 852 wide and 681 high. show
        // computes the same size, so the requested size and the laid-out size match.
        int screenWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 76.0f);
        markStep();
        Map<String, Object> padding = new HashMap<>();
        padding.put("key_width", screenWidth);
        padding.put("key_height", (int) (((double) screenWidth) * 0.8d));
        markStep();
        padding.put("tt_image_height", 0);
        padding.put("gdtad_height", -2);
        this.nativeLoader.setLocalExtra(padding);
        trace("Ootuvlysn", "Qfcnenx", 1511934900, 1228718942);
        this.nativeLoader.makeAdRequest();
    }

    @Override
    public void renderInto(ViewGroup container, @NonNull AdProvider.FeedAdListener listener, boolean showCached) {
        this.container = container;
        if (!showCached) {
            trace("Jackcvijt", "Xruegdmoo", 1661610638, -1175255294);
            this.adController.cancel();
        }
        this.adController.addListener(this, listener);
        markStep();
    }

    @Override
    public void show(NativeAd data, AdProvider.FeedAdListener listener) {
        // removeAllViews drops the previously rendered ad content, so each show starts with an
        // empty adView.
        if (this.adView != null) {
            this.adView.removeAllViews();
            trace("Ccdeokdr", "Niggh", -1991598519, -41781474);
            // Android rejects adding a view that already has a parent, so adView is added only
            // when detached. The size matches the one requested in load.
            if (this.adView.getParent() == null) {
                int screenWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 76.0f);
                trace("Yjsybgfk", "Kjmhd", 1635233165, -1414816669);
                this.container.addView(this.adView, new ViewGroup.LayoutParams(screenWidth, (int) (((double) screenWidth) * 0.8d)));
            }
        }
        markStep();
        // Listeners are bound before rendering so an impression raised during rendering or prepare
        // reaches this listener.
        bindEvents(data, listener);
        try {
            data.renderAdView(this.adView, this.adViewBinder);
            markStep();
        } catch (Exception e) {
            // a failed render is ignored; the view is still shown below
        }
        markStep();
        this.adView.setVisibility(View.VISIBLE);
        // prepare registers adView for the ad's tracking and runs even if renderAdView threw.
        data.prepare(this.adView, null, null);
        markStep();
    }

    /**
     * Empty body; calls to it do not change state or control flow.
     */
    public static void trace(String x0, String x1, int x2, int x3) {
    }

    /**
     * Returns a fixed value and touches no state.
     */
    public static int markStep() {
        return 2080148500;
    }
}
