package vip.qqf.common.utils;

import android.animation.ValueAnimator;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Animator helpers.
 */
public class AnimationUtil {

    /**
     * Resets the animator duration scale to 1 when the device's developer settings changed or
     * turned off animations, so timed progress (such as the splash timer) runs at its real length.
     */
    public static void fixDurationScale() {
        try {
            Method getter = ValueAnimator.class.getMethod("getDurationScale");
            if ((float) getter.invoke(null) != 1f) {
                Method setter = ValueAnimator.class.getMethod("setDurationScale", float.class);
                setter.invoke(null, 1f);
            }
        } catch (Exception e) {
            Log.w("AnimationUtil", "duration scale not reset: " + e);
        }
    }
}
