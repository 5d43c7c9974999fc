/*
 * Receives the result of a template ad load and wires up the loaded ad before rendering it. It
 * holds the FeedAdView, the caller's listener and the target group, and the interaction, dislike
 * and download listeners all reach these through it.
 */
package ads.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ads.sdk.mediation.core.AdProvider;

public class ExpressLoadListener implements  TTAdNative.NativeExpressAdListener {
    public final FeedAdView feedAd;
    public final AdProvider.FeedAdListener listener;
    public final ViewGroup group;
    public ExpressLoadListener(FeedAdView feedAd,AdProvider.FeedAdListener listener,ViewGroup group){
        this.feedAd=feedAd;

        this.listener=listener;

        this.group=group;
    }
    @Override
    public void onError(int code, String msg) {
        feedAd.onAdEvent("QFQFeedAd", "onError", msg);
        listener.onError(2000, "信息流异常");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Only the first ad is used, and a null or empty list is reported as an error with code
        // 2000.
        if (list != null && list.size() > 0) {
            // Stored on FeedAdView so that release() can destroy it later.
            feedAd.expressAd= list.get(0);
            // The group must sit in an Activity context, because its context is cast to Activity
            // here.
            feedAd.expressAd.setDislikeCallback((Activity) group.getContext(), new DislikeCallback(this));
            feedAd.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            if (feedAd.expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                feedAd.expressAd.setDownloadListener(new AppDownloadListener(this));
            }
            // Rendering comes last, so every listener is attached before any render callback
            // arrives.
            feedAd.expressAd.render();
        } else {
            feedAd.onAdEvent("QFQFeedAd", "onError", "信息流异常");
            listener.onError(2000, "信息流异常");
        }
    }
}
