/*
 * Shows a translucent guide dialog that closes on a tap anywhere on its root view. showIfNeeded
 * skips it once the stored flag is 1, and show sets that flag just before displaying, so the flag
 * is written only when the dialog actually appears.
 */
package app.shield;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import vip.qqf.clean_lib.R;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 卸载引导弹窗
 */
public class UninstallGuideDialog extends Dialog {
    public Activity activity;

    public UninstallGuideDialog(@NonNull Activity activity) {
        super(activity, R.style.QfqDialogTranslucentTheme);
        this.activity = activity;
        initView();
    }

    public static void showIfNeeded(Activity activity) {
        if (QfqPreferencesUtil.getInt(activity, "show_software_uninstall_guide", 0) == 1) {
            return;
        }
        new UninstallGuideDialog(activity).show();
    }

    public final void initView() {
        if (getWindow() != null) {
            setContentView(R.layout.dialog_software_uninstall_guide);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.dimAmount = 0.8f;
            layoutParams.alpha = 0.95f;
            getWindow().setAttributes(layoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.root), () -> {
                closeGuide();
            });
            // Not cancelable, so the back key and outside touches do not close it; tapping the
            // root is the way out.
            setCancelable(false);
        }
    }

    @Override
    public void show() {
        // Skips a finishing or destroyed activity, where showing would fail, and a dialog already
        // on screen.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) return;
        QfqPreferencesUtil.putInt(getContext(), "show_software_uninstall_guide", 1);
        super.show();
    }

    private void closeGuide() {
        dismiss();
    }

    @Override
    public void dismiss() {
        try {
            // Returns early when not showing, and any exception from dismissing is swallowed, so
            // repeated closes are harmless.
            if (!isShowing()) return;
            super.dismiss();
        } catch (Exception ignored) {

        }
    }
}
