/*
 * Receives the requested permission names and the grant result for each of them, matched by array
 * position.
 */
package app.js.callback;

public interface PermissionCallback {
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
