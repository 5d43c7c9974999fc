/*
 * Contract reporting whether a window has a cutout and its height.
 */
package app.display.cutout;

import android.view.Window;

public interface CutoutCallback {
    boolean hasCutout(Window window);
    int getCutoutHeight(Window window);
}
