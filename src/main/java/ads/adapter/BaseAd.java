package ads.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.video.core.AdSelector;
import ad.video.core.AdStore;
import ad.video.core.ApiUrls;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * Base of the ad adapters: the slot, the ad chosen for it, the host activity, the event reporter
 * and a load timer that reports an ad which took too long.
 */
public abstract class BaseAd {

    /** A load that has shown nothing after this long is reported as timed out. */
    public static final long LOAD_TIMEOUT_MS = 30_000L;

    private static final String[] EVENT_CLASS = {"QFQFeedAd", "QFQSplashAd", "QFQBannerAd",
            "QFQInteractionAd", "QFQRewardVideoAd", "QFQFullScreenVideoAd"};

    public final QfqAdSlot slot;
    /** The same slot; some adapters read it under these names. */
    public final QfqAdSlot adSlot;
    public final QfqAdSlot mSlot;
    public QfqEventReporter reporter;
    /** Set when the adapter uses the load timer. */
    public final LoadTimer loader;

    private final QfqAdInfo adInfo;
    private final Activity activity;
    private final String extra;

    public BaseAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity, boolean useTimer) {
        this(slot, adInfo, null, activity, useTimer);
    }

    public BaseAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity, boolean useTimer) {
        this.slot = slot;
        this.adSlot = slot;
        this.mSlot = slot;
        this.adInfo = adInfo;
        this.extra = extra;
        this.activity = activity;
        this.loader = useTimer ? new LoadTimer() : null;
    }

    public QfqAdInfo getAdInfo() {
        return adInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getExtra() {
        return extra;
    }

    /** Base URL of the app's own ad server. */
    public String getServerUrl() {
        return ApiUrls.baseUrl;
    }

    /** Tag of this adapter's requests. */
    public String getRequestTag() {
        return getClass().getSimpleName();
    }

    /** Reports one ad event to the server's event log. */
    public void onAdEvent(String className, String methodName, String paramValue) {
        if (reporter == null) {
            return;
        }
        reporter.clone().className(className).methodName(methodName).paramValue(paramValue).report();
    }

    /**
     * After a show: moves the round-robin index of the channel's ad codes for this ad type on by
     * one (MMKV "opr_" + channel + type, read by AdSelector.getOprCount).
     */
    public void handleAdStatus(String channel, int adType) {
        if (channel == null || channel.length() == 0) {
            return;
        }
        AdStore.saveInt("opr_" + channel + adType, AdSelector.getOprCount(channel, adType) + 1);
    }

    public void reportAdChannel(String channel, int adType) {
        handleAdStatus(channel, adType);
    }

    public void startTimeout() {
        if (loader != null) {
            loader.start();
        }
    }

    public void beforeLoad() {
        startTimeout();
    }

    /** Reports "onAdTimeOver" when the ad has not come within LOAD_TIMEOUT_MS; stop() ends it. */
    public class LoadTimer implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());

        void start() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, LOAD_TIMEOUT_MS);
        }

        public void stop() {
            handler.removeCallbacks(this);
        }

        public void release() {
            stop();
        }

        @Override
        public void run() {
            if (reporter != null) {
                int type = reporter.getType();
                String className = type >= 0 && type < EVENT_CLASS.length ? EVENT_CLASS[type] : "";
                onAdEvent(className, "onAdTimeOver", String.valueOf(LOAD_TIMEOUT_MS));
            }
        }
    }
}
