/*
 * Configures the shared SuccessActivity for the risk scan: the background gradient, page title,
 * status text and three ad codes. These match the colours and naming used by RiskActivity.
 */
package vip.qqf.clean_lib.clean.risk;

import android.graphics.Color;

import vip.qqf.clean_lib.clean.success.SuccessActivity;

public class RiskSuccessActivity extends SuccessActivity {

    @Override
    public int[] getBackgroundColors() {
        // The same colours as RiskActivity's background, so the result screen continues the scan
        // screen's look.
        return new int[]{ Color.parseColor("#FF8F48"), Color.parseColor("#FF5130")};
    }

    @Override
    public String getPageTitle() {
        return "风险扫描";
    }

    @Override
    public String getStatusText() {
        return "手机没有安全风险";
    }

    /**
     * Ad code for the native feed on the finish page; the dialog and feed codes below follow the
     * same naming pattern for the popup and the plain feed.
     */
    @Override
    public String getNativeAdCode() {
        return "cleaner_risk_finishpage_nativefeed";
    }

    @Override
    public String getDialogNativeAdCode() {
        return "cleaner_risk_donepopup_nativefeed";
    }

    @Override
    public String getAdCode() {
        return "cleaner_risk_feed";
    }

    public static String fixedString(boolean z, double d, long l, long l1) {
        return "Elcgppfx";
    }

    public static float fixedFloat(double d, String s, int i, long l) {
        return 0.9213937F;
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static String fixedCode(String s, float f, int i, float f1) {
        return "Acpcnmjas";
    }

    public static double fixedDouble() {
        return 0.9549161785078962;
    }
}
