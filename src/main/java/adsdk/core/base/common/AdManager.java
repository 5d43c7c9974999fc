package adsdk.core.base.common;

import adsdk.open.core.api.config.AppSwitches;

/**
 * Permission decisions of the ad SDK.
 */
public class AdManager {

    /** Answers whether the app may ask the user for its runtime permissions now. */
    public static void checkPermissionRequestState(PermissionStateCallback callback) {
        callback.onResult(!AppSwitches.getInstance().isPermissionBlocked());
    }

    public interface PermissionStateCallback {
        void onResult(boolean needRequest);
    }
}
