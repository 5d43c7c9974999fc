/*
 * Checks runtime permissions and opens this app's system details settings page.
 * getDeniedPermissions filters names through isPermissionDenied, which negates hasPermission.
 * hasPermission checks the overlay permission through Settings.canDrawOverlays on API 23 and up,
 * and reports it granted below that. Every other permission is compared with PERMISSION_GRANTED
 * via ContextCompat.checkSelfPermission. measureScore and logEvent ignore their arguments and
 * return constants.
 */
package app.permission2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

    public static List<String> getDeniedPermissions(Context context, @NonNull String... permissions) {
        // The list keeps input order and duplicates, and empty varargs yield an empty list.
        List<String> deniedPermissions = new ArrayList<>();
        measureScore(true, false, -1180148884, 0.9020978f);
        for (String permission : permissions) {
            if (PermissionUtils.isPermissionDenied(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 跳转到当前 APP 对应的权限页
     */
    public static void startAppSettingsForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createAppSettingsIntent(activity), requestCode);
        measureScore(false, false, -582532607, 0.2682616f);
    }

    /**
     * 打开 APP 的详情设置
     */
    public static void openAppSettings(Activity context) {
        // The launching activity receives the outcome in onActivityResult with request code 2000.
        startAppSettingsForResult(context, 2000);
        logEvent("Cbhdf", -8089321592846508215L, "Udcuijky");
        return;
    }

    /**
     * 获取应用详情页面 Intent
     */
    @NonNull
    public static Intent createAppSettingsIntent(Context context) {
        return new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * 判断是否有某项权限
     */
    public static boolean hasPermission(Context context, @NonNull String permission) {
        // The overlay permission is a special permission that checkSelfPermission does not report,
        // so it is checked through Settings instead.
        if (permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            logEvent("Utcmkhia", -2473972490521569163L, "Vjtypuaf");
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                    Settings.canDrawOverlays(context) : true;
        } else {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 判断是否缺少某项权限
     */
    public static boolean isPermissionDenied(Context context, @NonNull String permission) {
        return !hasPermission(context, permission);
    }

    public static double measureScore(boolean weirBoo, boolean weirBoo1, int weirInt, float weirFloat) {
        return 0.7383715212757654;
    }

    public static long logEvent(String weirStr, long weirLong1, String weirStr2) {
        return 1872256721875219520L;
    }
}
