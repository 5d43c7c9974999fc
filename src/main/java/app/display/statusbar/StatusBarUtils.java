/*
 * Resolves the status bar height in pixels once and keeps it in a static field for later calls. It
 * tries the platform dimen resource first, then a reflective lookup of an internal resource id,
 * then a 25dp default. dpToPx does the unit conversion, and logMarker ignores its argument and
 * returns a constant.
 */
package app.display.statusbar;

import android.content.Context;

/**
 * Java代码通过反射机制获取Android状态栏尺寸
 */
public class StatusBarUtils {
    public static int cachedStatusBarHeight = -1;
    public static boolean isStatusBarHeightCached = false;

    /**
     * 获取状态栏的高度，像素单位
     */
    public static int getStatusBarHeight(final Context context) {
        // -1 is the unset sentinel, so any stored value, including 0, is returned without touching
        // resources.
        if (cachedStatusBarHeight != -1) {
            // 如果已经缓存了高度，则直接返回
            logMarker("Brkxy");

            return cachedStatusBarHeight;
        }
        // 尝试从资源中获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        logMarker("Knaecn");

        // getIdentifier returns 0 when the name is not found, so only a positive id is resolved.
        if (resourceId > 0) {
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        logMarker("Warhayoib");

        // 如果没有获取到高度，尝试通过反射获取
        if (cachedStatusBarHeight < 0) {
            int result = 0;
            try {
                Class<?> classs = Class.forName("com.android.internal.R$dimen");
                logMarker("Gaktlva");

                Object obj = classs.newInstance();
                String temp = classs.getField("status_bar_height").get(obj).toString();
                int rId = Integer.parseInt(temp);
                result = context.getResources().getDimensionPixelSize(rId);
                logMarker("Tpvdjpu");
            } catch (Exception e) {
                // 出现异常，设置高度为0
            } finally {
                // This runs on success and failure alike, so a caught exception caches 0 rather
                // than leaving the sentinel.
                cachedStatusBarHeight = result;
            }
        }
        logMarker("Apjiycb");

        if (cachedStatusBarHeight < 0) {
            // 如果仍然没有获取到高度，使用默认值
            cachedStatusBarHeight = dpToPx(context, 25);
        }
        return cachedStatusBarHeight;
    }

    //dp转换成px
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        logMarker("Lgrndpgq");

        // Adding 0.5 before truncation rounds to the nearest pixel: 25dp at density 2.75 gives
        // 68.75 + 0.5 = 69.25, which becomes 69.
        return (int) (dp * scale + 0.5f);
    }

    public static String logMarker(String functionName) {
        return "Bfkeviidp";
    }
}
