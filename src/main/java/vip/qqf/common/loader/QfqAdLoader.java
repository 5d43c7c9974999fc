/*
 * Declares the ad operations the host implements. Callers pass an activity, a type code and a
 * position id, and results come back through the nested callback interfaces. The interface holds
 * no state, so caching and how loads are ordered are left to the implementation.
 */
package vip.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The host's ad loading, handed over in {@link vip.qqf.common.bean.QfqSdkInfo}. Ad kinds are int
 * type codes (0 feed, 1 native feed, 3 interaction, 4 video, 5 full screen, 6 splash).
 */
public interface QfqAdLoader {
    /**
     * Asks for the ad of posId to be fetched before it is shown, and isAdCached reports whether
     * that ad is ready.
     */
    void cacheAd(Activity activity, int adType, String posId);

    boolean isAdCached(Activity activity, int adType, String posId);

    void loadVideo(Activity activity, int adType, String posId, QfqVideoCallback callback);

    /**
     * Same as the overload above, except that this callback is also told when the ad shows.
     */
    void loadVideo(Activity activity, int adType, String posId, QfqVideoCallback2 callback);

    void loadVideoWithDialog(Activity activity, int adType, String posId, String title, int seconds, String closeTitle, QfqVideoCallback callback);

    /**
     * This dialog overload differs from the one above only in leaving out the seconds argument.
     */
    void loadVideoWithDialog(Activity activity, int adType, String posId, String title, String closeTitle, QfqVideoCallback callback);

    void loadInteraction(Activity activity, int adType, String posId, QfqInteractionCallback callback);

    void loadSplash(Activity activity, ViewGroup container, String posId, QfqSplashGoCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, String posId);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, int adNum, String posId, QfqFeedCallback callback);

    void loadNativeFeed(Activity activity, int adType, ViewGroup container, String posId, QfqFeedCallback callback);

    /**
     * This overload adds a width and height in pixels to the request, while the others add an ad
     * count or only a callback.
     */
    void loadNativeFeed(Activity activity, int adType, ViewGroup container, int wPx, int hPx, String posId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, String posId);

    void loadFeed(Activity activity, ViewGroup container, String posId, QfqFeedCallback callback);

    void loadFeed(Activity activity, ViewGroup container, int wPx, String posId, QfqFeedCallback callback);

    /**
     * Reports only whether the video ended in success, with no show event.
     */
    interface QfqVideoCallback {
        void onFinish(boolean success);
    }

    interface QfqVideoCallback2 {
        void onFinish(boolean success);

        void onAdShow();
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    /** Told when the splash ad shows and when it is done (shown, skipped or failed). */
    interface QfqSplashGoCallback {
        void onAdShow();

        void onFinish();
    }

    /**
     * QfqNativeFeedAdView passes both of these calls on to its own listener, and skips them when
     * no listener is set.
     */
    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }
}
