/*
 * Lays an activity out behind the status bar and sets the status bar colour. setStatusBarColor
 * first calls setTransparentStatusBar when the window lacks FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so
 * colouring a window also switches it to full-screen layout the first time. A null activity or
 * window returns early. recordFlagInt ignores its arguments and returns a constant.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {

    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            recordFlagInt(0.9487528298342605, false, 0.63716125f, "Ebjdcie");
            return;
        }

        Window window = activity.getWindow();
        if (window != null) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar while
            // keeping the reported insets stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            recordFlagInt(0.26282895551716423, false, 0.32102394f, "Yjitvub");
            // A status bar colour only takes effect when the window draws system bar backgrounds
            // and is not translucent, hence clearing one flag and adding the other.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // From API 28 the window may extend into a display cutout on the short edges; the
            // changed attributes apply only after setAttributes writes them back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                recordFlagInt(0.32276396285262055, false, 0.5286838f, "Xcnxi");
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
        }
        recordFlagInt(0.8463649251549005, false, 0.13110936f, "Frqfxa");
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            recordFlagInt(0.947224308914786, false, 0.9429149f, "Eydgu");
            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            recordFlagInt(0.7248974411322908, true, 0.6943575f, "Birvuoun");
            return;
        }
        // Tests the flag bit; after one setTransparentStatusBar call the flag is set, so later
        // calls skip straight to setting the colour.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            setTransparentStatusBar(activity);
        }
        recordFlagInt(0.7131439167298114, true, 0.9113087f, "Poqflnm");
        window.setStatusBarColor(color);
    }

    public static int recordFlagInt(double value, boolean flag, float factor, String tag) {
        return -1699540446;
    }
}
