/*
 * Preloads ads by position id for one activity and answers whether a preloaded ad is still cached.
 * Each load builds a slot holding only the position as its ad code, lets AdRouter pick the ad and
 * create its adapter, then preload records the pick under a type-and-position key and starts the
 * adapter's bid. The is-ready checks look up that record and ask AdCacheTrigger whether the
 * channel still holds a valid cache for it. The record map is static, so all controllers share it.
 */
package adsdk.core.api.base;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.support.AdRouter;
import ads.adapter.AdCacheTrigger;
import ads.sdk.core.mediation.BidModule;
import ads.sdk.mediation.core.AdEventSink;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;

/**
 * Preloads the ad of a position into the adapters' shared cache, so that a later show finds it
 * ready. Only adapters that can preload (AdEventSink) are loaded; others report an error.
 */
public class AdController {

    /** The ad last preloaded per type and position: what the is-ready checks look for. */
    private static final Map<String, QfqAdInfo> PRELOADED = new ConcurrentHashMap<>();

    public interface LoadCallback extends BidModule.ResultCallback {
    }

    private final Activity activity;

    public AdController(Activity activity) {
        this.activity = activity;
    }

    public void loadSplash(String positionId, LoadCallback callback) {
        QfqAdSlot slot = slot(positionId);
        // The type numbers 0, 1, 3, 4 and 5 are the indexes of feed, splash, interaction, reward
        // video and full-screen in BaseAd's event class names.
        QfqAdInfo info = AdRouter.select(slot, 1);
        preload(AdRouter.splash(slot, info, positionId, activity), 1, positionId, info, callback);
    }

    public void loadVideo(String positionId, LoadCallback callback) {
        QfqAdSlot slot = slot(positionId);
        QfqAdInfo info = AdRouter.select(slot, 4);
        preload(AdRouter.reward(slot, info, null, activity), 4, positionId, info, callback);
    }

    public void loadFullscreen(String positionId, LoadCallback callback) {
        QfqAdSlot slot = slot(positionId);
        QfqAdInfo info = AdRouter.select(slot, 5);
        preload(AdRouter.fullScreen(slot, info, null, activity), 5, positionId, info, callback);
    }

    public void loadInteraction(String positionId, LoadCallback callback) {
        QfqAdSlot slot = slot(positionId);
        QfqAdInfo info = AdRouter.select(slot, 3);
        preload(AdRouter.interaction(slot, info, activity), 3, positionId, info, callback);
    }

    public void loadFeed(String positionId, LoadCallback callback) {
        QfqAdSlot slot = slot(positionId);
        QfqAdInfo info = AdRouter.select(slot, 0);
        preload(AdRouter.feed(slot, info, activity), 0, positionId, info, callback);
    }

    public void loadNativeFeed(String positionId, LoadCallback callback) {
        // A native feed uses the feed type 0, so it shares its key and record with loadFeed.
        loadFeed(positionId, callback);
    }

    public boolean isSplashReady(String positionId) {
        return isReady(1, positionId);
    }

    public boolean isVideoReady(String positionId) {
        return isReady(4, positionId);
    }

    public boolean isFullscreenReady(String positionId) {
        return isReady(5, positionId);
    }

    public boolean isInteractionReady(String positionId) {
        return isReady(3, positionId);
    }

    public boolean isFeedReady(String positionId) {
        return isReady(0, positionId);
    }

    public boolean isNativeFeedReady(String positionId) {
        return isReady(0, positionId);
    }

    private static QfqAdSlot slot(String positionId) {
        return new QfqAdSlot.Builder().adCode(positionId).build();
    }

    /**
     * For example, type 4 and position p1 give the key 4_p1.
     */
    private static String key(int type, String positionId) {
        return type + "_" + positionId;
    }

    private void preload(Object ad, int type, String positionId, QfqAdInfo info, LoadCallback callback) {
        // Adapters that cannot preload leave no record, so the ready check stays false; a null
        // callback is then skipped.
        if (!(ad instanceof AdEventSink)) {
            if (callback != null) {
                callback.onError(-1, "no ad to preload for " + positionId);
            }
            return;
        }
        // Recorded before the bid starts, replacing any earlier pick for this key. A failed bid
        // does not make the ad ready, since readiness also needs a valid cache. Without a caller
        // callback, bid gets an empty one that ignores the result.
        PRELOADED.put(key(type, positionId), info);
        ((AdEventSink) ad).bid(callback != null ? callback : new LoadCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private static boolean isReady(int type, String positionId) {
        // A null ad id is checked as an empty id.
        QfqAdInfo info = PRELOADED.get(key(type, positionId));
        return info != null && AdCacheTrigger.hasValidCache(info.getChannel(), type,
                info.getAdId() == null ? "" : info.getAdId());
    }
}
