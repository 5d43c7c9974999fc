package lib.core.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting with a SimpleDateFormat pattern.
 */
public class DateUtil {
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Today, for example "2024-05-01" for "yyyy-MM-dd".
     */
    public static String formatDate(String pattern) {
        return formatDate(new Date(), pattern);
    }
}
