/*
 * Wraps a third-party rewarded-video ad object behind the RewardVideoAd interface. loadAd, showAd
 * and bid each register this adapter with its own AdCacheTrigger. load builds a fresh
 * ATRewardVideoAd whose listener only reports load success or failure to the LoadCallback, and
 * show later checks that ad and plays it under a second listener from createAdListener. That
 * playback listener forwards events to the caller's RewardVideoAdListener, to onAdEvent and to the
 * shared reporter. The inherited loader is released on failure, before showing, at play start and
 * on close.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.mediation.core.AdEventSink;
import ads.sdk.core.mediation.BidModule;
import ads.sdk.core.ad.RewardVideoAd;
import ads.config.AdSdkManager;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ad.video.core.LogUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * Adapts a TopOn ATRewardVideoAd to RewardVideoAd. AdCacheTrigger drives it: it calls load() to
 * fetch an ad, then show() or notifyFailure() with the result.
 */
public class TopOnRewardVideo extends BaseAd implements RewardVideoAd, AdEventSink, AdCacheTrigger.AdLoader<ATRewardVideoAd, RewardVideoAd.RewardVideoAdListener> {
    /**
     * Log tag for every debug line in the playback and load listeners, read through getTag() from
     * the anonymous classes.
     */
    public static final String TAG = "\u1636";
    /**
     * Created once in the constructor and reused by loadAd, showAd and bid, so its state outlives
     * a single request until loadAd(listener, false) resets it.
     */
    public AdCacheTrigger tracker;

    /**
     * The reporter and the tracker share the constant 4, and the playback listener later passes
     * the same 4 to AdSelector.increaseVideoCount.
     */
    public TopOnRewardVideo(QfqAdSlot slot, QfqAdInfo info, String str, Activity activity) {
        super(slot, info, str, activity, true);
        this.reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        // A null ad id becomes an empty string, so the tracker never receives null as its id.
        this.tracker = new AdCacheTrigger<>(channel, 4, adId == null ? "" : adId);
    }

    // Filler helpers with constant results.
    public static String fixedLabel(String str, int i, long j, float f) {
        return "Cppmvs";
    }

    public static boolean alwaysTrue(float f, float f2, String str) {
        return true;
    }

    public static int fixedCode(String str, String str2, boolean z) {
        return -1755630675;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge to releaseLoader used inside the anonymous listeners; it behaves exactly like
     * calling releaseLoader on the given instance.
     */
    public static void release(TopOnRewardVideo topOnRewardVideo) {
        topOnRewardVideo.releaseLoader();
    }

    @Override
    public void loadAd(@NonNull RewardVideoAd.RewardVideoAdListener rewardVideoAdListener, boolean z) {
        // beforeLoad runs on every call, including the one made through showAd with z set to true.
        beforeLoad();
        // False means a fresh request, so cached tracker state is reset first. showAd passes
        // true to keep that state.
        if (!z) {
            fixedLabel("Dxugovsy", 1717679509, -4501370777410620920L, 0.7266093f);
            this.tracker.reset();
        }
        // Registers this adapter as the loader together with the caller's listener; the tracker
        // decides when to call load, show or notifyFailure.
        this.tracker.addListener(this, rewardVideoAdListener);
    }

    @Override
    public void bid(@NonNull BidModule.ResultCallback resultCallback) {
        // Bidding registers a BidModule result callback instead of a show listener, through the
        // same tracker as loadAd.
        this.tracker.addSdkListener(this, resultCallback);
        alwaysTrue(0.49023032f, 0.7868496f, "Mgvachj");
    }

    @Override
    public void notifyFailure(int i, String str, RewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        // The order is to record the error event, release the loader, then notify. The int
        // argument is not read, so the listener always gets 12400 plus the message, channel and
        // extra.
        onAdEvent("QFQRewardVideoAd", "onError", str);
        fixedCode("Krhmckkb", "Submwd", false);
        releaseLoader();
        // With a null listener the error is still recorded and the loader still released; only the
        // callback is skipped.
        if (rewardVideoAdListener != null) {
            alwaysTrue(0.5544054f, 0.36453462f, "Sgdhwudv");
            rewardVideoAdListener.onError(12400, str, getAdInfo().getChannel(), getExtra());
        }
    }

    /**
     * The null check lets this run when no loader is set. Because failure, show, play start, close
     * and load failure all call it, it can run more than once for one ad.
     */
    public final void releaseLoader() {
        if (this.loader != null) {
            fixedCode("Aerwmu", "Aaibf", true);
            this.loader.release();
        }
    }

    @Override
    public void show(ATRewardVideoAd aTRewardVideoAd, RewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        // A null ad or one whose checkAdStatus() is not ready goes to notifyFailure with a fixed
        // message, so the caller gets onError instead of a show.
        if (aTRewardVideoAd == null || !aTRewardVideoAd.checkAdStatus().isReady()) {
            notifyFailure(12400, "TopOnRewardAd is not isReady", rewardVideoAdListener);
        } else {
            releaseLoader();
            fixedCode("Ssopchyd", "Rkxmgf", false);
            // Replaces the load-time listener set in load. It is set before show(...) so the first
            // playback callbacks reach the caller's listener.
            aTRewardVideoAd.setAdListener(createAdListener(rewardVideoAdListener));
            aTRewardVideoAd.show(getActivity());
        }
        alwaysTrue(0.91428864f, 0.21292531f, "Ouqujsjyp");
    }

    /**
     * Each callback captures the listener passed in and null-checks it, so a null listener only
     * loses the callbacks while events and releases still happen.
     */
    public final ATRewardVideoExListener createAdListener(final RewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        return new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
                // The play start, reward, fail, close and click callbacks are forwarded. Load,
                // deeplink and download callbacks are left empty.
                LogUtil.logDebug("QfqAdInfo", "reward:" + aTAdInfo);
                ignoreArgs("Hmtpl", false, -4204264);
                if (aTAdInfo != null) {
                    // The network firm id maps to a platform name. When that name is null or
                    // empty, the reporter keeps whatever platform, code id and ecpm it had, and
                    // the show event is still sent.
                    String adPlatformName = DeviceUtils.getAdPlatformName(aTAdInfo.getNetworkFirmId());
                    if (!DeviceUtils.isNullOrEmpty(adPlatformName)) {
                        // When the name is known, the reporter is filled with the platform, the
                        // network placement id, the ext value "top_un" and the ecpm as text.
                        TopOnRewardVideo.this.reporter.platform(adPlatformName).codeId(aTAdInfo.getNetworkPlacementId()).extValue("top_un");
                        fixedText(0.5298154f);
                        TopOnRewardVideo.this.reporter.ecpm(String.valueOf(aTAdInfo.getEcpm()));
                    }
                }
                fixedValue(0.25603038f);
                TopOnRewardVideo.this.onAdEvent("QFQRewardVideoAd", "onAdShow", "");
                // Counted once per play start, before the caller's onAdShow.
                AdSelector.increaseVideoCount(4);
                fixedText(0.57306236f);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdShow();
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    ignoreArgs("Tdnqcg", false, 277846315);
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdPlayStart listener is null");
                }
                // Releases the loader again at play start; show already released it just before
                // calling show.
                TopOnRewardVideo.release(TopOnRewardVideo.this);
                fixedText(0.5708493f);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
                LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdPlayEnd");
                fixedText(0.0027074814f);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
                // Builds the message from the SDK error. For example, code 2001 gives
                // "errCode:2001,errMsg:" followed by the full error info, which then goes through
                // notifyFailure like any other failure.
                String str = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                ignoreArgs("Knyxj", true, 571584831);
                TopOnRewardVideo.this.notifyFailure(12400, str, rewardVideoAdListener);
                fixedValue(0.353804f);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
                // On close the loader is released before the close event is recorded, and the
                // caller's onAdClose receives the network placement id of the closed ad.
                TopOnRewardVideo.this.releaseLoader();
                fixedValue(0.60870284f);
                TopOnRewardVideo.this.onAdEvent("QFQRewardVideoAd", "onAdClose", "");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClose(aTAdInfo.getNetworkPlacementId());
                    fixedValue(0.25577015f);
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdClosed listener is not null");
                    return;
                }
                LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdClosed listener is null");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
                TopOnRewardVideo.this.onAdEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                fixedText(0.41695076f);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdVideoBarClick();
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdPlayClicked listener is not null");
                    return;
                }
                LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdPlayClicked listener is null");
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {
                // The reward event is recorded with the value "Verify" whether or not a listener
                // is present.
                TopOnRewardVideo.this.onAdEvent("QFQRewardVideoAd", "onRewardVerify", "Verify");
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onRewardVerify();
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            // Filler helpers with constant results.
            public static String fixedText(float f) {
                return "Rulnn";
            }

            public static long fixedValue(float f) {
                return 7276202325861618871L;
            }

            public static void ignoreArgs(String str, boolean z, int i) {
            }
        };
    }

    @Override
    public void load(final AdCacheTrigger.LoadCallback loadCallback) {
        // Each call creates a new ad object. It is handed to the callback on success and later
        // comes back to show.
        final ATRewardVideoAd aTRewardVideoAd = new ATRewardVideoAd(getActivity(), getAdInfo().getAdId());
        fixedCode("Mcxsqqxke", "Utfrkhyo", false);
        aTRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo aTAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo aTAdInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean z) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
            }

            // Only the loaded and failed callbacks act during loading. Playback events are handled
            // by the listener set in show.
            @Override
            public void onRewardedVideoAdLoaded() {
                // Hands the ad id and this exact ad object to the tracker. With a null callback
                // the loaded ad is not passed on anywhere.
                if (loadCallback != null) {
                    loadCallback.onLoaded(TopOnRewardVideo.this.getAdInfo().getAdId(), aTRewardVideoAd);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // The loader is released before the failure is reported, with the same
                // errCode/errMsg format as a playback failure.
                TopOnRewardVideo.release(TopOnRewardVideo.this);
                if (loadCallback != null) {
                    String str = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    ignoreValue(0.3756989692759235d);
                    loadCallback.onLoadFailed(12400, str);
                    LogUtil.logDebug("QfqAdInfo", "onRewardedVideoAdFailed:" + str);
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdFailed callback is not null");
                    isAlwaysTrue(0.77844197f, 0.5409845686364034d, 0.17805952f);
                } else {
                    LogUtil.logDebug(TopOnRewardVideo.getTag(), "onRewardedVideoAdFailed callback is null");
                }
                fixedNumber(false, 0.28718227f, 325005440);
            }

            // Filler helpers with constant results.
            public static int fixedNumber(boolean z, float f, int i) {
                return 1949750048;
            }

            public static boolean isAlwaysTrue(float f, double d, float f2) {
                return true;
            }

            public static void ignoreValue(double d) {
            }
        });
        alwaysTrue(0.62221545f, 0.07172209f, "Ikexgesw");
        // The device id from AdSdkManager is attached as "user_id" in the local extras. It is set
        // before load() so it goes with this request.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id", AdSdkManager.getInstance().getDeviceId());
        aTRewardVideoAd.setLocalExtra(hashMap);
        fixedCode("Otspole", "Fawgdsat", false);
        // Loading finishes asynchronously; the result only arrives through the listener set above.
        aTRewardVideoAd.load();
    }

    @Override
    public void showAd(@NonNull RewardVideoAd.RewardVideoAdListener rewardVideoAdListener) {
        // Same path as loadAd but with true, so tracker state from an earlier load is kept rather
        // than reset.
        loadAd(rewardVideoAdListener, true);
        fixedCode("Lswjysu", "Ylkgjie", true);
    }
}
