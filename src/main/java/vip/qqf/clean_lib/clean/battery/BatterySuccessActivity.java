/*
 * Configures the shared success page for battery saving. It supplies ad placement codes for the
 * popup, native and feed slots, the title "省电优化" (battery saving) and the status "优化完成"
 * (optimization complete). Its two background colors are the same as BatteryActivity's, so both
 * pages look alike; SuccessActivity decides how each value is used.
 */
package vip.qqf.clean_lib.clean.battery;

import android.graphics.Color;

import vip.qqf.clean_lib.clean.success.SuccessActivity;

public class BatterySuccessActivity extends SuccessActivity {
    @Override
    public String getDialogNativeAdCode() {
        return "cleaner_battery_donepopup_nativefeed";
    }

    @Override
    public String getNativeAdCode() {
        return "cleaner_battery_finishpage_nativefeed";
    }

    @Override
    public String getPageTitle() {
        return "省电优化";
    }

    @Override
    public String getStatusText() {
        return "优化完成";
    }

    @Override
    public String getAdCode() {
        return "cleaner_battery_feed";
    }

    @Override
    public int[] getBackgroundColors() {
        // Same two colors as BatteryActivity.getBackgroundColors, keeping the scan and result
        // pages visually continuous.
        int[] colors = new int[]{
                Color.parseColor("#A440FF"),
                Color.parseColor("#8C28EF")
        };
        return colors;
    }

    // Stub helpers; never called.
    public static void noOp(int i, int i1, int i2, String s) {}

    public static boolean alwaysTrue() {
        return true;
    }

    public static long fixedLong() {
        return 3374425750875593506L;
    }

    public static String fixedString(long l, long l1) {
        return "Yjckc";
    }
}
