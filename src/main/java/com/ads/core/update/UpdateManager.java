/*
 * Fetches update info through ApiHolder's update checker. When that info names an APK address, it
 * shows a dialog whose button opens the address with ACTION_VIEW. The single shared instance keeps
 * no state between checks.
 */
package com.ads.core.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.ad.api.ApiHolder;
import app.ads.ToastUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.entities.QfqUpdateInfoModel;

/**
 * Asks the server for a newer version and offers it; a required update (must == 1) cannot be put off.
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    /** userTriggered: the user asked, so "up to date" is said too. */
    public void checkUpdate(Activity activity, boolean userTriggered) {
        // The result arrives later in this callback, and the activity may be finishing by then, so
        // nothing is shown on it.
        ApiHolder.getUpdateChecker().accept(model -> {
            if (activity.isFinishing()) {
                return;
            }
            // A missing model and an empty APK address both count as no update.
            if (model == null || TextUtils.isEmpty(model.getApk())) {
                if (userTriggered) {
                    ToastUtils.showToast(activity, "已是最新版本");
                }
                return;
            }
            showDialog(activity, model);
        });
    }

    private void showDialog(Activity activity, QfqUpdateInfoModel model) {
        boolean must = model.getMust() == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + model.getVersion())
                .setMessage(model.getContent())
                .setCancelable(!must)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getApk()))));
        // With no negative button and with cancel turned off, a required update leaves only the
        // update button.
        if (!must) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
