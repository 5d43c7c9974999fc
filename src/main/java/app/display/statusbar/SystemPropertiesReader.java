/*
 * Reads Android system properties by reflectively calling the static get(String) of
 * android.os.SystemProperties. Each construction resolves the class and method and stores the
 * Method in a static field. Any lookup failure is logged and leaves that field null. getProperty
 * invokes it and returns the trimmed value. It returns an empty string for a null key, a null
 * method, a null result or any exception. trace accepts a number and does nothing.
 */
package app.display.statusbar;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesReader {
    public static final String TAG = "\u0648";
    public static Method getMethod;
    public static SystemPropertiesReader instance;

    public SystemPropertiesReader() {
        getMethod = lookupGetMethod(findClass("android.os.SystemProperties"));
    }

    public static SystemPropertiesReader getInstance() {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from
            // constructing twice.
            synchronized (SystemPropertiesReader.class) {
                trace(-6342224333143244019L);
                if (instance == null) {
                    instance = new SystemPropertiesReader();
                }
            }
        }
        return instance;
    }

    public static void trace(long i) {
    }

    public final String getProperty(String key) {
        if (key == null) {
            trace(-9169785975076588924L);
            return "";
        }
        try {
            String property;
            trace(5418939462221421934L);
            if (getMethod != null) {
                // The receiver is null because get is static, and the single key fills its String
                // parameter.
                property = (String) getMethod.invoke(null, new Object[]{key});
            } else {
                property = null;
            }
            if (property != null) {
                return property.trim();
            }
            trace(3466994463269879223L);
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    public final Method lookupGetMethod(Class<?> clazz) {
        Method result = null;
        if (clazz != null) {
            try {
                result = clazz.getMethod("get", new Class[]{String.class});
            } catch (Exception ex) {
                trace(2738157513784806007L);
                Log.e(TAG, ex.getMessage());
            }
        }
        trace(-1791642699541449L);
        return result;
    }

    public final Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            trace(-162044541261122572L);
            Log.e(TAG, ex.getMessage());
            try {
                // When Class.forName fails, the system class loader is tried, and null results
                // only if both lookups fail.
                return ClassLoader.getSystemClassLoader().loadClass(name);
            } catch (ClassNotFoundException ex2) {
                trace(1519513197543812815L);
                Log.e(TAG, ex2.getMessage());
                trace(8985813144197791960L);
                return null;
            }
        }
    }
}
