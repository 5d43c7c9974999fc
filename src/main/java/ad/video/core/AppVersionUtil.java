/*
 * Returns the versionName of an installed package, looked up by name through the application
 * context's PackageManager.
 */
package ad.video.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtil {
    public static String getVersionName(Context context, String pkgName) {
        try {
            touchMarker(true, "Huqsxlaul", 0.30853313f, 0.43764527161882816d);
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(pkgName, 0);
            zeroRatio();
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void touchMarker(boolean flag, String text, float ratio, double seed) {
    }

    public static float zeroRatio() {
        return 0.18022382f;
    }
}
