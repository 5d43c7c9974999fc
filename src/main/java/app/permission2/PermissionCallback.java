/*
 * Callback for a permission request: denied permission names and completion.
 */
package app.permission2;

import java.util.List;

public interface PermissionCallback {
    void onPermissionsDenied(List<String> deniedPermissions);
    void onRequestFinished();
}
