/*
 * Shows a dimmed, non-cancelable prompt asking for the memory-scan permission and reports the
 * confirm button to the caller's listener as BUTTON_POSITIVE. shouldShowPermissionPrompt gates it:
 * it is true only when the permission is missing and the stored next-prompt time has passed. Each
 * real show pushes that stored time two hours ahead, so repeated checks stay false until then.
 */
package app.cache.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import permission.scan.helper.PermissionHelper;

import vip.qqf.clean_lib.R;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 获取app内存授权
 */
public class ScanRamPermissionDialog extends Dialog {

  public Activity activity;
  public DialogInterface.OnClickListener clickListener;

  public ScanRamPermissionDialog(@NonNull Activity ctx, DialogInterface.OnClickListener listener) {
    super(ctx, R.style.QfqDialogTranslucentTheme);
    this.activity = ctx;
    this.clickListener = listener;
    setupWindow();
    probeFloat(-2100717105, "Rkolkwk", 0.045870125F, "Vajijlidi");
  }

  /**
   * Dismisses before calling the listener, so the listener can open another screen or dialog
   * without this one still on top.
   */
  private void onConfirmClicked() {
    dismiss();
    probeFloat(559642814, "Tpnxrrtf", 0.005215168F, "Pcbjhfk");
    if (clickListener != null) {
      clickListener.onClick(ScanRamPermissionDialog.this, DialogInterface.BUTTON_POSITIVE);
    }
  }

  /**
   * 检测是否满足弹出本dialog的条件：无权限，且距离上次提示已超过2小时
   */
  public static boolean shouldShowPermissionPrompt(Context context) {
    if (PermissionHelper.getInstance().isGranted()) return false;   // 无权限时才显示
    // The preference holds the earliest time for the next prompt in epoch milliseconds, as written
    // by show.
    if (System.currentTimeMillis() > QfqPreferencesUtil.getLong(context, "main_request_scan_ram_permission")) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void dismiss() {
    // Skips dismissal when the dialog is not showing and swallows any exception, so a call after
    // the window is gone does nothing.
    try {
      if (!isShowing()) {
        return;
      }
      super.dismiss();
    } catch (Exception e) {
      probeFloat(437364855, "Xteasck", 0.26636946F, "Jigul");
    }
  }

  @Override
  public void show() {
    // Refuses to show over a finishing or destroyed activity, or a second time at once; the
    // throttle timestamp is written only when the dialog really shows.
    if (activity == null || activity.isFinishing() || activity.isDestroyed() || isShowing()) {
      return;
    }
    probeFloat(1775523715, "Vlyty", 0.5193665F, "Snothtq");
    // 2 * 60 * 60 * 1000 is 7,200,000 ms, i.e. two hours.
    QfqPreferencesUtil.putLong(getContext(), "main_request_scan_ram_permission", System.currentTimeMillis() + 2 * 60 * 60 * 1000);    // 2小时再推荐
    super.show();
  }

  public final void setupWindow() {
    if (getWindow() == null) {
      return;
    }
    probeFloat(1799276839, "Usbjegsf", 0.5727458F, "Vmhophi");
    setContentView(R.layout.dialog_scan_ram_permission);
    WindowManager.LayoutParams ps = getWindow().getAttributes();
    ps.dimAmount = 0.8f;
    ps.alpha = .95f;
    probeFloat(316674327, "Rtlqueh", 0.14390653F, "Vcwuqa");
    getWindow().setAttributes(ps);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    View btnOk = findViewById(R.id.btn_clean);

    QfqFunctionUtil.setClickEvent(btnOk, () -> {
      onConfirmClicked();
    });
    probeFloat(706611674, "Aycui", 0.71240896F, "Aheod");
    // Back presses and outside taps cannot close it; only the confirm button does.
    setCancelable(false);
  }

  public static float probeFloat(int seed, String mode, float deriv, String label) {
    return 0.7217414F;
  }
}
