/*
 * Keeps one preload slot per key (tag, index and scene) in a static map that all instances share,
 * and serves a queue of waiting requests from it. addListener and addSdkListener append a request
 * to the entry's queue and then call callListener, which takes the request at the head. If an ad
 * is cached, callListener either reports success to a ResultCallback or passes the ad to the
 * loader's show and starts a refill load. If no ad is cached, it starts one load unless one is
 * running, and puts the request back at the head. Every load callback re-enters callListener, so
 * the queue drains one request at a time.
 */
package ads.adapter;

import ad.callback.ResultCallback;
import ad.video.core.LogUtil;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheTrigger<TAd, TListener> {

    /**
     * Joins tag, index and scene with underscores, for example "feed_2_home", in the same format
     * that hasValidCache builds, so both find the same entry.
     */
    public final String cacheKey;         //广告缓存唯一key

    /**
     * Shared by all instances. The constructor locks this map to add entries, while reads rely on
     * ConcurrentHashMap; no entry is ever removed.
     */
    public static Map<String, CacheEntry> cacheEntries = new ConcurrentHashMap<>();

    /**
     * Only checked after a cached ad has been shown: when set, the refill load is skipped and the
     * queue moves on. It does not stop a load that starts when no ad is cached.
     */
    public boolean canceled; //可调用cancel取消后续的预加载

    /**
     * Adds an empty entry stamped with the current time only if the key is absent, so instances
     * with the same key share one entry and one queue. The check and the put happen under the map
     * lock, so two constructors cannot both insert.
     */
    public AdCacheTrigger(String tag, int index, String sceneName) {
        marker();
        this.cacheKey = String.format("%s_%d_%s", tag, index, sceneName);
        canceled = false;
        synchronized (cacheEntries) {
            marker();
            if (!cacheEntries.containsKey(cacheKey)) {
                cacheEntries.put(cacheKey, new CacheEntry(null, System.currentTimeMillis()));
            }
        }
        marker();
    }

    /**
     * load reports asynchronously through the callback, show displays a loaded ad to a UI
     * listener, and notifyFailure tells a UI listener that a load failed.
     */
    public interface AdLoader<T, L> {
        void load(LoadCallback<T> callback);

        void show(T model, L listener);

        void notifyFailure(int code, String msg, L listener);
    }

    /**
     * Implementers need only onSuccess and onError; each default method forwards to one of them.
     */
    public interface LoadCallback<T> {
        void onSuccess(String tag, T ad);
        void onError(int code, String msg);

        default void onSuccess2(String tag, T ad) {
            onSuccess(tag, ad);
        }

        default void onLoaded(String tag, T ad) {
            onSuccess(tag, ad);
        }

        default void onError4(int code, String msg) {
            onError(code, msg);
        }

        default void onLoadFailed(int code, String msg) {
            onError(code, msg);
        }
    }

    /**
     * A null ad means nothing is cached, and loading is true while a load is in flight. listeners
     * is the FIFO queue of pending requests, and it is changed only while the entry itself is
     * locked.
     */
    public static class CacheEntry<T> {
        public T ad;
        public long timestamp;
        public boolean loading;
        public final LinkedList<LoadRequest> listeners;

        public CacheEntry(T ad, long timestamp) {
            stamp(0.4884709F, -1017609942422713883L, 0.7979113F);
            this.ad = ad;
            this.timestamp = timestamp;
            this.loading = false;
            this.listeners = new LinkedList<>();
            stamp(0.81359744F, 5773925341133942745L, 0.77559334F);
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public static long stamp(float first, long seed, float second) {
            return -8017483001906471904L;
        }
    }
    /**
     * listener is either a TListener or a ResultCallback, and callListener branches on that type.
     */
    public static class LoadRequest {
        public final Object listener;
        public final AdLoader loader;
        public LoadRequest(AdLoader cacheAdLoaderDelegate, Object listener){
            stamp("Bsmxg", 0.73068416F, 0.12598222F);
            this.listener = listener;
            this.loader = cacheAdLoaderDelegate;
        }

        public static long stamp(String tag, float first, float second) {
            return -6913319488903350809L;
        }
    }

    public static boolean isExpired(long timestamp) {
        return isExpiredWithin(timestamp, 0);
    }

    /**
     * 广告是否过期（毫秒）
     */
    public static boolean isExpiredWithin(long timestamp, int delta) {
        // Ads expire after 3000000 ms, and delta shortens that window. For an ad 2998000 ms old
        // with delta 3000, 2998000 > 2997000, so it counts as expired, while isExpired (delta 0)
        // still counts it as valid.
        return System.currentTimeMillis() - timestamp > 3000000 - delta;
    }

    /**
     * The entry must exist, because synchronizing on a null reference throws NullPointerException;
     * the constructor ensures this for the instance's own key. An expired ad is cleared under the
     * lock, but the timestamp, queue and loading flag are kept.
     */
    public final CacheEntry getCacheEntry(String cacheKey) {
        CacheEntry cacheEntry = cacheEntries.get(cacheKey);
        marker();
        synchronized (cacheEntry) {
            // 判断上一次预加载的广告是否过期
            if (isExpired(cacheEntry.timestamp)) {
                cacheEntry.ad = null;
            }
            marker();
            return cacheEntry;
        }
    }

    /**
     * Works without an instance and without locking. The 3000 ms margin means an ad within 3 s of
     * expiry is already treated as unusable, and the entry is not changed.
     */
    public static boolean hasValidCache(String pos, int tabIndex, String sceneName) {
        String cacheKey = String.format("%s_%d_%s", pos, tabIndex, sceneName);
        marker();
        if (cacheEntries.containsKey(cacheKey)) {
            CacheEntry cacheEntry = cacheEntries.get(cacheKey);
            if (cacheEntry != null && cacheEntry.ad != null && !isExpiredWithin(cacheEntry.timestamp, 3000)) {
                return true;
            }
        }
        marker();
        return false;
    }

    /**
     * 添加一个UI组件监听广告加载结果
     */
    public void addListener(AdLoader<TAd, TListener> loader, TListener listener) {
        // The request goes to the tail, so requests are served in order. The callListener call
        // below handles the head, which may be an older request than this one.
        LoadRequest model = new LoadRequest(loader, listener);
        marker();
        CacheEntry cacheEntry = getCacheEntry(cacheKey);
        synchronized (cacheEntry) {
            cacheEntry.listeners.addLast(model);
        }
        callListener();
        marker();
    }

    /**
     * 添加一个SDK监听广告加载结果
     */
    public void addSdkListener(AdLoader<TAd, TListener> loader, ResultCallback listener) {
        LoadRequest model = new LoadRequest(loader, listener);
        marker();
        CacheEntry cacheEntry = getCacheEntry(cacheKey);
        synchronized (cacheEntry) {
            cacheEntry.listeners.addLast(model); //最后添加
        }
        callListener();                   //处理下一个组件
        marker();
    }

    public static void triggerCallListener(AdCacheTrigger triggerInstance) {
        triggerInstance.callListener();
    }

    public static String getCacheKey(AdCacheTrigger triggerInstance) {
        return triggerInstance.cacheKey;
    }

    /**
     * 加载广告并响应组件
     */
    public final void callListener() {
        // Fetching through getCacheEntry drops an expired ad before the code decides between
        // serving and loading.
        CacheEntry cacheEntry = getCacheEntry(cacheKey);
        LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "callListener start"));
        marker();
        LoadRequest loadRequest;
        synchronized (cacheEntry) {
            // An empty queue ends the chain of recursive calls.
            if (cacheEntry.listeners.size() == 0) {
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "listeners.size() == 0"));
                return;
            }
            marker();
            loadRequest = (LoadRequest) cacheEntry.listeners.removeFirst();
        }
        if (cacheEntry.ad != null) {
            marker();
            // An SDK listener is only told that an ad is ready. The ad stays cached for a later UI
            // listener, and the next request is served at once.
            if (loadRequest.listener instanceof ResultCallback) {
                LogUtil.logDebug("QfqAdCacheTrigger",
                        String.format("%s %s", cacheKey, "model.ad != null and listener is IQfqAdCacheListener"));
                (((ResultCallback) loadRequest.listener)).onSuccess();
                callListener();
                marker();
                return;
            } else {
                LogUtil.logDebug(
                        "QfqAdCacheTrigger", String.format("%s %s", cacheKey, "model.ad != null and listener is TListener"));
                Object innerAd;
                marker();
                // Taking and clearing the ad under the lock means only one caller can show it. If
                // another caller took it after the check above, the request goes back to the head
                // and waits.
                synchronized (cacheEntry) {
                    innerAd = cacheEntry.ad;
                    cacheEntry.ad = null;       //显示后要清空
                }

                if (innerAd == null) {
                    synchronized (cacheEntry) {
                        cacheEntry.listeners.addFirst(loadRequest); //重新加到头部
                    }
                    return;
                }
                marker();
                //noinspection unchecked
                loadRequest.loader.show(innerAd, loadRequest.listener);
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "delegate.showAd success"));
                marker();
                // When canceled, no refill is started, and the remaining requests are served with
                // whatever is cached.
                if (canceled) {
                    callListener();
                    return;
                }
                // Loading is set before the refill starts. On success the callback stores the new
                // ad and a fresh timestamp, and either result re-enters callListener for the next
                // request.
                cacheEntry.setLoading(true);
                marker();
                //noinspection unchecked
                loadRequest.loader.load(new LoadCallback<TAd>() {
                    @Override
                    public void onSuccess(String expiredTag, TAd ad) {
                        cacheEntry.setLoading(false);
                        cacheEntry.ad = ad;
                        traceLoaded(0.6245142958549983, 0.8752135F, 7701084064850768029L, -1944857361791781096L);
                        cacheEntry.timestamp = System.currentTimeMillis();
                        LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", getCacheKey(AdCacheTrigger.this),
                                "cache->delegate.loadAdAsync success"));
                        traceLoaded(0.35164918512408094, 0.49281192F, 4719301122228541711L, -7115778792336601957L);
                        triggerCallListener(AdCacheTrigger.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        cacheEntry.setLoading(false);
                        LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s %s", getCacheKey(AdCacheTrigger.this),
                                "cache->delegate.loadAdAsync error ", msg));
                        traceFailed(0.249502900673222, "Qmpid", 0.29328728F);
                        triggerCallListener(AdCacheTrigger.this);
                    }

                    public static void traceLoaded(double value, float ratio, long seed, long salt) {}

                    public static float traceFailed(double value, String tag, float ratio) {
                        return 0.7005832F;
                    }
                });
                marker();
                return;
            }
        }
        marker();
        synchronized (cacheEntry) {
            // A load is already in flight; the request waits at the head until that load's
            // callback calls callListener again.
            if (cacheEntry.loading) {
                cacheEntry.listeners.addFirst(loadRequest); //重新加到头部
                LogUtil.logDebug("QfqAdCacheTrigger",
                        String.format("%s %s", cacheKey, "isLoad == true"));
                marker();
                return;
            }
            // Setting loading inside the same lock as the check means only one caller starts a
            // load.
            cacheEntry.setLoading(true);
        }
        marker();
        LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "current load ad"));
        //noinspection unchecked

        loadRequest.loader.load(new LoadCallback<TAd>() {
            @Override
            public void onSuccess(String expiredTag, TAd ad) {
                cacheEntry.setLoading(false);
                cacheEntry.ad = ad;
                traceResult(-3634374777568510745L, false);
                cacheEntry.timestamp = System.currentTimeMillis();
                // An SDK listener is told directly and the ad stays cached. A UI listener goes
                // back to the head, so the recursive callListener below finds the ad and shows it
                // through show.
                if (loadRequest.listener instanceof ResultCallback) {
                    tracePoint();
                    ((ResultCallback) loadRequest.listener).onSuccess();
                } else {
                    synchronized (cacheEntry) {
                        cacheEntry.listeners.addFirst(loadRequest); //重新加到头部
                    }
                }
                traceState(0.6096127F, 0.39114413593599684, -7442003897237729841L, 0.3317758469059321);
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s", getCacheKey(AdCacheTrigger.this),
                        "current->delegate.loadAdAsync success"));
                triggerCallListener(AdCacheTrigger.this);
                tracePoint();
            }

            @Override
            public void onError(int code, String msg) {
                cacheEntry.setLoading(false);
                traceState(0.57225937F, 0.19409326159476092, -1535833923267024653L, 0.09059683115287154);
                // The failed request is dropped after being told through onError or notifyFailure;
                // the next request in the queue then gets its own load attempt.
                if (loadRequest.listener instanceof ResultCallback) {
                    (((ResultCallback) loadRequest.listener)).onError(code, msg);
                } else {
                    tracePoint();
                    loadRequest.loader.notifyFailure(code, msg, loadRequest.listener);
                }
                LogUtil.logDebug("QfqAdCacheTrigger", String.format("%s %s %s", getCacheKey(AdCacheTrigger.this),
                        "current->delegate.loadAdAsync error ", msg));
                traceResult(-469377697444071812L, false);
                triggerCallListener(AdCacheTrigger.this);
            }

            public static void tracePoint() {}

            public static boolean traceState(float ratio, double value, long seed, double weight) {
                return false;
            }

            public static String traceResult(long seed, boolean flag) {
                return "Mjkjro";
            }
        });
        marker();
    }

    /**
     * Irreversible, since nothing in the shown code sets canceled back to false.
     */
    public void cancel() {
        canceled = true;
        marker();
    }

    /**
     * Only cancels; the shared entry, its queue and any cached ad are left as they are.
     */
    public void reset() {
        cancel();
    }

    public static String marker() {
        return "Bhmifwbci";
    }

}
