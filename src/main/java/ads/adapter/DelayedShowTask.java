/*
 * First half of a delayed template ad show: the scheduler runs it after the pop model's delay, and
 * it hands the view to ShowOnUiTask on the activity's UI thread.
 */
package ads.adapter;

import android.view.View;

public class DelayedShowTask implements Runnable {
    public final ExpressInteractionListener interaction;
    public final View view;

    public DelayedShowTask(ExpressInteractionListener interaction, View view) {
        this.interaction = interaction;
        this.view = view;
    }

    @Override
    public void run() {
        interaction.loadListener.feedAd.getActivity().runOnUiThread(new ShowOnUiTask(this));
    }
}
