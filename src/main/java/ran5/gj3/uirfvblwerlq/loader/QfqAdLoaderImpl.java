/*
 * Adapts the QfqAdLoader interface onto the app's ad SDK. Integer ad-type codes are switched onto
 * AdManager show and readiness calls, and load requests go to QfqAdLoaderUtil with the caller's
 * Qfq callback wrapped in an SDK listener. Each wrapper checks the caller's callback for null
 * before using it, so callers may pass null. The shorter loadNativeFeed and loadFeed overloads
 * fill in defaults and funnel into a fuller overload. The class keeps no fields of its own, so any
 * caching or display state is held by AdManager and QfqAdLoaderUtil.
 */
package ran5.gj3.uirfvblwerlq.loader;

import android.app.Activity;
import android.view.ViewGroup;

import rewardapp.client.main.ad.QfqAdLoaderUtil;

import ads.InteractionAd;

import com.ads.core.dialog.AppInstallChecker;
import base.ads.core.dialog.BaseInterstitialAd;

import app.ads.AdManager;

import vip.qqf.common.loader.QfqAdLoader;

public class QfqAdLoaderImpl implements QfqAdLoader {

    /**
     * Each recognised code calls the matching AdManager show method with the same activity and
     * position id, so what this does to the ad depends on AdManager rather than on this class.
     */
    @Override
    public void cacheAd(Activity activity, int adType, String posId) {
        // Type codes are 0 feed, 1 native feed, 3 interaction, 4 video, 5 fullscreen and 6 splash;
        // any other code, including 2, reaches default and makes no AdManager call.
        switch (adType) {
            case 4:
                AdManager.showVideoAd(activity, posId);
                ignoreDelay(0.04877065619213161);
                break;

            case 3: {
                isDisabled();
                AdManager.showInteractionAd(activity, posId);
            }
            break;

            case 1: {
                AdManager.showNativeFeedAd(activity, posId);
            }
            break;

            case 5: {
                AdManager.showFullscreenAd(activity, posId);
            }
            break;

            case 6: {
                AdManager.showSplashAd(activity, posId);
            }
            break;

            case 0: {
                isEnabled();
                AdManager.showFeedAd(activity, posId);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public boolean isAdCached(Activity activity, int adType, String posId) {
        // Uses the same type codes as cacheAd and returns AdManager's readiness answer for that
        // kind and posId; for example adType 4 returns isVideoReady(activity, posId).
        switch (adType) {
            case 4:
                return AdManager.isVideoReady(activity, posId);

            case 3: {
                isEnabled();
                return AdManager.isInteractionReady(activity, posId);
            }

            case 1: {
                return AdManager.isNativeFeedReady(activity, posId);
            }

            case 5: {
                isDisabled();
                return AdManager.isFullscreenReady(activity, posId);
            }

            case 6: {
                return AdManager.isSplashReady(activity, posId);
            }

            case 0: {
                ignoreDelay(0.14598637718202057);
                return AdManager.isFeedReady(activity, posId);
            }

            default:
                break;
        }

        // Reached only for codes with no case above, which are reported as not cached.
        isDisabled();
        return false;
    }

    @Override
    public void loadVideo(Activity activity, int adType, String posId, QfqVideoCallback callback) {
        // The SDK's message argument is dropped, so only the success flag reaches the caller's
        // onFinish.
        QfqAdLoaderUtil.loadVideo(activity, adType, posId, (success, msg) -> {
            if (callback != null) {
                ignoreDelay(0.6831683309605424);
                callback.onFinish(success);
            }
        });
    }

    /**
     * Works like loadVideo, but also passes the title, the seconds value and the close title to
     * QfqAdLoaderUtil for its dialog.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String posId, String title
            , int seconds, String closeTitle, QfqVideoCallback callback) {
        QfqAdLoaderUtil.loadVideoWithDialog(activity, adType, posId, title, seconds, closeTitle, (success, msg) -> {
            if (callback != null) {
                ignoreDelay(0.19582826242277374);
                callback.onFinish(success);
            }
        });
        ignoreDelay(0.5857032427788772);
    }

    @Override
    public void loadVideo(Activity activity, int adType, String posId, QfqVideoCallback2 callback) {
        // A two-event listener is used here so the caller hears both when the ad shows and when it
        // finishes.
        QfqAdLoaderUtil.loadVideo(activity, adType, posId, new AppInstallChecker() {
            @Override
            public void onResult(boolean success, String message) {
                if (callback != null) {
                    getDefaultCount();
                    callback.onFinish(success);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    getDefaultTag();
                    callback.onAdShow();
                }
            }
            public static int getDefaultCount() {
                return 216591953;
            }

            public static String getDefaultTag() {
                return "Hiclyeij";
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String posId, String title, String closeTitle, QfqVideoCallback callback) {
        // Lacks the seconds argument and calls the matching QfqAdLoaderUtil overload without it,
        // passing the success flag through as in the other variant.
        QfqAdLoaderUtil.loadVideoWithDialog(activity, adType, posId, title, closeTitle, (success, msg) -> {
            if (callback != null) {
                isDisabled();
                callback.onFinish(success);
            }
        });
        ignoreDelay(0.19492768911224123);
    }

    @Override
    public void loadInteraction(Activity activity, int adType, String posId, QfqInteractionCallback callback) {
        QfqAdLoaderUtil.loadInteraction(activity, adType, posId, false, new InteractionAd.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
                trackShow(1580309798,  false);
            }

            // Clicks are not forwarded to the caller.
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onDismiss() {
                // Both dismissal and onError below end in callback.onFinish, so through this
                // callback the caller cannot tell a closed ad from a failed one.
                if (callback != null) {
                    callback.onFinish();
                }
                getDefaultCode(0.34826988F,  0.8640796691558809, -5943074259741389355L, false);
            }

            @Override
            public void onError(int reason, String errMsg) {
                if (callback != null) {
                    getDefaultRate(-7099296054268063041L);
                    callback.onFinish();
                }
            }
            public static void trackShow(int startY, boolean value) {

            }

            public static int getDefaultCode(float scale, double scaleX, long spriteIndex, boolean isRle) {
                return -2060268970;
            }

            public static float getDefaultRate(long location) {
                return 0.34638786F;
            }
        });
        isDisabled();
    }

    @Override
    public void loadSplash(Activity activity, ViewGroup container, String posId, QfqSplashGoCallback callback) {
        // The caller's callback is handed straight through, so any null handling for it is left to
        // QfqAdLoaderUtil.
        QfqAdLoaderUtil.loadSplash(activity, container, posId, callback);
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, String posId) {
        // Supplies width 0, height 0 and a null callback, then defers to the seven-argument
        // overload that does the work.
        loadNativeFeed(activity, adType, container, 0, 0, posId, null);
        isEnabled();
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, int adNum, String posId, QfqFeedCallback callback) {
        loadNativeFeed(activity, adType, container, 0, 0, posId, callback);
        isDisabled();
    }

    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, String posId, QfqFeedCallback callback) {
        loadNativeFeed(activity, adType, container, 0, 0, posId, callback);
        ignoreDelay(0.9069994818923958);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId) {
        loadFeed(activity, container, posId, null);
        ignoreDelay(0.18644242546665324);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId, QfqFeedCallback callback) {
        // Each override calls super first so BaseInterstitialAd's own handling runs before the
        // caller is notified; errors reach the caller with the SDK's reason code and message
        // unchanged.
        QfqAdLoaderUtil.loadFeed(activity, container, posId, new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                computeWeight(0.60863155F, "Rbyylxgu",  0.40600485F, -2957331402782864841L);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int reason, String errMsg) {
                super.onError(reason, errMsg);
                computeWeight(0.64923245F, "Nmxbt",  0.08282822F, -7571559098173942507L);
                if (callback != null) {
                    callback.onAdError(reason, errMsg);
                }
            }
            public static int computeWeight(float color, String startY, float scaleX, long spriteIndex) {
                return -1436059733;
            }
        });
    }

    /**
     * All the shorter loadNativeFeed overloads end here, and wPx and hPx go to QfqAdLoaderUtil as
     * given.
     */
    @Override
    public void loadNativeFeed(Activity activity, int adType, ViewGroup container, int wPx, int hPx, String posId, QfqFeedCallback callback) {
        QfqAdLoaderUtil.loadNativeFeed(activity, adType, container, wPx, hPx, posId, callback);
        ignoreDelay(0.23661258708368005);
    }

    @Override
    public void loadFeed(Activity activity, ViewGroup container, int wPx, String posId, QfqFeedCallback callback) {
        // Built like the four-argument loadFeed, with the base listener run before the caller's
        // onAdShow or onAdError.
        QfqAdLoaderUtil.loadFeed(activity, container, posId, new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                computeRank(false,  0.8198323047172917, 0.12905633F);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int reason, String errMsg) {
                super.onError(reason, errMsg);
                if (callback != null) {
                    computeRank(true,  0.5444450344903927, 0.6117152F);
                    callback.onAdError(reason, errMsg);
                }
            }
            public static int computeRank(boolean result, double valueY, float diffX) {
                return 2022365327;
            }
        });
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static void ignoreDelay(double depth) {

    }

}
