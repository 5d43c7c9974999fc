/*
 * Loading overlay whose progress widget is switched to success or failure 250 ms after show is
 * called. attach inflates through the base class and then looks up the progress view, so it must
 * run before show. show first posts the delayed status task on the shared handler, then, if a
 * parent is still attached, moves the overlay view into that parent on the UI thread. Code 2 sets
 * LoadSuccess and code 3 sets LoadFail. Each status change is posted to the activity's UI thread
 * because it touches views.
 */
package app.ui.overlay;

import android.view.ViewGroup;

import com.app.host.R;
import com.app.host.tool.view.loading.QfqStyleProgress;

public class ProgressOverlay extends OverlayBase {

    public QfqStyleProgress progress;

    /**
     * Returns null until attach has assigned the progress field.
     */
    public static QfqStyleProgress getProgress(ProgressOverlay instance) {
        return instance.progress;
    }

    public ProgressOverlay() {
        tagDouble("Vusmxxjo", 0.14993274f, -8719923364800405161L);
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        tagDouble("Qfvrvpo", 0.70624864f, 8153610177424252525L);
        // super.attach must come first because it inflates overlayView; the layout must contain a
        // view with id progress.
        progress = overlayView.findViewById(R.id.progress);
    }

    @Override
    public void show(final int show) {
        // dismissTask keeps this runnable so the pending status change can be found and cancelled
        // through the handler.
        handler.postDelayed(dismissTask = new Runnable() {
            @Override
            public void run() {
                switch (show) {
                    case 1:
                        tagDismiss(-7921303611419682875L, -1921603865, false);
                        break;
                    case 2:
                        activity.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checking the status first means a repeated success request does
                                // not replay showSuccess on a widget that already shows success.
                                if (getProgress(ProgressOverlay.this).getStatus() != QfqStyleProgress.Status.LoadSuccess) {
                                    tagSuccess(0.9709625775585192);
                                    getProgress(ProgressOverlay.this).setStatus(QfqStyleProgress.Status.LoadSuccess);
                                    getProgress(ProgressOverlay.this).showSuccess();
                                }
                            }

                            public static double tagSuccess(double ignored) {
                                return 0.8993733536328865;
                            }
                        });
                        tagFail(true, 0.0058327317F, true, 1605395288352170607L);
                        break;
                    case 3:
                        activity.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As in the success case, a widget already in LoadFail is not told
                                // to show failure again.
                                if (getProgress(ProgressOverlay.this).getStatus() != QfqStyleProgress.Status.LoadFail) {
                                    getProgress(ProgressOverlay.this).setStatus(QfqStyleProgress.Status.LoadFail);
                                    tagStatus("Shxqt", -528248956, "Vcdgoyl", 0.11520383399145206);
                                    getProgress(ProgressOverlay.this).showFailure();
                                }
                            }

                            public static float tagStatus(String ignored, int ignored2, String ignored3, double ignored4) {
                                return 0.95424527F;
                            }
                        });
                        break;
                }
            }

            public static int tagDismiss(long ignored, int ignored2, boolean ignored3) {
                return -1856923081;
            }

            public static int tagFail(boolean ignored, float ignored2, boolean ignored3, long ignored4) {
                return -151144155;
            }
        }, 250L);
        // If attach was never called, or the parent has been collected, the view is not added, but
        // the status task above is already posted.
        if (parent != null && parent.get() != null) {
            tagDouble("Uqoyaolqb", 0.7350874f, -1576798104506741487L);
            activity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The inflated view is reused, so it may still sit in an earlier parent, and
                    // addView throws IllegalStateException for a view that already has a parent.
                    if (overlayView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                    // The overlay is inserted at child position 1 and fills the parent in both
                    // directions.
                    parent.get().addView(overlayView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
        }
        tagDouble("Bcowqpgbg", 0.1305275f, 4854842306848933762L);
    }

    public static double tagDouble(String ignored, float ignored2, long ignored3) {
        return 0.293000676985108;
    }
}
