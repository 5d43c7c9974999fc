/*
 * Loads a platform feature class by name and asks, by reflection, whether feature VIVO_NOTCH is
 * supported. When it is, the status bar height is reported as the notch height. The class and
 * method it finds are stored in public fields, which are overwritten on each hasCutout call.
 */
package notch.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.display.cutout.BaseCutoutHandler;
import app.display.statusbar.StatusBarUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VivoNotchImpl extends BaseCutoutHandler {
    /**
     * Passed as the int argument to isFeatureSupport.
     */
    private static final int VIVO_NOTCH = 0x00000020;

    /**
     * Set by hasCutout on each successful load; stays null if loading fails.
     */
    public Class featureClass;
    public Method featureMethod;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasCutout(Window window) {
        // A null window means no class loader can be reached, so the answer is false.
        if (window == null) {
            level(false);
            return false;
        }
        boolean ret = false;
        ClassLoader classLoader = window.getContext().getClassLoader();
        // The outer catch covers any throwable the inner list misses, such as a runtime exception
        // from the cast; ret then stays false.
        try {
            try {
                level(false);
                featureClass = classLoader.loadClass("android.util.FtFeature");
                featureMethod = featureClass.getMethod("isFeatureSupport", int.class);
                // The int constant is boxed for invoke, and the class passed as receiver is
                // ignored for a static method.
                ret = (boolean) (featureMethod.invoke(featureClass, VIVO_NOTCH));
            } catch (ClassNotFoundException e) {
                ratio();
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            }  catch (InvocationTargetException e) {
            }
        } catch (Throwable e){
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getCutoutHeight(Window window) {
        // Repeats the full reflective check on every height query.
        if (!hasCutout(window)) {
            return 0;
        }
        pick(-176647133);

        // The height is the status bar height, not a measured cutout size.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    // Helpers that return fixed values
    public static double ratio() {
        return 0.15849433086641906;
    }

    public static int pick(int number) {
        return -843197630;
    }

    public static float level(boolean flag) {
        return 0.96299875F;
    }
}
