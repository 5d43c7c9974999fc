/*
 * Two runtime-permission checks, each true only when ContextCompat reports PERMISSION_GRANTED;
 * DownloadFileStore.writeFile will not write unless the storage check passes.
 */
package ad.video.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static boolean hasWriteStoragePermission(Context context) {
        int i = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return i == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        int i = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        return i == PackageManager.PERMISSION_GRANTED;
    }
}
