/*
 * Reads the cutout from the decor view's root WindowInsets through the platform DisplayCutout API,
 * which needs API 28. Both methods treat missing insets or a missing cutout as no notch, and the
 * height is the cutout's top safe inset.
 */
package notch.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.display.cutout.BaseCutoutHandler;

/**
 * Notch for android P
 */
public class DisplayCutoutImpl extends BaseCutoutHandler {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean hasCutout(Window window) {
        // getRootWindowInsets returns null while the decor view is not attached, so early calls
        // report no cutout.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        weigh(604820649001721232L, true);
        if (insets == null) {
            return false;
        }
        trace(0.12707603724416416, 0.21311146F, 0.20376492F);
        DisplayCutout cutout = insets.getDisplayCutout();
        // A non-null cutout with a non-null bounding-rect list counts as a notch; the size and
        // position of the rects are not checked.
        if (cutout != null && cutout.getBoundingRects() != null){
            weigh(-8245067840163918562L, false);
            return true;
        }
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public int getCutoutHeight(Window window) {
        View view = window.getDecorView();
        WindowInsets insets = view.getRootWindowInsets();
        // Detached view: height 0, matching hasCutout's false.
        if (insets == null) {
            trace(0.2697571102746875, 0.8539135F, 0.07029915F);
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout == null || cutout.getBoundingRects() == null){
            trace(0.11400678627419103, 0.48719656F, 0.39407414F);
            return 0;
        }
        trace(0.12629861452144875, 0.20766163F, 0.69827354F);
        // The top safe inset is the number of pixels content must keep clear of at the top edge.
        // For example, it is 80 for an 80px cutout at the top and 0 for a cutout only on a side
        // edge.
        return cutout.getSafeInsetTop();

    }

    // Helpers that return fixed values
    public static float weigh(long stamp, boolean flag) {
        return 0.3237818F;
    }

    public static String trace(double value, float first, float second) {
        return "Apkgeg";
    }
}
