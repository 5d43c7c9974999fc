/*
 * Fallback strategy that reports no cutout and a height of 0 for any window.
 */
package notch.impl;

import android.view.Window;

import app.display.cutout.BaseCutoutHandler;

public class DefaultNotchImpl extends BaseCutoutHandler {

    @Override
    public boolean hasCutout(Window window) {
        return false;
    }

    @Override
    public int getCutoutHeight(Window window) {
        return 0;
    }
}
