/*
 * Second half of a delayed template show, run on the UI thread: it swaps the rendered view into
 * the group and then reports the show exactly as the immediate path in onRenderSuccess does.
 */
package ads.adapter;

public class ShowOnUiTask implements Runnable {
    public final DelayedShowTask task;

    public ShowOnUiTask(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.interaction.loadListener.group.removeAllViews();
        task.interaction.loadListener.group.addView(task.view);
        task.interaction.loadListener.feedAd.onAdEvent("QFQFeedAd", "onAdShow", "");

        task.interaction.loadListener.listener.onAdShow();
        task.interaction.loadListener.feedAd.handleAdStatus(task.interaction.loadListener.feedAd.getAdInfo().getChannel(), 0);
    }
}
