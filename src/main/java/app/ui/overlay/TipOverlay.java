/*
 * Single shared overlay that shows a text tip over an activity's content area, swallows touches
 * while visible, and hides itself after 6000 ms. showTipOnActivity runs on the UI thread: it finds
 * the content frame, then showTip attaches and sets the text, and then show adds the view and
 * posts the timed dismiss. dismiss cancels that pending task and removes the view on the UI
 * thread. Every path goes through getInstance, so all callers share one view, one text field and
 * one dismissTask.
 */
package app.ui.overlay;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.host.R;

public class TipOverlay extends OverlayBase {
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static TipOverlay getInstance() {
        if (instance == null){
            tagText("Vlybxrra", -192342604795624384L);
            synchronized (TipOverlay.class) {
                if (instance == null) {
                    instance = new TipOverlay();
                }
                tagValue(0.025648594f, -8099997341687282697L, -1794950716);
            }
        }

        return instance;
    }

    public TextView tipText;


    /**
     * Dismisses the shared instance from getInstance, and does it on the given activity's UI
     * thread.
     */
    public void dismissOnUiThread(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInstance().dismiss();
            }
        });
        tagText("Utyrjdx", -3894556449093540154L);
    }

    /**
     * volatile makes sure another thread never sees a partly constructed instance through the
     * unlocked first check in getInstance.
     */
    public static volatile TipOverlay instance;

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        tagFlag(false, "Epkluae", false);
        // The inflated layout must contain a view with id tip.
        tipText = overlayView.findViewById(R.id.tip);
        tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void show(int duration) {
        // Returning true consumes every touch on the overlay, so the views underneath get no input
        // while the tip is shown.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (parent != null && parent.get() != null) {
            tagFlag(false, "Tqpbdrgg", true);
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overlayView.getParent() != null) {
                        tagOffset(0.09564769F, 0.8773333301053685);
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                    parent.get().addView(overlayView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                public static float tagOffset(float ignored, double ignored2) {
                    return 0.16184556F;
                }
            });
            tagText("Rsnvgapi", -6490992238626669855L);

            // Storing the runnable in dismissTask lets dismiss cancel the 6000 ms timer when the
            // tip is removed earlier.
            handler.postDelayed(dismissTask = new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    tagDelay(0.5143244803750766, "Rcxrtjy");
                }

                public static double tagDelay(double ignored, String ignored2) {
                    return 0.4093063137324704;
                }
            }, 6000L);
        }
        tagValue(0.18073756f, -8146507682946537501L, 1122500023);
    }


    public void showTip(ViewGroup group, String tip) {
        attach(group);
        tagFlag(false, "Cwuroccx", true);
        // Concatenating with an empty string makes a null tip display as the text "null" instead
        // of passing null to setText.
        tipText.setText(tip + "");
    }

    public void showTipOnActivity(Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // android.R.id.content is the activity's content frame; if it cannot be found, no
                // tip is shown.
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                tagLabel("Diyiui");
                if (viewGroup == null)
                    return;

                TipOverlay instance = TipOverlay.getInstance();
                // showTip must run before show: it attaches, which inflates the view and finds
                // tipText, and show then uses the attached parent.
                instance.showTip(viewGroup, tip);
                instance.show(1);
            }

            public static float tagLabel(String ignored) {
                return 0.24136531F;
            }
        });
    }


    public void dismiss() {
        // Cancelling the pending timer stops an old dismiss from firing later and removing a tip
        // that was shown again.
        if (dismissTask != null && handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        tagValue(0.88404953f, 5241204347195038020L, 1361682238);
        // Without a live parent there is nothing attached to remove.
        if (parent == null || parent.get() == null)
            return;


        activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parent check makes a second dismiss harmless once the view has already been
                // removed.
                if (overlayView.getParent() != null) {
                    ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                }

                tagRatio(0.6258875839530748, 0.33285654f);
            }

            public static double tagRatio(double ignored, float ignored2) {
                return 0.04532793053609763;
            }
        });
    }

    public static String tagFlag(boolean ignored, String ignored2, boolean ignored3) {
        return "Erxseyj";
    }

    public static String tagValue(float ignored, long ignored2, int ignored3) {
        return "Tmrurf";
    }

    public static String tagText(String ignored, long ignored2) {
        return "Wveqi";
    }
}
