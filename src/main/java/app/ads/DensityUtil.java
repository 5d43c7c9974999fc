package app.ads;

import android.content.Context;

import ad.video.core.DisplayUtil;

/**
 * The ad and home screens' name for {@link DisplayUtil}; the other names convert dp to px the
 * same way.
 */
public class DensityUtil extends DisplayUtil {
    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }
}
