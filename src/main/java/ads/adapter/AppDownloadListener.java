/*
 * Turns a template ad's download callbacks into events recorded on the shared FeedAdView, which it
 * reaches through its ExpressLoadListener. Only failure, finish and install record events; the
 * active, paused and idle callbacks do nothing.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener  {
    public final ExpressLoadListener loadListener;
    public AppDownloadListener(ExpressLoadListener loadListener){
        this.loadListener=loadListener;

    }
    @Override
    public void onDownloadActive(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {
        // The two string arguments are joined with a comma, so "x" and "y" are recorded as "x,y",
        // and a null argument appears as "null".
        loadListener.feedAd.onAdEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", s, s1));
    }

    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        loadListener.feedAd.onAdEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", s, s1));
    }

    @Override
    public void onInstalled(String s, String s1) {
        loadListener.feedAd.onAdEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", s, s1));
    }

    @Override
    public void onIdle() {

    }
}
