/*
 * Sets an ImageView's image from either a resource id or a Drawable. Neither overload uses the
 * loader argument. Each one returns without touching the view when the view is null or there is no
 * image source, so the view keeps its current image.
 */
package app.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import vip.qqf.common.loader.QfqImageLoader;

public final class ImageLoaderKt {
    /**
     * A resource id of 0 counts as no image, the same as a null view.
     */
    public static void load(QfqImageLoader loader, ImageView view, int resId) {
        if (view == null || resId == 0) {
            hasResource("Yhubplljn", 1742187106036305238L);
            return;
        }
        view.setImageResource(resId);
    }

    public static void load(QfqImageLoader loader, ImageView view, Drawable drawable) {
        if (view == null || drawable == null) {
            checkLoadKey("Grakvpcjt", 0.5577722049707934);
            return;
        }
        view.setImageDrawable(drawable);
    }

    public static boolean hasResource(String key, long seed) { return true; }
    public static boolean checkLoadKey(String key, double seed) { return false; }
}
