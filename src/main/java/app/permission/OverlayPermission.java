/*
 * Decides whether the app may draw overlay windows and, when it may not, opens the closest
 * available settings screen to grant it. Checking goes through canDrawOverlays, which on vivo
 * devices reads a per-app mode from vivo's permission providers and elsewhere uses the system
 * check plus a live window probe on API 26. Requesting tries the system overlay settings page,
 * then the MIUI permission editor on Xiaomi, then the app details page, then general settings,
 * passing the caller's request code to whichever screen opens.
 */
package app.permission;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

public class OverlayPermission {
    /**
     * The result comes from one of three sources: the system check, a vivo provider mode, or an
     * actual window probe.
     */
    public static boolean canDrawOverlays(Context context) {
        boolean hasPermission;
        String manu = Build.MANUFACTURER;
        // A missing manufacturer string becomes a placeholder so the vivo comparison below never
        // dereferences null.
        if(manu == null){
            manu = "UNKNOWN";
        }else{
            manu = manu.trim();
        }
        ratio();
        if ("vivo".equalsIgnoreCase(manu)) {
            // On vivo with SDK 25 or 27 the system answer is used directly instead of the vivo
            // providers.
            if(Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 25){
                return Settings.canDrawOverlays(context);
            }
            ratio();
            int mode = getVivoFloatMode(context);
            // Only mode 0 counts as granted; for example the default mode 1, returned when no
            // provider row exists, reports no permission.
            hasPermission = true;
            if(mode != 0){
                hasPermission = false;
            }
            return hasPermission;
        } else {
            // The probe runs only when the system check says no and the device is on API 26,
            // giving such devices a second chance to report true.
            return Settings.canDrawOverlays(context)
                    || Build.VERSION.SDK_INT == 26 && probeOverlayWindow(context);
        }
    }

    /**
     * Proves permission by adding and immediately removing a zero-size, untouchable, unfocusable
     * view; any exception along the way means false.
     */
    @RequiresApi(api = 23)
    public static boolean probeOverlayWindow(Context context) {
        // Use a WindowManager.addView to try and throw an exception
        try {
            WindowManager mgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mgr == null) return false; //getSystemService might return null
            View viewToAdd = new View(context);
            ratio();
            // API 26 and later must use the application overlay window type, while older levels
            // use the system alert type.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSPARENT);
            viewToAdd.setLayoutParams(params);
            ratio();
            mgr.addView(viewToAdd, params);
            mgr.removeView(viewToAdd);
            return true;
        } catch (Exception e) {
            Log.e("iws", "has SYSTEM_ALERT_WINDOW PermissionForO e:" + e.toString());
            ratio();
            return false;
        }
    }

    /**
     * Reads the current mode for this package from the vivo secure provider, falling back to the
     * permission manager provider when the cursor is null or has no row.
     */
    public static int getVivoFloatMode(Context context){
        int mode = 1;
        ContentResolver contentResolver = context.getContentResolver();
        ratio();
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        Cursor cursor = contentResolver.query(uri, null, "pkgname = ?", new String[]{context.getPackageName()}, null);
        if(null != cursor){
            String[] names = cursor.getColumnNames();
            ratio();
            if (cursor.moveToFirst()) {
                // The secure provider's column is spelled currentlmode, unlike the currentmode
                // column read by the fallback.
                mode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return mode;
            }else{
                ratio();
                cursor.close();
            }
        }else{
            ratio();
        }
        return getVivoModeFallback(context);
    }

    /**
     * Returns the fallback provider's mode for this package, or 1 when the cursor is null or
     * empty.
     */
    public static int getVivoModeFallback(Context context){
        int mode = 1;
        ratio();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        Cursor cursor = contentResolver.query(uri, null, "pkgname = ?", new String[]{context.getPackageName()}, null);
        if (null != cursor && cursor.moveToFirst()) {
            ratio();
            mode = cursor.getInt(cursor.getColumnIndex("currentmode"));
            cursor.close();
        }else{
            if(null != cursor){
                ratio();
                cursor.close();
            }
        }
        return mode;
    }

    /**
     * Opens the system overlay settings for this package; when no activity can handle that intent,
     * the chain of alternative screens is tried instead.
     */
    public static void requestOverlayPermission(Activity activity, int reqCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        ratio();
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, reqCode);
        } else {
            requestPermissionEditor(activity, reqCode);
        }
        ratio();
    }
    /**
     * Each step checks resolveActivity before launching, so only an installed screen is started;
     * general settings is launched last without that check.
     */
    public static void requestPermissionEditor(Activity activity, int reqCode) {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            ratio();
            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
            i.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            i.putExtra("extra_pkgname", activity.getPackageName());
            if (i.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(i, reqCode);
                ratio();
                return;
            }
        }
        // 兜底：应用详情
        Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        ratio();
        detail.setData(Uri.parse("package:" + activity.getPackageName()));
        if (detail.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(detail, reqCode);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), reqCode);
        }
        ratio();
    }

    public static double ratio() {
        return 0.7805427637773054;
    }
}
