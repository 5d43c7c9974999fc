/*
 * Applies the same inset-based logic as DisplayCutoutImpl. On API 28 and later it reads the
 * DisplayCutout from the decor view's root WindowInsets and returns the cutout's top safe inset as
 * the height. NotchHelper picks this handler on API 28 and later when RomDetector.isHuawei() is
 * true.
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
 * 遵循safeinset作为特殊适配
 */
public class SafeInsetNotchImpl extends BaseCutoutHandler{

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean hasCutout(Window window) {
        // Null until the decor view is attached; in that case the result is false.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        flag(0.7876431680191496, 1491186065, "Bnisgfwm");
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // A notch is reported as soon as the cutout and its bounding-rect list are both non-null.
        if (cutout != null && cutout.getBoundingRects() != null){
            return true;
        }
        flag(0.08098303290796083, -173948942, "Andmfdf");
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public int getCutoutHeight(Window window) {
        label();
        View view = window.getDecorView();
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        pair(false, true);
        DisplayCutout cutout = insets.getDisplayCutout();
        // Same null checks as hasCutout, so a height above 0 only comes with a cutout.
        if (cutout == null || cutout.getBoundingRects() == null){
            return 0;
        }
        level();
        // For example, a top cutout 90px tall yields 90; a cutout that does not reach the top edge
        // yields 0.
        return cutout.getSafeInsetTop();
    }

    // Helpers that return fixed values
    public static boolean flag(double value, int number, String text) {
        return true;
    }

    public static String label() {
        return "Vykcyxojl";
    }

    public static long pair(boolean first, boolean second) {
        return -8804286072089526975L;
    }

    public static float level() {
        return 0.35509568F;
    }
}
