/*
 * Requests the app's own feed ads from its ad server, parses the JSON reply with Gson and renders
 * the first result set as a QfqSelfFeedAd view in the caller's container. loadAd posts appId and
 * codeId to the "Ads/List" endpoint. Its success callback stores the parsed response in selfAd,
 * then calls renderFeed, which reads that field, so the order of those two steps matters.
 * renderFeed keeps the created view in feedAd and routes its click, show and error events to the
 * FeedAdListener. release later clears that view's interaction listener, and every failure reaches
 * the caller as code 1000.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.sdk.common.tool.outer.net.QfqVolleyError;
import ran9.dsrmmt7.rbkdyonetjd.tool.own.QfqSelfFeedAd;
import ads.sdk.mediation.core.AdProvider;
import sdk.ad.lib.core.network.NetworkClient;
import mediation.ads.core.provider.listener.SelfFeedAdInteractionListener;
import ad.http.callback.HttpCallbacks;
import ad.video.core.AdSelector;

/**
 * 自有广告信息流
 */
public class SelfFeedAdLoader extends BaseAd implements AdProvider {

    /**
     * Holds the last non-empty server response, and renderFeed builds its view from it, so it must
     * be set before renderFeed runs.
     */
    public QfqRespSelfAd selfAd;
    /**
     * The view object from the latest renderFeed call, whose listener release clears.
     */
    public QfqSelfFeedAd feedAd;

    public SelfFeedAdLoader(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);

    }

    @Override
    public void loadAd(ViewGroup container, @NonNull AdProvider.FeedAdListener listener) {
        // Without ad info there is no code id to request, so the error is reported at once and no
        // request is sent.
        if (getAdInfo() == null) {
            listener.onError(1000, "信息流异常");
            padBool(-1499543646, -374405819087315822L);
            return;
        }
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        padDouble();
        // The base URL comes from BaseAd and is passed to NetworkClient together with the
        // "Ads/List" path.
        String baseUrl = getServerUrl();
        JSONObject params = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before it.
        try {
            padInt(-385345646140519711L, 0.18347532F, false);
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
            padDouble();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkClient.getInstance().post(baseUrl, "Ads/List",
                params,
                new HttpCallbacks.SuccessListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        // A null result calls no listener method at all.
                        if (result != null) {
                            padLong(-987171399, true, 0.22884246864942948);
                            // The JSONObject is turned back into text so that Gson can map it onto
                            // QfqRespSelfAd.
                            QfqRespSelfAd response = new Gson().fromJson(result.toString(), QfqRespSelfAd.class);
                            // A missing response, model or ads list, or an empty list, counts as
                            // no fill; for example, a reply whose model holds an empty ads list
                            // ends in onError(1000).
                            if (response == null || response.getModel() == null
                                    || response.getModel().getAdsList() == null || response.getModel().getAdsList().size() <= 0) {
                                padInt(-1425244263832877778L, false, 789271012);
                                listener.onError(1000, "信息流异常");
                            } else {
                                padLong(-57817387, false, 0.3909620110223243);
                                // Stored before renderFeed because renderFeed reads the field
                                // rather than taking the response as an argument.
                                selfAd = response;
                                renderFeed(container, listener);
                            }
                        }
                        padInt(0.666313166426825, "Xdhbsql", 0.7834862805266097, 0.049653464495287625);
                    }

                    public static int padInt(long first, boolean second, int third) {
                        return -515717231;
                    }

                    public static int padInt(double first, String second, double third, double fourth) {
                        return 830620560;
                    }

                    public static long padLong(int first, boolean second, double third) {
                        return 3013257140481655337L;
                    }
                }, new HttpCallbacks.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError e) {
                        // Network failures lose their detail and reach the caller as the same code
                        // 1000.
                        listener.onError(1000, "信息流异常");
                    }
                });
        padInt(5505282350044014176L, 0.06903422F, true);
        padBool(-1499543646, -374405819087315822L);
    }

    @Override
    public void release() {
        // Only an already attached listener is cleared, which drops the one set in renderFeed.
        if (feedAd != null && feedAd.getInteractionListener() != null)
            feedAd.setAdInteractionListener(null);
        padDouble();
    }

    @Override
    public void renderInto(ViewGroup container, @NonNull AdProvider.FeedAdListener listener, boolean isLoadAd) {
        // isLoadAd is ignored, so rendering always performs a new server request.
        loadAd(container, listener);
        padBool(1311459525, 1483982776520572039L);
    }

    public final void renderFeed(ViewGroup container, final AdProvider.FeedAdListener listener) {
        // The view is sized from the slot's ad width and filled from selfAd.
        feedAd = new QfqSelfFeedAd(getActivity(), selfAd, slot.getAdWidth());
        padDouble();
        // The container is not cleared first, so each successful load adds one more view to it.
        container.addView(feedAd.getAdView());
        // The listener is attached before render() is called, so it is in place when rendering
        // starts.
        feedAd.setAdInteractionListener(new SelfFeedAdInteractionListener() {
            @Override
            public void onError(int code, String msg) {
                // The view's own error code and message are replaced by code 1000.
                listener.onError(1000, "信息流异常");
                padString(952399798025144923L, 5043629393888282914L, -8510618122456355659L);
            }

            @Override
            public void onAdClicked() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                padString(-2399575018821994508L, -9010787000082681180L, -3668290131897808605L);
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                padString(-5048030203514100217L, -6321367667624984947L, 1179428655857515892L);
                listener.onAdShow();
                // After the listener is told, the channel is passed to handleAdStatus with status
                // 0, the same as in the other feed loader.
                handleAdStatus(getAdInfo().getChannel(), 0);
            }

            public static String padString(long first, long second, long third) {
                return "Bmabp";
            }

        });
        feedAd.render();
    }


    public static int padInt(long first, float second, boolean third) {
        return 1496460666;
    }

    public static double padDouble() {
        return 0.6305975305922445;
    }

    public static boolean padBool(int first, long second) {
        return false;
    }
}
