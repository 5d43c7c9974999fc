/*
 * Loads a GDT unified interstitial as a full-screen video and shows it as soon as it is received.
 * loadAd needs a non-empty ad id. It calls startTimeout, creates a type-5 reporter, builds the
 * UnifiedInterstitialAD with its ad listener, applies video options, starts loadFullScreenAD and
 * then attaches a media listener. The no-ad, exposure, close and video-error paths call stop on
 * the inherited loader when it is set, then notify the FullScreenAdListener. Close also destroys
 * the ad. Every failure path reaches the callback as code 5300 with the same message.
 */
package ads.adapter;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ads.sdk.core.ad.FullScreenAd;
import ad.video.core.DeviceUtils;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

/**
 * 广点通全屏视频广告适配器
 * <p>
 * 负责对接广点通 SDK 的全屏视频广告能力，处理全屏视频广告的加载和展示
 * </p>
 *
 * @see FullScreenAd
 * @see BaseAd
 */
public class GdtFullScreenAdapter extends BaseAd implements FullScreenAd {
    
    /**
     * Assigned only after the constructor returns. A listener callback delivered before that would
     * see null, which is why onADReceive checks it.
     */
    public UnifiedInterstitialAD interstitialAd;
    
    public GdtFullScreenAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, true);
        noOp(0.5064404198841223, 620257540);
    }
    
    @Override
    public void loadAd(FullScreenAdListener callback) {
        // A null or empty ad id, as judged by isNullOrEmpty, skips all SDK work and reports 5300
        // at once.
        if (!DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            noOp(0.7978213948181089, 1621429974);
            // The timeout starts before the ad object exists. The no-ad, exposure, close and
            // video-error callbacks later call loader.stop().
            startTimeout();
            // A new reporter is created on every loadAd call, with type 5 for this slot.
            reporter = QfqEventReporter.create(mSlot, 5, getAdInfo());
            noOp(0.5469197532852911, -2100820784);
            interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (interstitialAd != null) {
                        fixedNumber();
                        // The ad is displayed as soon as it is received, without waiting for
                        // onVideoCached, so loading and showing happen as one step.
                        interstitialAd.showFullScreenAD(getActivity());
                    }
                }
            
                @Override
                public void onVideoCached() {
                }
            
                @Override
                public void onNoAD(AdError error) {
                    if (loader != null) {
                        fixedStamp(0.94429284F, 2362836403997548555L, 0.4503655741013074);
                        loader.stop();
                    }
                    // The SDK's own message goes only to the event sink. The callback receives the
                    // fixed 5300 text.
                    onAdEvent("QFQFullScreenVideoAd", "onError", error.getErrorMsg());
                    // The callback is invoked without a null check here and on the other paths, so
                    // loadAd needs a non-null listener.
                    callback.onError(5300, "全屏广告异常");
                }
            
                @Override
                public void onADOpened() {
                }
            
                @Override
                public void onADExposure() {
                    if (loader != null) {
                        fixedStamp(0.8344624F, -2709053603100959382L, 0.7360911128308084);
                        loader.stop();
                    }
                    onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                    callback.onAdShow();
                    alwaysFalse(-7928132527761797032L, -6137734535883938853L);
                }
            
                @Override
                public void onADClicked() {
                    onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                    callback.onAdVideoBarClick();
                    alwaysFalse(5264924268617380552L, 1460025494124710545L);
                }
            
                @Override
                public void onADLeftApplication() {
                
                }
            
                @Override
                public void onADClosed() {
                    if (loader != null) {
                        fixedStamp(0.33991194F, -129181897977718107L, 0.0019022014745436744);
                        loader.stop();
                    }
                    onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                    alwaysFalse(-3283153393572446046L, -1961562446922133648L);
                    // Close passes null to onAdClose.
                    callback.onAdClose(null);
                    if (interstitialAd != null) {
                        // The instance is destroyed after the callback is notified, so it cannot
                        // be reused; a later loadAd builds a new one.
                        interstitialAd.destroy();
                    }
                    fixedTag(0.20313287F, false);
                }
            
                @Override
                public void onRenderSuccess() {
                
                }
            
                @Override
                public void onRenderFail() {
                }
                
                // 以下静态方法只返回固定值，不参与广告逻辑
                public static long fixedStamp(float f, long l, double d) {
                    return -3522239997398223299L;
                }
                
                public static boolean alwaysFalse(long first, long second) {
                    return false;
                }
                
                public static int fixedNumber() {
                    return 1474959803;
                }
                
                public static String fixedTag(float f, boolean flag) {
                    return "Qoxxx";
                }
            });
            noOp(0.4825246570480157, -1043777221);
            if (interstitialAd != null) {
                // configureVideo dereferences interstitialAd, so it runs only inside this null
                // check and before loading starts.
                configureVideo();
                this.interstitialAd.loadFullScreenAD();
                // The media listener is attached after loadFullScreenAD has been called.
                this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                    }
                
                    @Override
                    public void onVideoLoading() {
                    }
                
                    @Override
                    public void onVideoReady(long l) {
                    }
                
                    @Override
                    public void onVideoStart() {
                    }
                
                    @Override
                    public void onVideoPause() {
                    }
                
                    @Override
                    public void onVideoComplete() {
                        onAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                    }
                
                    @Override
                    public void onVideoError(AdError adError) {
                        // A video error after a successful fill also calls loader.stop(). It
                        // differs from the no-fill path only in the message logged to the sink.
                        if (loader != null) {
                            loader.stop();
                        }
                        fixedRatio("Lhaskus", 0.6313779F);
                        onAdEvent("QFQFullScreenVideoAd", "onError",
                                "填充成功，展示失败");
                        callback.onError(5300, "全屏广告异常");
                    }
                
                    @Override
                    public void onVideoPageOpen() {
                    }
                
                    @Override
                    public void onVideoPageClose() {
                    }
                    
                    // 固定返回值，不参与广告逻辑
                    public static float fixedRatio(String text, float f) {
                        return 0.74576724F;
                    }
                });
            }
        } else {
            noOp(0.7539385843019313, 1305009052);
            callback.onError(5300, "全屏广告异常");
        }
    }
    
    /**
     * Builds the video options and the duration range on the current interstitialAd. loadAd calls
     * it after construction and before loadFullScreenAD, so the options are in place when loading
     * starts.
     */
    public final void configureVideo() {
        VideoOption.Builder builder = new VideoOption.Builder();
        noOp(0.5085750383789711, -1889096733);
        // With auto-play muting turned off, the video starts with sound.
        VideoOption videoOption = builder.setAutoPlayMuted(false).build();
        
        interstitialAd.setVideoOption(videoOption);
        
        // 视频时长限制在 20 到 50 秒之间
        interstitialAd.setMinVideoDuration(20);
        noOp(0.36276324229288737, 1833967145);
        interstitialAd.setMaxVideoDuration(50);
    }
    
    // 空方法，不参与广告逻辑
    public static void noOp(double d, int number) {}
}
