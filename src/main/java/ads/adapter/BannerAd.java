/*
 * Loads one banner ad into a container the caller supplies, sized to fit the container's width.
 * load resolves the platform id and creates the event reporter, then addBannerView replaces any
 * earlier banner, attaches the new view and starts its load. The listener sends no-fill, exposure
 * and click events to the BannerAdCallback, using cloned copies of the shared reporter. destroy
 * releases the current view.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ads.sdk.mediation.core.BannerAdLoader;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

// banner广告

public class BannerAd extends BaseAd implements BannerAdLoader {

    /**
     * Holds the one live banner view; each addBannerView call replaces it and destroy releases it.
     */
    public UnifiedBannerView bannerView;
    public String adSource;

    public BannerAd(QfqAdSlot adSlot, QfqAdInfo baseAdInfo, Activity context) {
        super(adSlot, baseAdInfo, context, false);
        traceFloat(2326482314103817991L, 0.9040762226158315, 0.16734008294318103);
    }

    @Override
    public void load(final ViewGroup container, final BannerAdCallback callback) {
        // An empty platform id ends the load with error 3000 before any view or reporter is
        // created.
        adSource= AdSelector.getPlatformId("gdt");
        if (!DeviceUtils.isNullOrEmpty(adSource)) {
            traceVoid(0.5563525F, 0.2098366993011339, 587295935612536783L, "Moxduv");
            // The reporter must exist before addBannerView runs, because the exposure and click
            // listeners clone it.
            reporter = QfqEventReporter.create(adSlot, 2, getAdInfo());
            addBannerView(container, callback);
        } else{
            traceVoid(0.42933714F, 0.523990183731386, -7938991842547708201L, "Bicmdjh");
            callback.onError(3000, "广告平台出错");
        }
    }

    /**
     * The trace helpers in this class have empty bodies or return fixed values, so calls to them
     * never change control flow.
     */
    public static void traceVoid(float paramFloat, double paramDouble1, long paramLong, String paramString) {
    }

    public static float traceFloat(long paramLong, double paramDouble1, double paramDouble2) {
        return 0.43409586F;
    }

    //创建布局参数
    public final ViewGroup.LayoutParams createLayoutParams(ViewGroup container) {
        // getWidth is 0 until the container has been laid out, which gives a 0x0 banner.
        int adWidth = container.getWidth();
        traceLong(true);
        // Keeps a 6.4:1 ratio: a 1080 px wide container gives 1080 / 6.4 = 168.75, rounded to 169
        // px high.
        int adHeight = Math.round(adWidth / 6.4f);
        return new ViewGroup.LayoutParams(adWidth, adHeight);
    }

    public static long traceLong(boolean paramBoolean) {
        return 4937812627855799453L;
    }

    @Override
    public void destroy() {
        // The null check covers destroy before any banner was created, for example after an empty
        // platform id.
        if (bannerView != null) {
            bannerView.destroy();
        }
        traceFloat(443704517742206803L, 0.9770285932245133, 0.4068829119384928);
    }

    public final void addBannerView(ViewGroup container, final BannerAdCallback callback) {
        // Removing and destroying the old view first stops repeated loads from stacking banners in
        // the container.
        if (bannerView != null) {
            traceInt(-605590442710137731L, "Nlfuobbm", "Bvnmby", false);
            container.removeView(bannerView);
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(),
                new UnifiedBannerADListener() {
                    @Override
                    public void onADReceive() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // The int code and the message join with no separator, so code 5004 with
                        // message "no ad" becomes "5004no ad"; the callback always gets 3200,
                        // whatever the SDK code is.
                        onAdEvent("QFQBannerAd", "onError", adError.getErrorCode() + adError.getErrorMsg());
                        callback.onError(3200, "banner广告异常");
                        traceNoAd(8360981191423407558L);
                    }

                    @Override
                    public void onADExposure() {
                        // Cloning means the class and method names set here stay on the copy and
                        // leave the shared reporter unchanged for later events.
                        QfqEventReporter tmp = reporter.clone();
                        traceBool(true, -6428557389927430222L);
                        tmp.className("QFQBannerAd").methodName("onAdShow").report();
                        callback.onAdShow();
                        traceBool(true, -3789200426650747824L);
                        handleAdStatus(getAdInfo().getChannel(), 2);
                    }

                    @Override
                    public void onADClicked() {
                        QfqEventReporter tmp = reporter.clone();
                        traceBool(true, 5662559740830841871L);
                        tmp.className("QFQBannerAd").methodName("onAdClicked").report();
                        callback.onAdClicked();
                    }

                    @Override
                    public void onADClosed() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADOpenOverlay() {
                    }

                    @Override
                    public void onADCloseOverlay() {
                    }

                    private void traceNoAd(long paramLong) {
                    }

                    private void traceBool(boolean paramBoolean, long paramLong) {
                    }
                });
        // The view is attached at its computed size before loadAD, so the ad it receives renders
        // inside the container.
        container.addView(bannerView, createLayoutParams(container));
        traceVoid(0.21915698F, 0.9213631901223627, 8846850848640020422L, "Dmorsvrm");
        bannerView.loadAD();
    }

    public static int traceInt(long paramLong, String paramString1, String paramString2, boolean paramBoolean) {
        return 1038780619;
    }
}
