package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 渐变色工具类
 * 提供快速创建和应用渐变色的方法
 */
public class GradientUtil {

    /**
     * 创建默认的渐变色
     * @param colors 颜色数组
     * @return GradientDrawable
     */
    public static GradientDrawable createDefaultGradient(int[] colors) {
        // Defaults to a top-to-bottom gradient; the first color is drawn at the top edge.
        return createGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    /**
     * 创建圆角渐变色
     * @param radius 圆角半径（像素）
     * @param colors 颜色数组
     * @param orientation 渐变方向
     * @return GradientDrawable
     */
    public static GradientDrawable createRoundedGradient(
            float radius, 
            int[] colors, 
            GradientDrawable.Orientation orientation) {
        
        // The radius is in pixels and applies to all four corners. It is set on a fresh drawable,
        // so no other gradient is affected.
        GradientDrawable gradientDrawable = createGradient(colors, orientation);
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * 创建渐变色
     * @param colors 颜色数组
     * @param orientation 渐变方向
     * @return GradientDrawable
     */
    public static GradientDrawable createGradient(int[] colors, GradientDrawable.Orientation orientation) {
        // Each call returns a new drawable, so callers can change one without touching another.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

    /**
     * 从十六进制颜色创建渐变色
     * @param hexColor 十六进制颜色字符串列表（例如："#667eea"）
     * @param orientation 渐变方向
     * @return GradientDrawable
     */
    public static GradientDrawable createGradientFromHex(String[] hexColor, GradientDrawable.Orientation orientation) {
        // Entries map one-to-one and in order. Color.parseColor throws IllegalArgumentException on
        // any string it can't parse, so a single bad entry fails the whole call.
        int[] colors = new int[hexColor.length];
        for (int i = 0; i < hexColor.length; i++) {
            String color = hexColor[i];
            colors[i] = Color.parseColor(color);
        }
        return createGradient(colors, orientation);
    }

    /**
     * 从十六进制颜色创建默认渐变色
     * @param hexColors 十六进制颜色字符串列表
     * @return GradientDrawable
     */
    public static GradientDrawable createDefaultGradientFromHex(String[] hexColors) {
        // Same as createGradientFromHex with a top-to-bottom direction.
        return createGradientFromHex(hexColors, GradientDrawable.Orientation.TOP_BOTTOM);
    }
}
