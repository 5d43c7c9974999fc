package ran5.gj3.uirfvblwerlq.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adkit.engine.core.splash.SplashAdListener;
import adsdk.open.core.api.config.AppSwitches;
import app.ads.ActivityUtils;
import helper.common.system.SdkManager;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * Opens the splash screen ({@link QfqSplashActivity}) for an ad code and shows its splash ad. The
 * registered listeners hear when the ad shows and when the splash is over; each listener is told
 * of one splash and then dropped.
 */
public class QfqSplashManager {
    private static final int FINISH_SHOWN = 0;
    private static final int FINISH_NO_AD = 1;

    private static final QfqSplashManager INSTANCE = new QfqSplashManager();

    private final List<SplashAdListener> listeners = new ArrayList<>();
    private final QfqSplashConfig config = new QfqSplashConfig();

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    /** Opens the splash screen for the start of the app. */
    public static void start(Activity activity) {
        show(activity, "splash");
    }

    public static void showSplash(Activity activity, String code) {
        show(activity, code);
    }

    public static void showSplashAd(Activity activity, String code) {
        show(activity, code);
    }

    /** Opens the splash screen for this ad code (from an activity, a receiver or a service). */
    public static void show(Context context, String code) {
        Intent intent = new Intent(context, QfqSplashActivity.class);
        intent.putExtra("code", code);
        ActivityUtils.startActivity(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Registers the screen that waits behind the splash. */
    public void show(SplashAdListener listener) {
        addListener(listener);
    }

    public void setSplashListener(SplashAdListener listener) {
        addListener(listener);
    }

    public void requestSplash(SplashAdListener listener) {
        addListener(listener);
    }

    public void setAdListener(SplashAdListener listener) {
        addListener(listener);
    }

    public void addListener(SplashAdListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Drops a screen that is gone, so that it hears no later splash. */
    public void removeListener(SplashAdListener listener) {
        listeners.remove(listener);
    }

    public QfqSplashConfig getSplashConfig() {
        return config;
    }

    public QfqSplashConfig getConfig() {
        return config;
    }

    /** Splash ads are on when the server's configuration opens ads. */
    public boolean isEnabled() {
        return AppSwitches.getInstance().getAppOpen();
    }

    /**
     * Shows the splash ad of this code in the container through the ad loader that the SDK handed
     * over; without one (ads off) the splash is over at once.
     */
    public void showSplash(Activity activity, ViewGroup container, String code, boolean hotStart) {
        QfqAdLoader adLoader = SdkManager.getInstance().getAdLoader();
        if (adLoader == null) {
            notifyFinished(FINISH_NO_AD);
            return;
        }
        adLoader.loadSplash(activity, container, code, new QfqAdLoader.QfqSplashGoCallback() {
            @Override
            public void onAdShow() {
                for (SplashAdListener listener : new ArrayList<>(listeners)) {
                    listener.onAdShow(code);
                }
            }

            @Override
            public void onFinish() {
                notifyFinished(FINISH_SHOWN);
            }
        });
    }

    private void notifyFinished(int code) {
        List<SplashAdListener> current = new ArrayList<>(listeners);
        listeners.clear();
        for (SplashAdListener listener : current) {
            listener.onAdFinished(code);
        }
    }
}
