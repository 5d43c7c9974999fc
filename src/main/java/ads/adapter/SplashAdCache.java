/*
 * Loads a splash ad through the TTAdNative SDK into a given container and forwards its events to
 * an AdCallback.SplashCallback. showInContainer checks that the SDK is initialised and the
 * container is visible, builds a request with buildAdSlot, and loads with a 5000 ms timeout. After
 * a load error or timeout it retries through show until retryCount reaches maxRetryCount, and then
 * reports error code 2100. Once loaded, the splash view is placed in the container, download
 * events are logged, and click, show, skip and time-over events are relayed, with onAdShow sent at
 * most once per instance.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ads.sdk.mediation.core.AdCallback;
import ads.config.AdSdkManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class SplashAdCache extends BaseAd implements AdCallback {
    /**
     * Counts failed load attempts over the life of this instance; it is only incremented after
     * construction, never reset.
     */
    public int retryCount;
    /**
     * With 2, the first failure makes retryCount 1, which is below 2, so one retry runs. The
     * second failure makes it 2 and reports the error, so there are two attempts in all.
     */
    public int maxRetryCount;


    /**
     * Starts with nothing shown, no failures counted and two attempts allowed.
     */
    public SplashAdCache(QfqAdSlot slot, QfqAdInfo adInfo, String sceneName, Activity activity) {
        super(slot, adInfo, sceneName, activity, false);
        markStep(0.5814496440122587, -6877573994285537694L);
        shown = false;
        retryCount = 0;
        markPoint(0.7582265257135351);
        maxRetryCount = 2;
    }

    /**
     * 本次是否展示
     */
    public boolean shown;

    public static double markStep(double value, long seed) {
        return 0.2063834513078565;
    }

    public static float markPoint(double value) {
        return 0.13671583F;
    }

    /**
     * Always passes isCache false; load retries come back through here.
     */
    @Override
    public void show(ViewGroup container, @NonNull AdCallback.SplashCallback callback) {
        showInContainer(container, callback, false);
        markStep(0.5257017996542283, -7227598104777693395L);
    }

    /**
     * 添加广告请求参数
     */
    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot.Builder builder = new AdSlot.Builder();
        marker("Nerkllap");
        // Asks for one ad, sized 1080x1920 for both image and express views.
        builder
            .setCodeId(adId)
            .setAdCount(1)
            .setImageAcceptedSize(1080, 1920)
            .setExpressViewAcceptedSize(1080, 1920);
        markPoint(0.0939298695466908);
        builder.setMediaExtra("media_extra");
        builder.setSupportDeepLink(true);
        builder.setOrientation(1);
        // Defaults to 1 and becomes 0 only when the config's getAdPopConfirm returns 0; the value
        // is passed to the SDK unchanged.
        int downloadType = 1;
        if (AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0) {
            marker("Aiuov");
            downloadType = 0;
        }
        builder.setDownloadType(downloadType);
        builder.setUserID(slot.getUserId());
        return builder.build();
    }

    @Override
    public void showInContainer(ViewGroup container, @NonNull AdCallback.SplashCallback callback, boolean isCache) {
        // Each call, retries included, replaces reporter with a new one for this slot.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        // Fails at once with 2100 and does not retry or count the failure.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            onAdEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            markStep(0.8352529831918535, -6912208312575348498L);
            callback.onError(2100, "启动图异常", getExtra());
            return;
        }
        markStep(0.119158129649661, 8079505731800363445L);

        // INVISIBLE or GONE containers also fail at once, without a retry.
        if (container.getVisibility() != View.VISIBLE) {
            onAdEvent("QFQSplashAd", "onError", "容器view不可见");
            callback.onError(2100, "启动图容器必须可见", getExtra());
            return;
        }
        markStep(0.16195564572775123, 2345995100218931304L);

        TTAdNative mTTAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        onAdEvent("QFQSplashAd", "OnAdRequest", "");

        //加载开屏广告
        final String adId = getAdInfo().getAdId();
        markPoint(0.28726965119446524);
        // The request from buildAdSlot is loaded with a 5000 ms timeout; the listener's four
        // methods handle error, timeout and success.
        mTTAdNative.loadSplashAd(buildAdSlot(slot, adId), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // The count is read before it is incremented, so the first failure reads
                // "times(0)" followed by the SDK message.
                String newErrMsg = "times(" + retryCount + ")" + s;
                onAdEvent("QFQSplashAd", "onError", newErrMsg);
                traceStep(0.6886224294954857, 0.0469689453204265, 0.11435204017437706);

                // For example, on the first failure retryCount becomes 1, which is below 2, so
                // show runs again; on the second it becomes 2 and the error is reported.
                retryCount++;
                if (retryCount < maxRetryCount) {
                    show(container, callback);
                    return;
                }
                traceStep(0.6726065663369081, 0.9806377923149576, 0.3695104797035885);
                if (container != null) {
                    // The final error is posted to the container's message queue, so the callback
                    // runs on the UI thread.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(2100, newErrMsg, getExtra());
                            traceRetry(-780623038191553770L, 0.62111896F, 4499400374209331042L);
                        }

                        public static double traceRetry(long seed, float ratio, long salt) {
                            return 0.17148391368838545;
                        }
                    });
                } else {
                    traceStep(0.9754685246717887, 0.04622395473008545, 0.830421642666862);
                    callback.onError(2100, newErrMsg, getExtra());
                }
            }

            @Override
            public void onTimeout() {
                // Counts toward the same retry limit as onError, but the final error is delivered
                // directly rather than posted.
                String newErrMsg = "times(" + retryCount + ")" + "csj启动图广告加载超时";
                onAdEvent("QFQSplashAd", "onError", newErrMsg);
                traceStep(0.37888222889053047, 0.706920969563067, 0.12044495786868137);

                retryCount++;
                if (retryCount < maxRetryCount) {
                    show(container, callback);
                } else {
                    traceStep(0.7291317348578767, 0.8566937943687151, 0.17726535569357316);
                    callback.onError(2100, newErrMsg, getExtra());
                }
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A null ad fails at once, without counting a retry.
                if (ad == null) {
                    traceStep(0.076680747519143, 0.6172956388141554, 0.051996628190034366);
                    onAdEvent("QFQSplashAd", "onError", "广告为空");
                    callback.onError(2100, "启动图异常", getExtra());
                    return;
                }

                //把SplashView 添加到ViewGroup中
                container.removeAllViews();
                traceStep(0.05435153853354324, 0.590742646150283, 0.8619468822065511);
                final View splashView = ad.getSplashView();
                // The container was emptied just above, so it holds only this splash view.
                container.addView(splashView);

                //设置下载监听
                ad.setDownloadListener(new TTAppDownloadListener() {

                    // Idle and progress events are ignored; only paused, failed, finished and
                    // installed are logged.
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        // Logs sizes and names as one string, such as "2048,1024,app.apk,App".
                        onAdEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName,
                            appName));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName,
                            appName));
                        traceDownload(0.6827022274426898, "Gduwsear");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                        traceDownload(0.33996500020719944, "Xihrsgcy");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        traceDownload(0.03175336299582099, "Hbdesfdl");
                    }

                    public static String traceDownload(double value, String tag) {
                        return "Osueunlq";
                    }
                });
                traceStep(0.5480728763814667, 0.4100463180183397, 0.5658684969382282);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdEvent("QFQSplashAd", "onAdClicked", type + "");
                        callback.onAdClicked();
                        traceClick(-512407464925869583L, "Wtnekjqbg", 941178070);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onAdEvent("QFQSplashAd", "onAdShow", type + "");
                        traceShow(-7009830003194948411L);

                        // The callback's onAdShow runs only on the first show event for this
                        // instance, while handleAdStatus runs on every one.
                        if (!shown) {
                            callback.onAdShow();
                            shown = true;
                        }
                        handleAdStatus(getAdInfo().getChannel(), 1);
                        traceShow(7345637216638459205L);
                    }

                    @Override
                    public void onAdSkip() {
                        onAdEvent("QFQSplashAd", "onAdSkip", "");

                        callback.onAdSkip();
                        traceShow(-3638278833651600955L);
                    }

                    @Override
                    public void onAdTimeOver() {
                        onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                        // This is the end of the splash countdown, which reaches
                        // callback.onTimeout; a load timeout goes to callback.onError instead.
                        callback.onTimeout();
                        traceTimeOver("Wdhde", -8972421383464547863L, -4248265700110196616L, "Jgtxbhj");
                    }

                    public static String traceShow(long seed) {
                        return "Emqub";
                    }

                    public static float traceClick(long seed, String tag, int value) {
                        return 0.3056534F;
                    }

                    public static long traceTimeOver(String tag, long seed, long salt, String label) {
                        return -7597558033323936259L;
                    }
                });
                traceStep(0.13350829589653734, 0.4581298111987213, 0.8505631278350901);
            }

            public static float traceStep(double first, double second, double third) {
                return 0.3831175F;
            }
        }, 5000);
        markPoint(0.6572998729360476);
    }

    public static void marker(String marker) {}

}
