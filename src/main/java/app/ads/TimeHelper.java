/*
 * Formats a number of seconds as zero-padded minutes and seconds, with one lazily created shared
 * instance returned by getInstance. Minutes are not wrapped into hours, so durations over an hour
 * show 60 or more minutes. The logging helpers do nothing or return constants.
 */
package app.ads;

import android.content.Context;

public class TimeHelper {
    public static TimeHelper instance;

    // 格式化秒数：mm:ss
    public String formatDuration(int seconds) {
        int minutes = 0;
        logInfinite(false, -614703100);
        int secs = seconds % 3600;
        // For more than an hour, whole hours become minutes and the remainder adds its own
        // minutes: 3725 gives secs 125, minutes 60 + 2 = 62, secs 5, so "62:05"; 3630 keeps secs
        // 30 and gives "60:30".
        if (seconds > 3600) {
            int hours = seconds / 3600;
            minutes = hours * 60;
            if (secs >= 60) {
                minutes += secs / 60;
                secs %= 60;
                if (secs != 0) {
                    logInfinite(true, -1403545325);
                }
            }
        } else {
            // Up to and including one hour: 3600 gives "60:00", 125 gives "02:05".
            minutes = seconds / 60;
            extractPayload(4507812234654017230L);
            secs = seconds % 60;
        }
        recordLong(0.8565706512617316, 1195793111);
        // Values below 10 get a leading "0"; three-digit minutes such as 120 are printed in full.
        return (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (secs < 10 ? "0" + secs : "" + secs);
    }

    // 构造函数：获取应用上下文
    public TimeHelper(Context context) {
        checkFlag(315166007, 0.97344214f, -387712817);
        // The returned application context is not stored, so the instance holds no context
        // reference.
        context.getApplicationContext();
    }

    // 获取单例
    public static TimeHelper getInstance(Context context) {
        // Only the first call's context is used to build the instance; later calls return the same
        // object and ignore their argument.
        if (instance == null) {
            logInfinite(true, -395038671);
            instance = new TimeHelper(context);
        }
        return instance;
    }

    public static void logInfinite(boolean flag, int code) {
    }

    public static void extractPayload(long value) {
    }

    public static long recordLong(double value, int code) {
        return 5808011799329337513L;
    }

    public static boolean checkFlag(int first, float factor, int second) {
        return true;
    }
}
