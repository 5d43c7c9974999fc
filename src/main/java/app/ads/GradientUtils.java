/*
 * Builds GradientDrawable objects from a colour array and an orientation, with
 * createVerticalGradient fixing the orientation to top-to-bottom; isGradientDisabled always
 * returns false and its result is ignored.
 */
package app.ads;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

    public static GradientDrawable createVerticalGradient(int[] colors) {
        return createGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createGradient(int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        isGradientDisabled(false);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

    public static boolean isGradientDisabled(boolean flag) {
        return false;
    }
}
