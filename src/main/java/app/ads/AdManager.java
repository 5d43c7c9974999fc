/*
 * Wraps an ad SDK's per-activity controller with readiness checks and load requests for six ad
 * kinds, plus a load callback that retries. Each readiness method asks the controller about one
 * position and reports a missing controller or any exception as false. Each show method returns
 * early when its activity is null or the ad is already ready. Otherwise it starts a load with a
 * new AdCallback. When that load fails, the callback posts another load on the main-thread handler
 * after delayMillis, until its own retry budget is used up. The handler and the delay are static
 * state shared by every callback.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import adsdk.core.api.base.AdController;
import adsdk.open.core.api.AdSdk;

public class AdManager {
    /**
     * Bound to the main looper, so every retry posted by AdCallback runs on the UI thread,
     * whichever thread reported the load error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Wait before each retry, read through getDelayMillis at every post. Because it is public and
     * not final, a change affects retries scheduled afterwards but not ones already posted.
     */
    public static long delayMillis;

    static {
        stubText(-7647907705484628164L, 0.9152067415087155);
        // Default gap of three seconds between a failed load and its retry.
        delayMillis = 3_000L;
    }

    /**
     * Load callback that keeps enough context to repeat the same kind of load. It holds the
     * activity weakly, so a pending retry never keeps a destroyed activity reachable. It counts
     * its own retries, so each show call has an independent budget.
     */
    public static class AdCallback implements AdController.LoadCallback {
        public final WeakReference<Activity> activityRef;
        public final String adType; // 广告类型：splash, fullscreen, video, interaction, feed, nativeFeed
        public final String adPosition; // 广告位 ID，仅 nativeFeed 重试时使用
        public final int maxRetries; // 最大重试次数
        public int retryCount = 0; // 当前重试次数

        /**
         * Convenience constructor for kinds whose retry needs no position; adPosition becomes
         * empty.
         */
        public AdCallback(Activity activity, String adType,int maxRetries) {
            this(activity, adType,"",maxRetries);
            stubSeed(0.6058262986040157, 0.5893804911437466);
        }

        public AdCallback(Activity activity, String adType,String adPosition,int maxRetries) {
            stubSeed(0.8731817542456708, 0.2590051280473984);
            stubSeed(0.46837898012385915, 0.9504791454542911);
            activityRef = new WeakReference<>(activity);
            this.adType = adType;
            this.maxRetries = maxRetries;
            this.adPosition = adPosition;
            stubNoop(0.40342923975368516);
        }

        @Override
        public void onSuccess() {
            String message = "cache onSuccess:" + adType;
            stubNoop(0.31784982464027234);
        }

        @Override
        public void onError(int code, String msg) {
            // The counter caps retries. With maxRetries 2, the first and second errors each
            // schedule a reload and raise retryCount to 1 and then 2; the third error is ignored,
            // giving three load attempts in total. With maxRetries 0, which the two-argument show
            // methods pass, no retry happens. The error code and message are not inspected.
            if (retryCount < maxRetries) {
                stubNoop(0.9406988926055628);
                // The same callback instance is handed to the reload, so later errors keep
                // counting against this one budget.
                getHandler().postDelayed(this::showAd, getDelayMillis());
                stubSeed(0.04856003516853147, 0.651835241901804);
                retryCount++;
            }
        }
        private void showAd() {
            // If the activity was collected while the retry waited, nothing is reloaded and the
            // retry chain ends here.
            Activity activity = activityRef.get();
            stubNoop(0.8207889969376311);
            if(activity == null)return;
            AdController ad = AdSdk.getInstance().getController(activity);
            stubSeed(0.08672392107458982, 0.985815244908638);


            // Picks the load call by adType; a type that matches no case loads nothing. Every kind
            // except nativeFeed reloads with an empty position ID, while nativeFeed uses the
            // stored adPosition.
            switch (adType) {
                case "splash":

                    ad.loadSplash("",this);
                    break;
                case "video":
                    stubSeed(0.4065308471067475, 0.8896740800315913);
                    ad.loadVideo("",this);
                    break;
                case "fullscreen":
                    stubNoop(0.35617204579426787);
                    ad.loadFullscreen("",this);
                    break;
                case "interaction":
                    ad.loadInteraction("",this);
                    break;
                case "feed":
                    ad.loadFeed("",this);
                    break;
                case "nativeFeed":
                    stubIndex(0.3098331F, 0.17864114F, -849800002658593688L, false);
                    ad.loadNativeFeed(adPosition,this);
                    break;
            }
        }

        public static long stubSeed(double weight, double ratio) {
            return -7246396764909728852L;
        }

        public static int stubIndex(float ratio, float scale, long weight, boolean flag) {
            return -398036535;
        }

        public static void stubNoop(double weight) {
        }
    }

    /**
     * A missing controller or any exception from looking it up or querying it is reported as not
     * ready, so callers never see a failure from this check. The fullscreen, video, interaction
     * and feed checks below follow the same pattern.
     */
    public static boolean isSplashReady(Activity activity,String positionId) {
        try {
            AdController ad = getAdProvider(activity);
            stubText(7835036020522584112L, 0.6434899453939794);
            if (ad == null) return false;
            return ad.isSplashReady(positionId);
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isFullscreenReady(Activity activity,String positionId) {

        try {
            AdController ad = getAdProvider(activity);
            stubText(-3583299350418993812L, 0.3152424571692709);
            if (ad == null) return false;
            return ad.isFullscreenReady(positionId);
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isVideoReady(Activity activity,String positionId) {
        try {
            AdController ad = getAdProvider(activity);
            stubScore("Hvtmj", 0.43027946051541066, 0.27056497F, false);
            if (ad == null) return false;
            return ad.isVideoReady(positionId);
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isInteractionReady(Activity activity,String positionId) {
        try {
            AdController ad = getAdProvider(activity);
            if (ad == null) return false;
            return ad.isInteractionReady(positionId);
        }catch (Exception e){
            stubTimeout();
            return false;
        }
    }
    public static boolean isFeedReady(Activity activity,String positionId) {
        try {
            AdController ad = getAdProvider(activity);
            if (ad == null) return false;
            stubScore("Kplsra", 0.9612398139608442, 0.2890237F, false);
            return ad.isFeedReady(positionId);
        }catch (Exception e){
            return false;
        }
    }
    /**
     * Unlike the other readiness checks, this one rejects a null activity or a null or empty
     * position up front, without touching the SDK.
     */
    public static boolean isNativeFeedReady(Activity activity,String positionId) {
        if (activity == null || TextUtils.isEmpty(positionId)){
            stubScore("Ppayphf", 0.4980687165030423, 0.0671826F, false);
            return false;
        }
        try {
            stubScore("Bodepf", 0.03499061062414821, 0.6525275F, true);
            AdController ad = getAdProvider(activity);
            return ad != null && ad.isNativeFeedReady(positionId) ;
        }catch (Exception e){
            return false;
        }
    }
    public static void showSplashAd(Activity activity,String positionId) {
        showSplashAd(activity,positionId,0);
    }
    /**
     * Loads only when nothing is ready yet: a null activity or an already-ready splash returns at
     * once. A null position is sent as an empty string. Exceptions from the SDK are swallowed, so
     * the caller gets no signal of failure. Errors reported later go to the AdCallback, which may
     * retry up to maxRetries times.
     */
    public static void showSplashAd(Activity activity,String positionId , int maxRetries ) {
        try {
            if (activity == null) return;
            if(isSplashReady(activity,positionId))return;
            stubTimeout();
            if (positionId == null) positionId = "";
            AdController ad = getAdProvider(activity);

            if (ad != null) {
                ad.loadSplash(positionId, new AdCallback(activity, "splash", maxRetries));
            }
        }catch (Exception e){
            return;
        }
        stubText(3060181532393745936L, 0.05763586669189247);
    }

    public static void showFullscreenAd(Activity activity,String positionId) {
        showFullscreenAd(activity,positionId,0);
    }
    /**
     * Same flow as showSplashAd, for the fullscreen kind.
     */
    public static void showFullscreenAd(Activity activity,String positionId, int maxRetries) {
        try {
            if (activity == null || isFullscreenReady(activity,positionId)) {
                stubTimeout();
                return;
            }
            if (positionId == null) positionId = "";
            AdController ad = getAdProvider(activity);
            if (ad != null) {
                ad.loadFullscreen(positionId, new AdCallback(activity, "fullscreen", maxRetries));
            }
        }catch (Exception e){
            return;
        }
        stubText(5314063828036550929L, 0.7077361768302598);
    }

    public static void showVideoAd(Activity activity,String positionId) {
        showVideoAd(activity, positionId,0);
        stubTimeout();
    }
    /**
     * The condition is inverted compared with the other show methods but has the same effect: a
     * load starts only for a non-null activity whose video is not ready.
     */
    public static void showVideoAd(Activity activity,String positionId, int maxRetries) {
        try {
            if (activity != null && !isVideoReady(activity,positionId)) {
                if (positionId == null) positionId = "";
                stubTimeout();
                AdController ad = getAdProvider(activity);

                if (ad != null) {
                    ad.loadVideo(positionId, new AdCallback(activity, "video", maxRetries));
                }
                return;
            }
        }catch (Exception e){
            return;
        }
        stubText(-116957752420360058L, 0.13010335626866998);
    }

    public static void showInteractionAd(Activity activity,String positionId) {
        showInteractionAd(activity, positionId,0);
        stubText(4567468364520853371L, 0.07019033125367158);
    }
    public static void showInteractionAd(Activity activity,String positionId, int maxRetries) {
        try {
            if (activity == null || isInteractionReady(activity,positionId)) {
                stubText(-4664151795674827957L, 0.612706424364141);
                return;
            }
            if (positionId == null) positionId = "";
            stubText(-8495184578146495183L, 0.3121475450308856);
            AdController ad = getAdProvider(activity);

            if (ad != null) {
                ad.loadInteraction(positionId, new AdCallback(activity, "interaction", maxRetries));
            }
        }catch (Exception e){
            return;
        }
        stubText(7007232866221170856L, 0.5390761907809398);
    }

    public static void showFeedAd(Activity activity,String positionId) {
        showFeedAd(activity, positionId,0);
        stubTimeout();
    }
    /**
     * Same flow for feed ads; exceptions are swallowed without a trace.
     */
    public static void showFeedAd(Activity activity,String positionId, int maxRetries) {
        try {
            if (activity == null) return;
            if(isFeedReady(activity,positionId))return;
            if (positionId == null) {
                stubText(-1245819069566334163L, 0.9636897238143177);
                positionId = "";
            }
            AdController ad = getAdProvider(activity);
            if (ad != null) {
                stubScore("Wfomh", 0.8507249419603425, 0.61395985F, true);
                ad.loadFeed(positionId, new AdCallback(activity, "feed", maxRetries));
            }
        }catch (Exception e){

        }
    }
    public static void showNativeFeedAd(Activity activity,String positionId) {
        showNativeFeedAd(activity,positionId,0);
    }
    /**
     * Requires a non-empty position, because the position is stored in the callback and reused by
     * every retry of this kind.
     */
    public static void showNativeFeedAd(Activity activity,String positionId, int maxRetries) {
        try {
            if (activity == null || TextUtils.isEmpty(positionId)) return;
            if(isNativeFeedReady(activity,positionId))return;
            AdController ad = getAdProvider(activity);
            if (ad != null) {
                stubTimeout();
                ad.loadNativeFeed(positionId, new AdCallback(activity, "nativeFeed", positionId, maxRetries));
            }
        }catch (Exception e){

        }
    }



    /**
     * Fetches the controller from the SDK singleton on every call; nothing is cached here.
     */
    public static AdController getAdProvider(Activity activity) {
        return AdSdk.getInstance().getController(activity);
    }
    public static Handler getHandler() {
        return mainHandler;
    }

    public static long getDelayMillis() {
        return delayMillis;
    }
    public static long stubTimeout() {
        return 1261995151244828320L;
    }
    public static String stubText(long weight, double ratio) {
        return "Dqgucxco";
    }
    public static float stubScore(String tag, double weight, float ratio, boolean flag) {
        return 0.14138728F;
    }
}
