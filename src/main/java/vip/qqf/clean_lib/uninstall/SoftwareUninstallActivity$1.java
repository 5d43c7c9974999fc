/*
 * Listener attached to the Lottie view by loadAnimAndVideo. It carries the activity, the overlay
 * layout and the feed ad code. When the animation ends, it shows the popup and requests the
 * fullscreen ad, and that ad's callback reads these fields. Start, cancel and repeat events do
 * nothing.
 */
package vip.qqf.clean_lib.uninstall;

import android.animation.Animator;
import android.widget.LinearLayout;

import rewardapp.client.main.ad.QfqAdLoaderUtil;

import app.popup.PopupManager;

public class SoftwareUninstallActivity$1 implements Animator.AnimatorListener {
    public final SoftwareUninstallActivity activity;
    public final LinearLayout layout;
    /**
     * Feed ad code chosen in onAppUninstalled; the fullscreen ad uses its own fixed code, and this
     * value only reaches the result page.
     */
    public final String adCode;

    public SoftwareUninstallActivity$1(SoftwareUninstallActivity activity, LinearLayout layout, String adCode) {
        this.activity = activity;
        this.layout = layout;
        this.adCode = adCode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        PopupManager.getInstance().showPopup();
        QfqAdLoaderUtil.loadFullscreenAd(activity, "cleaner_uninstall_fullscreen", new SoftwareUninstallActivity$1$1(this));
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
