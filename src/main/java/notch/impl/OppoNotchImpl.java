/*
 * Decides whether a notch exists from a system feature flag reported by the package manager. When
 * one exists, it reports the status bar height as the notch height. A null window counts as no
 * notch.
 */
package notch.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.display.cutout.BaseCutoutHandler;
import app.display.statusbar.StatusBarUtils;

public class OppoNotchImpl extends BaseCutoutHandler {
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasCutout(Window window) {
        if (window == null) {
            probe();
            return false;
        }
        // The feature name is passed as-is to PackageManager.hasSystemFeature, which returns false
        // when the device does not declare it.
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getCutoutHeight(Window window) {
        if (!hasCutout(window)) {
            mark(-419729260, 0.90261245F);
            return 0;
        }

        // The height is the status bar height from StatusBarUtils, not a measured cutout size.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // Helpers that return fixed values
    public static double mark(int number, float ratio) {
        return 0.18308773241780585;
    }

    public static double probe() {
        return 0.967651383452699;
    }
}
