/*
 * Cutout handler that detects the notch from a system property. It reports the notch height in
 * pixels from a framework dimension, or the status bar height when that dimension is absent.
 */
package notch.impl;

import android.content.res.Resources;
import android.view.Window;

import app.display.cutout.BaseCutoutHandler;
import app.display.statusbar.StatusBarUtils;
import app.display.statusbar.SystemPropertiesReader;

/** Xiaomi's notch: the system property ro.miui.notch is 1, its height is the framework's notch_height. */
public class VendorNotchImpl extends BaseCutoutHandler {
    @Override
    public boolean hasCutout(Window window) {
        return "1".equals(SystemPropertiesReader.getInstance().getProperty("ro.miui.notch"));
    }

    @Override
    public int getCutoutHeight(Window window) {
        // A null window or no notch gives 0, so callers need not call hasCutout first.
        if (window == null || !hasCutout(window)) {
            return 0;
        }
        Resources resources = window.getContext().getResources();
        int id = resources.getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : StatusBarUtils.getStatusBarHeight(window.getContext());
    }
}
