/*
 * Static entry points that build an ad slot from a position code, ask the ad layer for the ad and
 * adapt its listener to the screen's callback. Many public methods only forward to showRewardAd,
 * showFullScreenAd, showInteractionAd, loadFeedAd or loadAd under other names and parameter lists.
 * The reward pop-up path shares popCallbacks with RewardDialogActivity: showRewardDialog stores a
 * callback under a fresh id and the activity removes it when it closes.
 */
package rewardapp.client.main.ad;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ad.support.AdRouter;
import ad.video.core.AdSelector;
import ads.InteractionAd;
import ads.adapter.RewardVideoLoader;
import ads.sdk.core.ad.RewardAdLoader;
import ads.sdk.mediation.core.AdCallback;
import vip.qqf.common.loader.QfqAdLoader;
import ads.config.AdSdkManager;
import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardVideoAd;
import ads.sdk.mediation.core.AdProvider;
import adsdk.core.base.ad.PopWindowCallback;
import adsdk.mediation.base.core.AdManager;
import base.ads.core.dialog.BaseInterstitialAd;
import com.ads.core.dialog.AppInstallChecker;
import com.ads.core.dialog.RewardDialogInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * Shows the ad of a position code (reward video, full-screen video, interstitial, feed) through the
 * ad layer and reports how it ended; and the reward pop-up ({@link RewardDialogActivity}). The
 * result callback gets (true, code) once a video was watched to its reward, else (false, reason).
 */
public class QfqAdLoaderUtil {
    /** Close callbacks of the open reward pop-ups, by the id their intent carries. */
    static final Map<Integer, PopWindowCallback> popCallbacks = new HashMap<>();
    /**
     * Only changed under the popCallbacks lock; ids start at 1, so the activity's default of 0 for
     * a missing extra matches no stored entry.
     */
    private static int nextPopId;

    /**
     * A slot carrying only the code; loadNativeFeed builds its own slot with a size.
     */
    private static QfqAdSlot slot(String code) {
        return new QfqAdSlot.Builder().adCode(code).build();
    }

    private static void result(AppInstallChecker callback, boolean ok, String msg) {
        if (callback != null) {
            callback.onResult(ok, msg);
        }
    }

    // ---- reward video ----

    /** The two flags are options of the ad SDK's own player; the ad layer has none. */
    public static void showRewardAd(Activity activity, String code, boolean flag1, boolean flag2, AppInstallChecker callback) {
        // When the ad layer returns no ad, the callback fails at once and no listener is set.
        RewardVideoAd ad = AdManager.getInstance().createRewardVideoAd(slot(code), activity);
        if (ad == null) {
            result(callback, false, "no reward video for " + code);
            return;
        }
        ad.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
            // rewarded records a reward seen before the close; done lets only the first close or
            // error reach the callback.
            boolean rewarded;
            boolean done;

            @Override
            public void onRewardVerify() {
                rewarded = true;
            }

            @Override
            public void onAdClose(String msg) {
                if (!done) {
                    done = true;
                    // onComplete comes before onResult, and only for a rewarded close.
                    if (rewarded && callback != null) {
                        callback.onComplete();
                    }
                    // Example: reward verified then close gives onComplete, then onResult(true,
                    // code); a close without the reward gives onResult(false, "video closed before
                    // its reward").
                    result(callback, rewarded, rewarded ? code : "video closed before its reward");
                }
            }

            @Override
            public void onAdError(int errCode, String msg, String channel, String extra) {
                // Routed through onError so the done flag covers both error paths.
                onError(errCode, msg);
            }

            @Override
            public void onError(int errCode, String msg) {
                if (!done) {
                    done = true;
                    result(callback, false, msg);
                }
            }
        });
    }

    public static void loadVideo(Activity activity, String code, boolean flag1, boolean flag2, AppInstallChecker callback) {
        showRewardAd(activity, code, flag1, flag2, callback);
    }

    public static void loadVideoAd(Activity activity, String code, AppInstallChecker callback) {
        showRewardAd(activity, code, false, false, callback);
    }

    /** Type 4 is a reward video, any other a full-screen video. */
    public static void loadAd(Activity activity, int type, String code, AppInstallChecker callback) {
        if (type == 4) {
            showRewardAd(activity, code, false, false, callback);
        } else {
            showFullScreenAd(activity, code, callback);
        }
    }

    // ---- full-screen video and interstitial ----

    public static void showFullScreenAd(Activity activity, String code, AppInstallChecker callback) {
        FullScreenAd ad = AdManager.getInstance().createFullScreenAd(slot(code), activity);
        if (ad == null) {
            result(callback, false, "no full-screen video for " + code);
            return;
        }
        ad.setAdListener(new FullScreenAd.FullScreenAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose(String msg) {
                // Any close counts as success, whether the video was watched or skipped.
                result(callback, true, code);
            }

            @Override
            public void onError(int errCode, String msg) {
                result(callback, false, msg);
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    public static void loadInterstitial(Activity activity, String code, AppInstallChecker callback) {
        showFullScreenAd(activity, code, callback);
    }

    public static void showInteractionAd(Activity activity, String code, AppInstallChecker callback) {
        // A null activity is treated as no ad, so findViewById below never runs on null.
        InteractionAd ad = activity == null ? null : AdManager.getInstance().loadInteractionAd(slot(code), activity);
        if (ad == null) {
            result(callback, false, "no interstitial for " + code);
            return;
        }
        // The ad is placed into the activity's content view.
        ad.showIn(activity.findViewById(android.R.id.content), new InteractionAd.InterstitialAdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
                result(callback, true, code);
            }

            @Override
            public void onError(int errCode, String msg) {
                result(callback, false, msg);
            }
        });
    }

    /** Shows the ad of the type the code's position is configured for: full-screen (5), reward (4) or interstitial. */
    public static void showAd(Activity activity, String code, AppInstallChecker callback) {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        QfqAdConfig.PositionBean position = config == null ? null : AdSelector.findPosition(config.getPosition(), code);
        // Without a config or a matching position the type is 3, which takes the interstitial
        // branch; type 5 goes through loadAd to a full-screen video, type 4 to a reward video.
        int type = position == null ? 3 : position.getType();
        if (type == 4 || type == 5) {
            loadAd(activity, type, code, callback);
        } else {
            showInteractionAd(activity, code, callback);
        }
    }

    // ---- feed ----

    public static void loadFeed(Activity activity, ViewGroup container, String code, BaseInterstitialAd listener) {
        loadFeedAd(activity, container, code, false, listener);
    }

    public static void showFeed(Activity activity, ViewGroup container, String code, BaseInterstitialAd listener) {
        loadFeedAd(activity, container, code, false, listener);
    }

    /** autoCache: the ad layer keeps its own cache, so there is nothing more to do for it. */
    public static void loadFeedAd(Activity activity, ViewGroup container, String code, boolean autoCache, BaseInterstitialAd listener) {
        // A fresh BaseInterstitialAd is used when the caller gives none, so onError below always
        // has a receiver.
        AdProvider.FeedAdListener l = listener != null ? listener : new BaseInterstitialAd();
        QfqAdSlot slot = slot(code);
        // A missing activity or container is handled the same as no ad.
        AdProvider ad = activity == null || container == null ? null : AdRouter.feed(slot, AdRouter.select(slot, 0), activity);
        if (ad == null) {
            l.onError(-1, "no feed ad for " + code);
            return;
        }
        ad.loadAd(container, l);
    }

    // ---- reward pop-up ----

    /** Opens the reward pop-up; callback (may be null) hears the action it closed with. */
    public static void showRewardDialog(Activity activity, String name, RewardDialogInfo info, PopWindowCallback callback) {
        // The id is taken and the callback stored under one lock, the same lock
        // RewardDialogActivity.close takes to remove it; a null callback still gets an id but no
        // entry.
        int id;
        synchronized (popCallbacks) {
            id = ++nextPopId;
            if (callback != null) {
                popCallbacks.put(id, callback);
            }
        }
        // activity must not be null here; the id travels in the intent so the pop-up can find its
        // callback.
        activity.startActivity(new Intent(activity, RewardDialogActivity.class)
                .putExtra(RewardDialogActivity.EXTRA_INFO, info)
                .putExtra(RewardDialogActivity.EXTRA_NAME, name)
                .putExtra(RewardDialogActivity.EXTRA_ID, id));
    }

    public static void showFloatPacketAd(Activity activity, String name, RewardDialogInfo info, PopWindowCallback callback) {
        showRewardDialog(activity, name, info, callback);
    }

    // ---- the other call forms of the screens ----

    public static void showInterstitial(Activity activity, String code, AppInstallChecker callback) {
        showInteractionAd(activity, code, callback);
    }

    public static void loadFullscreenAd(Activity activity, String code, AppInstallChecker callback) {
        showFullScreenAd(activity, code, callback);
    }

    /** A full-screen video when fullScreen, else a reward video. */
    public static void showFullscreenOrRewardAd(Activity activity, boolean fullScreen, String code, AppInstallChecker callback) {
        // fullScreen maps to type 5, else 4, which loadAd turns into a full-screen or a reward
        // video.
        loadAd(activity, fullScreen ? 5 : 4, code, callback);
    }

    public static void showAdWithCallback(Activity activity, boolean fullScreen, String code, AppInstallChecker callback) {
        showFullscreenOrRewardAd(activity, fullScreen, code, callback);
    }

    public static void showRewardAd(Activity activity, boolean fullScreen, String code, boolean flag, AppInstallChecker callback) {
        showFullscreenOrRewardAd(activity, fullScreen, code, callback);
    }

    public static void loadVideo(Activity activity, int type, String code, AppInstallChecker callback) {
        loadAd(activity, type, code, callback);
    }

    /** The coin dialog (title, then closeTitle) for seconds, then the video of type (4 reward, 5 full-screen). */
    public static void loadVideoWithDialog(Activity activity, int type, String code, String title, int seconds,
                                           String closeTitle, AppInstallChecker callback) {
        // Dialog type 1 with the given seconds; the other overload passes 2 and zero seconds.
        videoWithDialog(activity, 1, type, code, title, seconds, closeTitle, callback);
    }

    /** The plain "video coming" dialog, then the video of type. */
    public static void loadVideoWithDialog(Activity activity, int type, String code, String title, String closeTitle,
                                           AppInstallChecker callback) {
        videoWithDialog(activity, 2, type, code, title, 0, closeTitle, callback);
    }

    private static void videoWithDialog(Activity activity, int dialogType, int type, String code, String title,
                                        int seconds, String closeTitle, AppInstallChecker callback) {
        String model;
        try {
            // Builds the model string the loader reads: adType is 5 only for type 5 and 4 for any
            // other type, a null title or closeTitle becomes an empty string, and number is always
            // empty. Example: type 3, seconds 3, code "a1" gives adConfig {time:3, adType:4,
            // adCode:"a1"}.
            model = new JSONObject()
                    .put("adConfig", new JSONObject().put("time", seconds).put("adType", type == 5 ? 5 : 4).put("adCode", code))
                    .put("textInfo", new JSONObject().put("preDesc", title == null ? "" : title).put("number", "")
                            .put("unit", closeTitle == null ? "" : closeTitle))
                    .toString();
        } catch (JSONException e) {
            // put can throw the checked JSONException; the callback then fails with its message
            // and no dialog is shown.
            result(callback, false, e.getMessage());
            return;
        }
        new RewardVideoLoader().loadAd(activity, dialogType, model, new RewardAdLoader.RewardAdCallback() {
            @Override
            public void onError(String msg) {
                result(callback, false, msg);
            }

            @Override
            public void onClose() {
                // A close counts as success; this callback gives no sign of whether a reward was
                // earned.
                result(callback, true, code);
            }
        });
    }

    public static void loadInteraction(Activity activity, int type, String code, boolean flag,
                                       InteractionAd.InterstitialAdListener listener) {
        // Same lookup as showInteractionAd, but the caller's listener receives the ad events
        // directly, and a null listener is only guarded on the no-ad path.
        InteractionAd ad = activity == null ? null : AdManager.getInstance().loadInteractionAd(slot(code), activity);
        if (ad == null) {
            if (listener != null) {
                listener.onError(-1, "no interstitial for " + code);
            }
            return;
        }
        ad.showIn(activity.findViewById(android.R.id.content), listener);
    }

    /** The splash ad of code into the container; callback hears its show and its end (shown, skipped or failed). */
    public static void loadSplash(Activity activity, ViewGroup container, String code, QfqAdLoader.QfqSplashGoCallback callback) {
        // A missing activity, container or ad ends the splash at once through onFinish, so the
        // screen can move on.
        AdCallback ad = activity == null || container == null ? null : AdRouter.createSplashAd(slot(code), activity);
        if (ad == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // Timeout, skip and error all end in onFinish; clicks are not passed on.
        ad.show(container, new AdCallback.SplashCallback() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onTimeout() {
                end();
            }

            @Override
            public void onSkip() {
                end();
            }

            @Override
            public void onError(int errCode, String msg, String extra) {
                end();
            }

            private void end() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /** A feed ad of the given size (px) into the container. */
    public static void loadNativeFeed(Activity activity, int type, ViewGroup container, int widthPx, int heightPx,
                                      String code, QfqAdLoader.QfqFeedCallback callback) {
        // The slot carries the accepted size in px along with the code.
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(code).adViewAcceptedSize(widthPx, heightPx).build();
        AdProvider ad = activity == null || container == null ? null : AdRouter.feed(slot, AdRouter.select(slot, 0), activity);
        if (ad == null) {
            if (callback != null) {
                callback.onAdError(-1, "no feed ad for " + code);
            }
            return;
        }
        // Only show and error reach the callback; clicks are dropped.
        ad.loadAd(container, new AdProvider.FeedAdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onAdError(errCode, msg);
                }
            }
        });
    }
}
