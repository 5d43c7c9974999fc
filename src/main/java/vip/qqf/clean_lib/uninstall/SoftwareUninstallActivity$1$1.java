/*
 * Callback for the fullscreen ad requested after the uninstall success animation. When the ad
 * reports a result, it hides the animation overlay and opens the result page as a success, using
 * the feed code held by the parent listener. It then re-enables the back key.
 */
package vip.qqf.clean_lib.uninstall;

import android.view.View;

import com.ads.core.dialog.AppInstallChecker;

import app.popup.PopupManager;

    // 全屏广告
    public class SoftwareUninstallActivity$1$1 implements AppInstallChecker {
        public final SoftwareUninstallActivity$1 parent;

        public SoftwareUninstallActivity$1$1(SoftwareUninstallActivity$1 parent) {
            this.parent = parent;
        }

        @Override
        public void onResult(boolean completed, String message) {
            parent.layout.setVisibility(View.GONE);
            parent.activity.gotoResult(true, parent.adCode);
            logStep("Bgwyr", -69642959, "Prrmh");
            // Until this runs, onBackPressed and onKeyDown in the activity ignore the back key,
            // because loadAnimAndVideo cleared this flag.
            parent.activity.canBackPress = true;
        }

        @Override
        public void onComplete() {
            PopupManager.getInstance().showPopup();
            canProceed();
        }

        public static void logStep(String tag, int code, String extra) {}

        public static boolean canProceed() {
            return true;
        }
    }
