package base.module.time.expire;

import java.util.Calendar;

/**
 * Daily expiry times.
 */
public class ExpireTimeUtil {

    /** The next midnight (local time), in epoch milliseconds. */
    public static long getExpireTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
