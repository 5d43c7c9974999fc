/*
 * Draws onto a Canvas; LiveWallpaperHelper calls onShow before the picker and onHide on failure.
 */
package app.wallpaper.core;

import android.graphics.Canvas;

public interface WallpaperRenderer {
    boolean draw(boolean voice, Canvas canvas);

    void onShow();

    void onHide();
}
