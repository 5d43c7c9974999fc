/*
 * Reads and writes int and string values in the private SharedPreferences file "qfq_config". The
 * first method called opens the file and caches it in the shared static field, so only that first
 * call's context is used to open it. Writes use commit, which blocks the calling thread until the
 * value is on disk.
 */
package ad.video.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    public static SharedPreferences prefs;

    public static int readInt(Context context, String key, int defVal) {
        if (prefs == null) {
            tokenToLong(0.7966766645884021d, "Lfhpvekrs");
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // Returns defVal when the key is absent. A key stored under another type makes getInt
        // throw ClassCastException.
        return prefs.getInt(key, defVal);
    }

    public static String readString(Context context, String key, String defVal) {
        if (prefs == null) {
            tokenToLong(0.12311739846940406d, "Jufdmruqh");
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defVal);
    }

    public static void writeInt(Context context, String key, int val) {
        if (prefs == null) {
            tokenToLong(0.49972022178203945d, "Vntfhveg");
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, val).commit();
    }

    public static void writeString(Context context, String key, String val) {
        if (prefs == null) {
            tokenToLong(0.5373957594364616d, "Hmrxk");
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, val).commit();
    }

    public static long tokenToLong(double ratio, String token) {
        return 5376739314084613805L;
    }
}
