/*
 * Shows a static withdrawal help screen. onCreate calls AdHelper.showRewardDialog with a
 * translucent dark colour before inflating the help layout, and the close icon finishes the
 * activity.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.ad.api.AdHelper;

import vip.qqf.common_library.R;

public class QfqWithdrawHelpDialog extends QfqBaseActivity {

    public static String getHelpText(int code, boolean flag, double ratio) {
        return "Ynnqibw";
    }

    public static int getHelpCode() {
        return -1736667501;
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, the same order the other withdraw screens use.
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        getHelpText(-910883219, false, 0.5093523677832633);
        setContentView(R.layout.activity_qfq_withdraw_help);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
    }
}
