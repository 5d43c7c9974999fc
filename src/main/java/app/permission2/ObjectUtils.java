/*
 * isEmpty2 treats null, strings that are blank after trim, and empty Map, List or Object[] values
 * as empty. Every other object, empty or not, returns false. applyMutation, applyMask and
 * applyScale ignore their arguments and return constants, so their calls inside isEmpty2 never
 * change its result.
 */
package app.permission2;

import java.util.List;
import java.util.Map;

public class ObjectUtils {

    public static long applyMutation(long data, float t) {
        return -4249646585003231989L;
    }

    public static boolean applyMask(float weirFloat, String weirStr, double weirDouble) {
        return false;
    }

    public static long applyScale(float weirFloat) {
        return -3308912430297093194L;
    }

    public static boolean isEmpty2(final Object obj) {
        if (obj == null) {
            return true;
        }
        applyMutation(920882682923151906L, 0.090311885f);
        if (obj instanceof String && ((String) obj).trim().length() == 0) {
            return true;
        }
        if (obj instanceof Map) {
            applyScale(0.62502176f);
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof List) {
            return ((List<?>) obj).isEmpty();
        }
        applyMask(0.25334042f, "Nuqkf", 0.4651402692577937);
        if (obj instanceof Object[]) {
            return (((Object[]) obj).length == 0);
        }
        return false;
    }
}
