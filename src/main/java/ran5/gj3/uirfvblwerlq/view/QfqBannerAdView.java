/*
 * A RelativeLayout that shows a banner ad from the AdManager factory and reloads it on a timer.
 * Layout attributes set the refresh interval (default 30 seconds), the ad code and whether to load
 * at construction. loadAd throttles calls made closer together than the interval by rescheduling
 * itself, creates the loader once per view, then destroys and reloads the banner and queues the
 * next refresh on the main-thread handler. A lifecycle observer on the host FragmentActivity
 * restarts loading on ON_RESUME and stops the timer on ON_PAUSE; detaching clears the timer, drops
 * the observer and destroys the loader.
 */
package ran5.gj3.uirfvblwerlq.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.sdk.client.R;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

import mediation.core.platform.base.AdManager;
import ads.sdk.mediation.core.BannerAdLoader;
import app.ad.api.AdHelper;

import app.ads.DensityUtil;

/**
 * banner
 * LifecycleOwner, 要求在生命周期为resume、pause的页面才能展示这个view
 */
public class QfqBannerAdView extends RelativeLayout {
    /**
     * Milliseconds; both the throttle window and the refresh delay use it.
     */
    public long intervalMillis;
    public final Handler handler;
    /**
     * SystemClock.uptimeMillis of the last real load; 0 means none yet, which turns the throttle
     * off.
     */
    public long lastLoadTime;
    public final String adCode;
    public BannerAdLoader bannerAd;
    public BannerStateListener callback;
    /**
     * Set once, on the first successful loader creation; attach re-adds it to the host lifecycle
     * and detach removes it.
     */
    public LifecycleEventObserver lifecycleObserver;

    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handler = new Handler(Looper.getMainLooper());
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        // Default 30 * 1000 = 30000 ms when the attribute is not set.
        intervalMillis = array.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        adCode = array.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoadBanner = array.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        array.recycle();
        // Auto-loading only has an effect when the context is a FragmentActivity, since loadAd
        // does nothing otherwise.
        if (autoLoadBanner) {
            loadAd();
        }
    }

    /**
     * Resuming restarts the refresh cycle through loadAd, which the throttle may defer; pausing
     * only clears pending refreshes and leaves the loaded banner in place.
     */
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing pending callbacks first stops the refresh loop once the view leaves the window.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(BannerStateListener callback) {
        this.callback = callback;
    }

    public void loadAd() {
        long currentTime = SystemClock.uptimeMillis();
        // Example: interval 30000, last load at 100000, call at 110000: 10000 < 30000, so the call
        // is replaced by one posted 100000 - 110000 + 30000 = 20000 ms later, when the interval
        // ends.
        if (lastLoadTime != 0 && currentTime - lastLoadTime < intervalMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, lastLoadTime - currentTime + intervalMillis);
            return;
        }
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            FragmentActivity hostActivity = (FragmentActivity) context;
            if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                return;
            }
            if (bannerAd == null) {
                int bannerWidth = DensityUtil.getScreenWidth(hostActivity.getApplicationContext());
                // Requests a banner as wide as the screen in pixels, with height 0.
                QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(bannerWidth, 0)
                        .userId(AdHelper.getMemberId()).build();
                bannerAd = AdManager.getAdFactory().createBanner(adSlot, hostActivity);
                // The observer is added only here, so it is registered with the host at most once
                // per view.
                if (lifecycleObserver == null) {
                    lifecycleObserver = this::onLifecycleEvent;
                    hostActivity.getLifecycle().addObserver(lifecycleObserver);
                }
            }
            // Creation can still yield null; failure is reported and no retry is scheduled.
            if (bannerAd == null) {
                if (callback != null) {
                    callback.onBannerState(false);
                }
                return;
            }
            // Stamped before loading, so the throttle counts from the load request rather than
            // from when the ad shows.
            lastLoadTime = SystemClock.uptimeMillis();
            // The previous banner is destroyed before every load, including the first load with a
            // new loader.
            bannerAd.destroy();
            bannerAd.load(this, new BannerAdLoader.BannerAdCallback() {
                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onBannerState(true);
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onError(int what, String msg) {
                    if (callback != null) {
                        callback.onBannerState(false);
                    }
                }

                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onBannerState(false);
                    }
                }
            });
            // Replacing any pending callback keeps a single refresh queued; it fires
            // intervalMillis later and so normally passes the throttle check.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, intervalMillis);
        }
    }

    /**
     * Does nothing with its arguments.
     */
    public static void touch(boolean first, boolean second, boolean third, double ratio) {
    }

    /**
     * Receives true when the banner shows, and false on creation failure, load error or close.
     */
    public interface BannerStateListener {
        void onBannerState(boolean isLoaded);
    }
}
