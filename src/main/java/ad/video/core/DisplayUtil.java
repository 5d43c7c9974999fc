/*
 * Converts between dp and pixels with the display density of the given context, and reports the
 * screen size in pixels.
 */
package ad.video.core;

import android.content.Context;

/**
 * 尺寸计算工具类
 */

public class DisplayUtil {
    /**
     * dip转成px像素
     *
     * @param dip dip
     * @return 结果
     */
    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        seedLong();
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, which gives 28 px. Negative values truncate toward zero.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * px像素转成dip
     *
     * @param px px像素
     * @return 结果
     */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        tagFromLongs(-1217690318573696560L, -4658376832742409166L, 8269694119355864682L);

        // 28 px at density 2.75 is about 10.18, and adding 0.5 and truncating gives 10 dp.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String tagFromLongs(long l, long l1, long l2) {
        return "Lktuabla";
    }

    public static long seedLong() {
        return 4762196503999445950L;
    }
}
