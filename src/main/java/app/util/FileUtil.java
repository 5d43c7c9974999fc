/*
 * Checks file existence for a path or File and turns byte or megabyte counts into short size
 * labels.
 */
package app.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isExistingFile(new File(path));
    }

    public static String formatFileSize(long size) {
        // Uses binary units; MB and KB values above 100 drop the decimal, so 150 MiB gives "150
        // MB" while 1,572,864 bytes gives "1.5 MB".
        if (size >= 1024 * 1024 * 1024) {  // >= 1 GB
            return String.format(Locale.getDefault(), "%.1f GB", (float) size / (1024 * 1024 * 1024));
        } else if (size >= 1024 * 1024) {  // >= 1 MB
            float mb = (float) size / (1024 * 1024);
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        } else if (size >= 1024) {  // >= 1 KB
            float kb = (float) size / 1024;
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        } else {
            return String.format(Locale.getDefault(), "%d B", size);
        }
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists();
    }

    public static String formatSizeMb(int mb) {
        // For example, 2048 gives "2.0 GB" and 512 gives "512 MB".
        if (mb >= 1024) {  // >= 1 GB
            return String.format(Locale.getDefault(), "%.1f GB", (float) mb / 1024);
        } else {
            return String.format("%d MB", mb);
        }
    }
}
