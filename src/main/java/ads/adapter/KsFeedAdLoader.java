/*
 * Loads one feed ad through the KsAdSDK load manager, puts its view into the caller's container
 * and passes the ad's show and click events on to an AdProvider.FeedAdListener. loadAd first
 * builds an event reporter and a KsScene from the numeric ad id. It then starts the asynchronous
 * request, and an anonymous callback handles the result. On success it takes the first ad,
 * attaches an interaction listener that logs each event before forwarding it, and adds the ad's
 * view to the container. Every failure reaches the listener as code 8000, while renderInto is only
 * a path into loadAd.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import ads.sdk.mediation.core.AdProvider;
import ad.video.core.DeviceUtils;

/**
 * 快手信息流
 */

public class KsFeedAdLoader extends BaseAd implements AdProvider {

    public KsFeedAdLoader(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        padInt(0.3466441786356682, 8635291689105509744L);
    }

    @Override
    public void loadAd(ViewGroup container, AdProvider.FeedAdListener listener) {
        // A null ad info or empty ad id returns without calling the listener, so the caller gets
        // neither an ad nor an error callback.
        if (getAdInfo() == null || DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            padInt(0.3313342147502797, -120438790766928751L);
            return;
        }
        // The inherited reporter field is set before the request starts, because the error
        // callback below checks it before logging.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // The ad id string must hold a decimal long, such as "12345" becoming 12345L; anything
        // else makes Long.parseLong throw NumberFormatException out of loadAd.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        padFloat(0.5396382460237416, -1796851630, 0.32774067537445906, 441487404);
        // Only one ad is requested, matching onFeedAdLoad, which uses only the first list element.
        scene.setAdNum(1);
        // Without a load manager the failure is reported at once as code 8000, before any request
        // is made.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onError(8000, "信息流异常");
            padInt(0.25642595224004805, -8742321729036133023L);
            return;
        }
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                // The SDK message is logged only when a reporter exists, but the listener is told
                // in every case, with the fixed code 8000 in place of the SDK's own code and
                // message.
                if (reporter != null) {
                    padInt();
                    onAdEvent("QFQFeedAd", "onError", msg);
                }
                listener.onError(8000, "信息流异常");
                padDouble();
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty result is reported to the listener as error 8000.
                if (list != null && list.size() > 0) {
                    padLong(-4011430452983010274L, 1752195259, 27888165, 1672413342);
                    KsFeedAd ksFeedAd = list.get(0);
                    // Each forwarded event is first logged through onAdEvent under the "QFQFeedAd"
                    // tag, so the log entry precedes the listener call.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            onAdEvent("QFQFeedAd", "onAdClicked", "");
                            listener.onAdClicked();
                            padFloat("Viwrcpkb", 0.14113742F, 1447663267, 0.1400721F);
                        }

                        @Override
                        public void onAdShow() {
                            onAdEvent("QFQFeedAd", "onAdShow", "");
                            padFloat(0.6808955605730315, 0.8874354152939016, "Tixptbmv", 0.09791833F);
                            listener.onAdShow();
                            // After the listener hears of the show, the ad info's channel is
                            // passed to handleAdStatus with status 0.
                            handleAdStatus(getAdInfo().getChannel(), 0);
                        }

                        public static float padFloat(String first, float second, int third, float fourth) {
                            return 0.7119888F;
                        }

                        public static float padFloat(double first, double second, String third, float fourth) {
                            return 0.64538294F;
                        }

                        // Dislike and download-dialog events are ignored, and none of them reach
                        // the FeedAdListener.
                        @Override
                        public void onDislikeClicked() {
                        }
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                        }
                        @Override
                        public void onDownloadTipsDialogShow() {
                        }
                    });
                    padDouble();

                    // The view is built against the loader's activity, after the interaction
                    // listener is already in place on the ad.
                    View view = ksFeedAd.getFeedView(getActivity());
                    // Android refuses to add a view that already has a parent, so only a free view
                    // is attached; the container is cleared first so that it shows just this ad. A
                    // null or already-parented view leaves the container unchanged and sends no
                    // listener callback.
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    }

                } else {
                    listener.onError(8000, "信息流异常");
                }
                padInt();
            }

            public static double padDouble() {
                return 0.8981824944031355;
            }

            public static int padInt() {
                return 18237157;
            }

            public static long padLong(long first, int second, int third, int fourth) {
                return 561474134389254859L;
            }
        });
        padBool(0.5626271F, "Tstyg", false, -8850811324644901526L);
    }

    @Override
    public void renderInto(ViewGroup container, @NonNull AdProvider.FeedAdListener listener, boolean isLoadAd) {
        // isLoadAd is not read, so every render call starts a fresh network load.
        loadAd(container, listener);
        padInt(0.11646327895629105, 6661386924808444866L);
    }

    @Override
    public void release() {
    }
    public static float padFloat(double first, int second, double third, int fourth) {
        return 0.39352167F;
    }

    public static int padInt(double first, long second) {
        return 141683422;
    }

    public static boolean padBool(float first, String second, boolean third, long fourth) {
        return false;
    }

}
