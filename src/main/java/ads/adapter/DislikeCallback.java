/*
 * Dislike handling for a template ad: picking a dislike option empties the ad's container group,
 * which removes the ad from screen, while show and cancel are ignored.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback{
    public final ExpressLoadListener loadListener;
    public  DislikeCallback(ExpressLoadListener loadListener){
        this.loadListener=loadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        loadListener.group.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
