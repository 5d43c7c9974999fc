/*
 * Formats byte counts, tests application flags for system packages, and checks whether a package
 * is installed.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

public class PackageUtil {

    public static String formatByteCount(long bytes) {
        if (bytes < 1024) return bytes + " B";
        // 计算对数（以1024为底）
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        // 选择合适前缀（K, M, G等）
        String prefix = "KMGTPE".charAt(exp - 1) + "";

        return String.format(Locale.getDefault(), "%.1f %sB", bytes / Math.pow(1024, exp), prefix);
    }

    public static boolean hasFlag(int flags) {
        // True for a preinstalled system app or an updated one.
        return (flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM ||
                (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Any exception, including the lookup failing for an unknown name, is reported as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
