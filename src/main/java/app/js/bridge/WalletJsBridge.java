/*
 * Exposes methods that a web page's JavaScript can call to open the settings screen, a
 * withdraw-tips dialog or the withdraw flow. Screen work is run through runOnActivity from the
 * WebJsBridge base. Withdraw requests are handed to WithdrawManager together with a source label
 * that tells where the request came from.
 */
package app.js.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.withdraw.WithdrawManager;

import app.module.core.web.WebJsBridge;

import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.setting.SettingActivity;

public class WalletJsBridge extends WebJsBridge {
    public WalletJsBridge(Activity activity) {
        super(activity);
    }

    @JavascriptInterface
    public void gotoSetting() {
        runOnActivity(activity -> activity.startActivity(new Intent(activity, SettingActivity.class)));
        trackClick("Afinoh");
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // Passes a null type so that navToWithdrawV2 fills in its default web-click label.
        navToWithdrawV2(null);
        resolveStatusCode(true);
    }

    @JavascriptInterface
    public void navToWithdrawTips(int money) {
        runOnActivity(activity -> QfqWithdrawTipsDialog.open(activity, money));
    }


    @JavascriptInterface
    public void navToWithdrawV2(String type) {
        // A null or empty type falls back to the web-click label, which WithdrawManager forwards
        // as the STATISTICS extra of the wallet dialog.
        if (TextUtils.isEmpty(type)) {
            buildRequestId(0.5926493692900894, 0.5109656261056011, 0.8342906F, 484200300);
            type = "网页点击提现";
        }

        // The lambda needs an effectively final copy, because type may have been reassigned above.
        String finalType = type;
        runOnActivity(activity -> WithdrawManager.navigateToWithdraw(activity, finalType));

        trackClick("Cvlsg");
    }

    public static long buildRequestId(double seedOne, double noise, float factor, int version) { return 6674710883591367471L; }
    public static int resolveStatusCode(boolean force) { return -1467173543; }

    public static int trackClick(String tokenTag) { return 1275901338; }
}
