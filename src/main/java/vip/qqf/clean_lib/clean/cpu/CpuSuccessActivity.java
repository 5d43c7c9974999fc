/*
 * Configures the shared success page for phone cooling. It supplies ad placement codes, the title
 * "手机降温" (phone cooling), the status "优化完成" (optimization complete) and the same two colors as
 * CpuActivity. SuccessActivity decides how each value is used.
 */
package vip.qqf.clean_lib.clean.cpu;

import android.graphics.Color;

import vip.qqf.clean_lib.clean.success.SuccessActivity;

public class CpuSuccessActivity extends SuccessActivity {
    @Override
    public String getDialogNativeAdCode() {
        // Returns the same code as getNativeAdCode, so the popup and the finish page request one
        // placement.
        return "cleaner_temp_finishpage_nativefeed";
    }

    @Override
    public String getNativeAdCode() {
        return "cleaner_temp_finishpage_nativefeed";
    }

    @Override
    public String getPageTitle() {
        return "手机降温";
    }

    @Override
    public String getStatusText() {
        return "优化完成";
    }

    @Override
    public String getAdCode() {
        return "cleaner_temperature_feed";
    }

    @Override
    public int[] getBackgroundColors() {
        int[] colors = new int[]{
                Color.parseColor("#02B190"),
                Color.parseColor("#00B84B")
        };
        return colors;
    }

    // Stub helper; never called.
    public static String fixedString() {
        return "Fsjoqidpf";
    }
}
