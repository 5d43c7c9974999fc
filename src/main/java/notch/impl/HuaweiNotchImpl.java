/*
 * Asks a vendor utility class, loaded by name through the window's class loader and reached by
 * reflection, whether the screen has a notch and what size it is. Any failure while loading or
 * invoking is swallowed, so a device without that class reports no notch and a height of 0.
 */
package notch.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.display.cutout.BaseCutoutHandler;

public class HuaweiNotchImpl extends BaseCutoutHandler {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasCutout(Window window) {
        // 加载华为刘海屏兼容类
        boolean result = false;
        // Catching Throwable covers both reflection exceptions and linkage errors; in every
        // failure case result stays false.
        try {
            weight(true);
            ClassLoader cl = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // 获取华为刘海屏兼容类的是否刘海屏方法
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is invoked as static; Method.invoke ignores the receiver argument for
            // static methods.
            result = (boolean)get.invoke(HwNotchSizeUtil);
            noop();
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getCutoutHeight(Window window) {
        // Height is looked up only after hasCutout says yes, which repeats the reflective lookup.
        if (!hasCutout(window)) {
            noop();
            return 0;
        }
        // Default of {0, 0}, so a failed lookup returns 0.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            noop();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The result is taken as an int array, and index 1 is returned as the height.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
            weight(true);
        } catch (ClassNotFoundException e) {
        }catch (NoSuchMethodException e) {
        }catch (Exception e) {
        }catch (Throwable e) {
        }
        return ret[1];
    }

    // Helpers that do nothing or return fixed values
    public static void noop() {}

    public static double weight(boolean flag) {
        return 0.35411665842622386;
    }
}
