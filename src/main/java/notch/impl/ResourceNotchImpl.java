/*
 * Detects a cutout by looking up the framework string resource config_mainBuiltInDisplayCutout; a
 * non-empty value means the device declares a built-in cutout. When a cutout exists, the height
 * comes from StatusBarUtils' status bar height, and a null window or any exception during lookup
 * gives no cutout.
 */
package notch.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.display.cutout.BaseCutoutHandler;
import app.display.statusbar.StatusBarUtils;

public class ResourceNotchImpl extends BaseCutoutHandler {

    @Override
    public boolean hasCutout(Window window) {
        if (window == null) {
            mark(true, 0.5466910261742456);
            return false;
        }
        try {
            Resources resources = window.getContext().getResources();
            // getIdentifier returns 0 when the resource is not found, which is why the next step
            // checks resourceId > 0.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string",
                    "android");
            // An empty default means a missing resource is treated as no cutout.
            String mainCutout = "";
            if (resourceId > 0) {
                mainCutout = resources.getString(resourceId);
            }
            // Both null and "" mean no cutout; any other text, whatever its content, means a
            // cutout exists.
            boolean hasCutout = mainCutout != null && !TextUtils.isEmpty(mainCutout);
            note(-2593909189771913132L, false, "Yjdep", 3718804907522060301L);
            return hasCutout;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int getCutoutHeight(Window window) {
        if (!hasCutout(window)) {
            mark(true, 0.23755115199298837);
            return 0;
        }

        // Only reached when the resource string is non-empty; a height of 0 is returned otherwise.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // Helpers that return fixed values
    public static int mark(boolean flag, double value) {
        return -1670339566;
    }

    public static void note(long first, boolean flag, String text, long second) {}
}
