/*
 * Shows a Tencent unified interstitial directly, without caching or bidding. showIn creates the
 * ad, starts loading it, and calls show as soon as the ad is received. Exposure and click events
 * are logged through onAdEvent and then forwarded to the caller's listener. A failed load or a
 * missing ad id reports code 3300 with a fixed message.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ads.InteractionAd;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;

public class TencentInterstitialAd extends BaseAd implements InteractionAd {

    public UnifiedInterstitialAD unifiedAd;

    public TencentInterstitialAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void showIn(ViewGroup viewGroup, InteractionAd.InterstitialAdListener listener) {

        // A null or empty ad id skips loading and goes straight to the error branch. The viewGroup
        // argument is never used.
        if (!DeviceUtils.isNullOrEmpty(getAdInfo().getAdId())) {
            // The reporter is created on each call, and only when an ad id exists.
            reporter = QfqEventReporter.create(slot, 3, getAdInfo());
            UnifiedInterstitialADListener listener2 = new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // Display starts on receive, through the unifiedAd field that is assigned
                    // after this listener is built.
                    if (unifiedAd != null) {
                        unifiedAd.show();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // The SDK's message goes only to the event log, while the listener always gets
                    // 3300 and the fixed text. Here and in the other callbacks, listener is used
                    // without a null check.
                    onAdEvent("QFQInteractionAd", "onError", adError.getErrorMsg());
                    listener.onError(3300, "插屏广告异常");
                }

                @Override
                public void onADExposure() {
                    onAdEvent("QFQInteractionAd", "onAdShow", "");
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    onAdEvent("QFQInteractionAd", "onAdClicked", "");
                    listener.onAdClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADClosed() {
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            };
            unifiedAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), listener2);
            if (unifiedAd != null) {
                unifiedAd.loadAD();
            }
        } else {
            onAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
            // The missing-id path reports the same code and text as a failed load.
            listener.onError(3300, "插屏广告异常");
        }
    }
}
