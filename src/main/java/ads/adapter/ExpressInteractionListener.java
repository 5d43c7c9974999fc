/*
 * Handles a template ad's click and render callbacks, passing them to the FeedAdView event log and
 * the caller's FeedAdListener through the shared ExpressLoadListener. A successful render either
 * shows the view at once or, when the container carries a QfqPopSpeModel tag, defers the show
 * through the scheduler.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopSpeModel;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener loadListener;
    public ExpressInteractionListener(ExpressLoadListener loadListener){
        this.loadListener=loadListener;
    }
    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onAdClicked(View view, int i) {
        loadListener.feedAd.onAdEvent("QFQFeedAd", "onAdClicked", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        loadListener.feedAd.onAdEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        // The caller always gets code 2000 here, whatever caused the render failure.
        loadListener.listener.onError(2000, "信息流异常");
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        QfqPopSpeModel popSpeModel = (QfqPopSpeModel) loadListener.group.getTag();
        if (popSpeModel != null) {
            long delay = popSpeModel.delay;
            // The tag's delay is multiplied by 1000 before posting, so a delay of 3 is passed as
            // 3000.
            loadListener.feedAd.scheduler.postDelayed(new DelayedShowTask(this,view), delay * 1000);
        } else {
            // Clearing first leaves this rendered view as the group's only child.
            loadListener.group.removeAllViews();
            loadListener.group.addView(view);
            loadListener.feedAd.onAdEvent("QFQFeedAd", "onAdShow", "");
            loadListener.listener.onAdShow();
            loadListener.feedAd.handleAdStatus(loadListener.feedAd.getAdInfo().getChannel(), 0);
        }
    }
}
