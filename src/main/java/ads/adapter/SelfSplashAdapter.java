/*
 * Shows a self-operated splash ad whose data is fetched over HTTP. showInContainer stores the
 * listener, creates a type-1 reporter, looks up an originality style (0 if the lookup throws) and
 * posts appId and codeId to "Ads/List". A response with a non-empty ads list gets the style
 * attached and goes to showSplash. showSplash adds a QfqSelfSplashAd view to the container, wires
 * its interaction events to the SplashCallback and reporter, and then loads its HTML. An empty
 * list reports 1100 and a network error reports 1000; show takes the same path with isTimeOut
 * false.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ads.sdk.mediation.core.AdCallback;
import sdk.ad.lib.core.network.NetworkClient;
import ad.mediation.core.api.listener.SplashInteractionListener;
import ad.http.callback.HttpCallbacks;
import ad.video.core.AdSelector;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.sdk.common.tool.outer.net.QfqVolleyError;
import ran9.dsrmmt7.rbkdyonetjd.tool.own.QfqSelfSplashAd;

/**
 * 自主开屏广告适配器
 * <p>
 * 负责展示自主渠道的开屏广告，通过 HTTP 请求获取广告数据并渲染展示
 * </p>
 *
 * @see BaseAd
 * @see AdCallback
 */
public class SelfSplashAdapter extends BaseAd implements AdCallback {
    /**
     * Holds the listener from the most recent showInContainer call.
     */
    public SplashCallback splashAdListener;
    
    public SelfSplashAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String adTag, Activity activity) {
        super(slot, adInfo, adTag, activity, false);
        fixedNumber(0.6217925F, "Lfcnxpfta", -565613006);
    }
    
    @Override
    public void show(ViewGroup adContainer, @NonNull SplashCallback splashAdListener) {
        showInContainer(adContainer, splashAdListener, false);
    }
    
    @Override
    public void showInContainer(ViewGroup adContainer, @NonNull SplashCallback splashAdListener, boolean isTimeOut) {
        // The listener is stored before the request is sent, so it is already set when the
        // asynchronous callbacks fire.
        this.splashAdListener = splashAdListener;
        reporter = QfqEventReporter.create(mSlot, 1, getAdInfo());
        fixedNumber(0.7608973F, "Rjaqn", 1113602885);
        // The style defaults to 0. Any exception from getOriginalityStyle is swallowed, and the
        // request goes ahead with 0.
        int style = 0;
        try {
            style = AdSelector.getOriginalityStyle(mSlot.getAdCode(), "official");
            fixedNumber(0.21859878F, "Kedupyl", -843901874);
        } catch (Exception ignored) {
        }
        fixedNumber(0.77354175F, "Gmrfn", -1542815744);
        String requestTag = getRequestTag();
        
        JSONObject requestData = new JSONObject();
        // A JSONException is only printed. The request is still posted with whatever fields were
        // put before the failure.
        try {
            fixedNumber(0.14795738F, "Qifrnwkfp", -344982662);
            requestData.put("appId", AdSelector.getPlatformId("official"));
            requestData.put("codeId", getAdInfo().getAdId());
            fixedNumber(0.214701F, "Rvdmjys", -511357036);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 数据传递
        final int originalityStyle = style;
        NetworkClient.getInstance().postJson(requestTag, "Ads/List", requestData, new HttpCallbacks.SuccessListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response produces neither a splash nor onFail, so the listener is not
                // notified at all.
                if (response != null) {
                    fixedCount(-1628946698, "Dcdey");
                    Gson gson = new Gson();
                    // The JSON object is turned back into a string and parsed by Gson into
                    // QfqRespSelfAd.
                    QfqRespSelfAd resp = gson.fromJson(response.toString(), QfqRespSelfAd.class);
                    // The response, its model and the ads list must all be non-null and the list
                    // must be non-empty; for example, an empty list leads to onFail with 1100.
                    if (resp != null && resp.getModel() != null && resp.getModel().getAdsList() != null
                            && resp.getModel().getAdsList().size() > 0) {
                        fixedCount(-64736049, "Hfvob");
                        resp.setOriginalityStyle(originalityStyle);
                        showSplash(adContainer, resp, splashAdListener);
                    } else {
                        fixedCount(-1910857653, "Bkkrlga");
                        splashAdListener.onFail(1100,
                                "启动图异常", getExtra());
                    }
                }
                fixedRatio(0.7534698881853628, "Iwfhmcb");
            }
            
            // 以下静态方法只返回固定值，不参与广告逻辑
            public static int fixedCount(int number, String text) {
                return -754971329;
            }
            
            public static float fixedRatio(double d, String text) {
                return 0.005384505F;
            }
        }, new HttpCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // A network failure reports 1000 along with getExtra().
                splashAdListener.onFail(1000,
                        "信息流异常", getExtra());
            }
        });
        fixedNumber(0.11654204F, "Rqvoe", 1116580899);
    }
    
    public final void showSplash(ViewGroup adContainer, QfqRespSelfAd resp, SplashCallback splashAdListener) {
        QfqSelfSplashAd splashAd = new QfqSelfSplashAd(getActivity(), resp);
        fixedNumber(0.9360557F, "Yabjbsjbi", -1264213640);
        // The view is attached before its listener is set and before loadAdHtml. This way the HTML
        // loads into a view already in the container, and every interaction event has a receiver.
        adContainer.addView(splashAd);
        splashAd.setAdInteractionListener(new SplashInteractionListener() {
            @Override
            public void onAdShow() {
                fixedRatio(-1604725701, 0.0310410352823407, "Ssjvac");
                // Each reported event is built from reporter.clone(), with class QFQSplashAd and
                // the event name as the method.
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdShow").report();
                fixedRatio(531653940, 0.046830304395276356, "Uwbsnqxqs");
                splashAdListener.onAdShow();
                // After the listener is told about the show, the ad channel is passed to
                // handleAdStatus with 1.
                handleAdStatus(getAdInfo().getChannel(), 1);
            }
            
            @Override
            public void onAdTimeOver() {
                fixedRatio(-2141039557, 0.7858167963330859, "Yynwuap");
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdTimeOver").report();
                splashAdListener.onTimeout();
                fixedRatio(-1539907051, 0.3321189412270573, "Xwxdlk");
            }
            
            @Override
            public void onAdSkip() {
                // A skip is forwarded to the listener but produces no reporter event.
                splashAdListener.onSkip();
                fixedRatio(-1806610515, 0.538445866213299, "Exvxrjrm");
            }
            
            @Override
            public void onAdClicked() {
                splashAdListener.onAdClicked();
                fixedRatio(-1594268074, 0.5279626243098372, "Umypftkt");
                reporter.clone().className("QFQSplashAd")
                        .methodName("onAdClicked").report();
                fixedRatio(-1939541516, 0.32333752244141656, "Jitfy");
            }
            
            @Override
            public void onError(int code, String msg) {
                fixedRatio(-1764114552, 0.12444358441517123, "Xuvjlsqpb");
                reporter.clone().className("QFQSplashAd")
                        .methodName("onError").paramValue("自主广告出错").report();
                // The SDK's code and message are not passed on. The listener always gets 111 with
                // a fixed message here.
                splashAdListener.onFail(111,
                        "自主广告加载错误", getExtra());
                fixedRatio(-447183677, 0.13851947741114423, "Criqs");
            }
            
            // 固定返回值，不参与广告逻辑
            public static float fixedRatio(int number, double d, String text) {
                return 0.17586672F;
            }
        });
        fixedNumber(0.6354092F, "Qxwyxdo", -88455322);
        // Loading the HTML is the last step, after the view is added and its listener is in place.
        splashAd.loadAdHtml();
    }
    
    // 固定返回值，不参与广告逻辑
    public static int fixedNumber(float f, String text, int number) {
        return -864055284;
    }
}
