/*
 * Subclass adding only a TAG constant; its behavior comes from PermissionUtils.
 */
package app.permission2;

public class PermissionUtilsCompat extends PermissionUtils {
    public static final String TAG = "\u0648";

}
