/*
 * Loads a template ("express") banner through the TTAdNative SDK into a container supplied by the
 * caller. load checks that an ad manager exists, creates the TTAdNative object on first use,
 * recreates the reporter, and requests an ad only when the render type is 1; any other type fails
 * with 2201. requestAd builds an AdSlot with the slot's pixel size converted to dp, takes the
 * first ad returned, binds its listeners and calls render. The ad's view enters the container only
 * in onRenderSuccess. A dislike selection empties the container and fires onDismiss. Download
 * progress is logged only for ads with interaction type 4.
 */
package ads.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import ads.sdk.mediation.core.BannerAdLoader;
import ads.config.AdSdkManager;
import ad.video.core.DisplayUtil;

/**
 * 穿山甲  模板banner
 */
public class NativeExpressBannerAd extends BaseAd implements BannerAdLoader {

    public TTAdNative mTTAdNative;
    public TTNativeExpressAd mTTAd;

    public NativeExpressBannerAd(QfqAdSlot slot, QfqAdInfo info, Activity context) {
        super(slot, info, context, false);
    }

    @Override
    public void load(final ViewGroup container, @NonNull final BannerAdCallback callback) {
        if (AdSdkManager.getInstance().getAdManager() == null) {
            callback.onError(2200, "banner广告异常");
            return;
        }
        // The TTAdNative object is kept and reused across later loads on this instance.
        if (mTTAdNative == null) {
            mTTAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }


        // The reporter is rebuilt on every load, so each request reports through a fresh reporter.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        //获取广告位信息
        if (getAdInfo().getRenderType() == 1) {
            requestAd(container, callback);
        } else {
            callback.onError(2201, "渲染方式异常");
        }

    }

    public final AdSlot buildAdSlot(QfqAdSlot slot, String slotId) {
        AdSlot.Builder builder = new AdSlot.Builder();
        // Exactly one ad is requested. An adPopConfirm of 0 maps to download type 0 and any other
        // value to 1, and deep links are allowed.
        builder.setCodeId(slotId)
                .setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
        if (getAdInfo().getRenderType() == 1) {
            //期望模板广告view的size,单位dp
            builder.setExpressViewAcceptedSize(DisplayUtil.px2dip(getActivity(), slot.getAdWidth()), DisplayUtil.px2dip(getActivity(), slot.getAdHeight()));
        }
        return builder.build();
    }

    public final void requestAd(final ViewGroup container, final BannerAdCallback callback) {
        AdSlot adSlot = this.buildAdSlot(this.slot, getAdInfo().getAdId());
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onAdEvent("QFQBannerAd", "onError", s);
                // The SDK's own error code is replaced by 2200, while its message is passed
                // through unchanged.
                callback.onError(2200, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is reported as 2200. Otherwise only the first ad is used,
                // which matches the ad count of 1 set on the slot.
                if (ads == null || ads.size() == 0) {
                    callback.onError(2200, "banner广告异常");
                    return;
                }
                mTTAd = ads.get(0);
                // Listeners are attached before render() so the render success and failure
                // callbacks have a receiver.
                bindInteraction(mTTAd, container, callback);
                mTTAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // Only the last ad stored in mTTAd is destroyed; nothing happens if no ad ever arrived.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    public final void setDislike(final Activity act, TTNativeExpressAd ad, final ViewGroup container, final BannerAdCallback callback) {
        ad.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // The container is emptied on any dislike selection; onDismiss is sent only when a
                // callback was given.
                container.removeAllViews();
                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    public final void bindInteraction(final TTNativeExpressAd ad, final ViewGroup container, final BannerAdCallback callback) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onAdEvent("QFQBannerAd", "onAdClicked", "");
                callback.onAdClicked();

            }

            @Override
            public void onAdShow(View view, int type) {
                onAdEvent("QFQBannerAd", "onAdShow", "");
                callback.onAdShow();
                // The channel is reported after the caller has been told the ad was shown.
                reportAdChannel(getAdInfo().getChannel(), 2);

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onAdEvent("QFQBannerAd", "onRenderFail", msg);
                callback.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float viewWidth, float viewHeight) {
                //返回view的宽高 单位 dp
                container.removeAllViews();
                // This is the only place the ad's view enters the container. A load that never
                // renders leaves the earlier contents in place.
                container.addView(view);

            }
        });
        this.setDislike(getActivity(), ad, container, callback);
        // The download listener is attached only for interaction type 4. Its events are logged but
        // never forwarded to the caller.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    // The detail string joins the two names with a comma, e.g. fileName "a.apk"
                    // and appName "Demo" give "a.apk,Demo".
                    onAdEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    onAdEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    onAdEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }
            });
        }
    }
}
