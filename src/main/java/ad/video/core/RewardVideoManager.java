/*
 * Shows KsAdSDK reward video ads through one shared instance. showRewardAd resolves the slot's ad
 * id and plays a cached ad if it is still enabled; otherwise it calls loadAd, whose load callback
 * caches the ad by id and calls playAd. The fields rewardVideoAd, currentAdId and orientation
 * describe the ad in progress and are shared by all calls, so a second request before a load
 * finishes changes them. refreshAd drops the current ad and preloads a new one without a context
 * or listener, which leaves the new ad cached but not shown.
 */
package ad.video.core;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ad.callback.VideoAdListener;
import ads.config.AdSdkManager;

public class RewardVideoManager {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile RewardVideoManager instance;
    public int orientation;
    /**
     * The ad being loaded or shown. loadAd sends a request only while this is null and otherwise
     * does nothing, not even calling the listener. It is cleared when the ad page is dismissed.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Id given to the last loadAd call; refreshAd uses it to evict the current ad from the cache.
     */
    public String currentAdId;
    /**
     * Loaded ads keyed by ad id. Entries are removed on refresh or when found disabled, but not
     * when the page is dismissed.
     */
    public Map<String, KsRewardVideoAd> adCache;

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    public RewardVideoManager() {
        currentAdId = "";
        adCache = new ConcurrentHashMap<>();
    }

    //加载广告
    public final void loadAd(final Context context, final String adId, final VideoAdListener listener) {
        currentAdId = adId;
        if (rewardVideoAd == null) {
            // adId must be a decimal number, or Long.parseLong throws NumberFormatException. One
            // ad is requested, and only the first one returned is used.
            final KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
            scene.setAdNum(1);
            if (KsAdSDK.getLoadManager() == null) {
                if (listener != null) {
                    listener.onError(8400, "激励视频异常");
                }
                return;
            }
            final Map<String, String> map = new HashMap<>();
            // The reward callback carries the device id as thirdUserId plus a fixed extraData
            // value.
            map.put("thirdUserId", AdSdkManager.getInstance().getDeviceId());
            map.put("extraData", Integer.toString(28));
            scene.setRewardCallbackExtraData(map);
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (listener != null) {
                        listener.onError(i, s);
                    }
                }

                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // A null or empty list leaves nothing cached, and the listener is not
                    // notified.
                    if (list != null && list.size() > 0) {
                        rewardVideoAd = list.get(0);
                        adCache.put(adId, rewardVideoAd);
                        playAd(context, listener);
                    }
                }
            });
        }

    }

    //更新广告资源
    public void refreshAd(String adCode) {
        // Eviction uses currentAdId, the id of the last load, not the id resolved from adCode.
        QfqAdInfo ad = AdSelector.createAdByCode(adCode, "ks", 4);
        if (rewardVideoAd != null) {
            adCache.remove(currentAdId);
            rewardVideoAd = null;
        }
        if (ad != null) {
            if (!DeviceUtils.isNullOrEmpty(ad.getAdId())) {
                // With a null context and listener, playAd returns at once, so this load only
                // fills the cache for a later showRewardAd.
                loadAd(null, ad.getAdId(), null);
            }
        }
    }

    public void showRewardAd(final Context context, final QfqAdSlot slotInfo, final VideoAdListener listener) {
        QfqAdInfo ad = AdSelector.createAdByCode(slotInfo.getAdCode(), "ks", 4);
        if (ad == null) {
            return;
        }
        String adId = ad.getAdId();
        // A null or empty ad id does nothing, and the listener is never called.
        if (adId != null && !adId.equals("")) {
            orientation = slotInfo.getOrientation();
            // A cached ad that is no longer enabled is dropped from the cache and a fresh ad is
            // loaded for the same id.
            if (adCache.containsKey(adId)) {
                rewardVideoAd = adCache.get(adId);
                if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
                    playAd(context, listener);
                } else {
                    adCache.remove(adId);
                    rewardVideoAd = null;
                    loadAd(context, adId, listener);
                }
            } else {
                rewardVideoAd = null;
                loadAd(context, adId, listener);
            }
        }
    }

    public final void playAd(final Context context, final VideoAdListener adListener) {
        // Without both a context and a listener, nothing is shown.
        if (adListener == null || context == null) {
            return;
        }
        // When no enabled ad is held, the calling activity is finished and no ad is shown.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable()) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                }

                @Override
                public void onPageDismiss() {
                    // Clearing the ad here lets the next loadAd send a new request. The cache
                    // entry stays and is checked with isAdEnable before it is reused.
                    rewardVideoAd = null;
                    if (adListener != null) {
                        adListener.onPageDismiss();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    if (adListener != null) {
                        adListener.onVideoPlayError(i, i1);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    if (adListener != null) {
                        adListener.onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    if (adListener != null) {
                        adListener.onVideoPlayStart();
                    }

                }

                @Override
                public void onVideoSkipToEnd(long l) {

                }

                @Override
                public void onRewardVerify() {
                    if (adListener != null) {
                        adListener.onRewardVerify();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }
            });
            // context must be an Activity. An orientation that is neither vertical nor horizontal
            // shows nothing.
            if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                rewardVideoAd.showRewardVideoAd((Activity) context, null);

            } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                rewardVideoAd.showRewardVideoAd((Activity) context, config);
            }

        } else {
            ((Activity) context).finish();
        }

    }
}
