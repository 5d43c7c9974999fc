/*
 * Loads a banner through the mediation SDK's GMBannerAd into a container supplied by the caller.
 * load checks that an ad manager exists and stores the container. loadAfterConfig then loads at
 * once if the mediation config has already been fetched; otherwise it defers loadBanner until the
 * SDK's config callback fires. loadBanner builds a fixed-size slot and attaches an interaction
 * listener that logs each event and forwards it to the caller. When the ad loads, the banner view
 * replaces the container's contents. destroy releases the SDK ad object if one was created.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import ads.sdk.mediation.core.BannerAdLoader;
import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;

public class GroMoreBannerAd extends BaseAd implements BannerAdLoader {

    public GMBannerAd bannerAd;
    public ViewGroup container;

    public GroMoreBannerAd(QfqAdSlot slot, QfqAdInfo info, Activity context) {
        super(slot, info, context, false);
        // The reporter is built once per instance here. onAdShow later adds the platform, code id
        // and eCPM to it.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
    }


    @Override
    public void load(ViewGroup container, BannerAdCallback callback) {
        // Without an ad manager the load fails at once with 11200, and the container is never
        // stored.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(11200, "banner广告异常");
            return;
        }
        this.container = container;

        loadAfterConfig(callback);
    }

    public final void loadAfterConfig(BannerAdCallback callback) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 配置拉取成功后加载广告属性
            loadBanner(callback);
        } else {
            // 设置配置拉取监听
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    loadBanner(callback);
                }
            });
        }
    }

    /**
     * 加载banner
     */
    public final void loadBanner(final BannerAdCallback callback) {
        //选择加载GroMore
        bannerAd = new GMBannerAd(getActivity(), getAdInfo().getAdId());

        // The image size is fixed in pixels; the slot's own width and height are not consulted
        // here.
        int w = 600;
        int h = 90;

        //广告槽配置
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(w, h)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .build();

        //设置广告交互监听回调
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                onAdEvent("QFQBannerAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onAdShow() {
                // The reporter is enriched only when the SDK reports a positive network platform
                // id. The platform, code id and "csj_un" ext value are set only if that id maps to
                // a non-empty platform name, but the eCPM is recorded for any positive id.
                if (bannerAd.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceUtils.getSdkPlatformName(bannerAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isNullOrEmpty(platform)) {
                        reporter.platform(platform).codeId(bannerAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    reporter.ecpm(bannerAd.getPreEcpm());
                }
                onAdEvent("QFQBannerAd", "onAdShow", "");
                callback.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                onAdEvent("QFQBannerAd", "onRenderFail", adError.message);
                // A show failure reaches the caller as 11200 with a generic message; the SDK's own
                // error message only goes into the event log.
                callback.onError(11200, "banner广告异常");
            }

            // Close, leave-application and open events are not forwarded to the callback.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        //加载广告
        bannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {

                //如果之前有view，要remove
                if (container != null) {
                    // Existing views are removed first, so the container ends up holding only this
                    // banner.
                    container.removeAllViews();
                    //获得bannerView然后放到自己创建的bannerContainer中展示
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        //将bannerView添加到自己的广告容器中
                        container.addView(bannerView);
                        return;
                    }
                }
                // This is reached when the container is null or the SDK returns no banner view. A
                // successful load is then reported to the caller as error 2200.
                onAdEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                onAdEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                callback.onError(2200, "banner广告异常");
            }
        });
    }


    @Override
    public void destroy() {
        // bannerAd stays null if loadBanner never ran, for example when the ad manager was missing
        // or the config never arrived.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
