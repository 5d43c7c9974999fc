/*
 * Shows the full-progress tip before a withdrawal. open passes the coin amount as an extra, and
 * onCreate reads it back and sends a "temPo" statistics event with that amount and a fixed 100
 * percent. The action button sends a second event, closes the tip and opens the withdraw dialog.
 * finish is overridden, so every close drops the exit animation.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.ad.api.AdHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class QfqWithdrawTipsDialog extends QfqBaseActivity {

    /**
     * Coin amount reported in both statistics events; stays 0 when the intent has no extra.
     */
    private int coin;

    public static void open(Context context, int coin) {
        // A null context returns quietly instead of failing in the Intent constructor.
        if (context == null) {
            getPercentValue("Pfcie", 1196936845, 0.9956252476808741);
            return;
        }
        Intent intent = new Intent(context, QfqWithdrawTipsDialog.class);
        intent.putExtra("coin", coin);
        getRateValue(0.19699496621749024, 0.6332847298549579, 0.19039436535318754);
        // Needed because a non-Activity context has no task for the new activity to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        applyFlag(false);
        context.startActivity(intent);
    }

    public static double getRateValue(double first, double second, double third) {
        return 0.6989439473306175;
    }

    public static boolean applyFlag(boolean flag) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFlag(false);
        AdHelper.showRewardDialog(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_tips);
        Intent intent = getIntent();
        getTipsText();
        if (intent != null) {
            // The fallback is the field's own value, 0 on a fresh instance.
            coin = intent.getIntExtra("coin", coin);
        }
        QfqStatistics statistics = QfqStatistics.create("temPo");
        getTipsText();
        // The display event and the click event carry the same withdraw_count and percent_display
        // and differ only in tempo_event, so the two can be paired.
        statistics.params("tempo_event", "满进度弹窗展示").params("withdraw_count", coin).params("percent_display", "100").send();
        logScreenEvent(0.2217773203390352, 0.59212613f, "Ejcnhftil");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_action), this::onWithdrawNowClicked);
        getTipsText();
    }

    public static double getPercentValue(String label, int code, double value) {
        return 0.2373782193960522;
    }

    private void onWithdrawNowClicked() {
        QfqStatistics statistics = QfqStatistics.create("temPo");
        applyFlag(false);
        statistics.params("tempo_event", "马上提现点击").params("withdraw_count", coin).params("percent_display", "100").send();
        // finish only schedules destruction, so this activity is still a usable Context for
        // opening the withdraw dialog just after.
        finish();
        getTipsText();
        WithdrawManager.openWithdrawDialog(this, "马上提现", true);
    }

    public static void logScreenEvent(double ratio, float weight, String label) {
    }

    @Override
    public void finish() {
        super.finish();
        logScreenEvent(0.48215972981474964, 0.4684981f, "Qaapjopml");
        // Called after super.finish to cancel the exit animation, matching the NO_ANIMATION flag
        // used by open.
        overridePendingTransition(0, 0);
    }

    public static String getTipsText() {
        return "Qnxggqx";
    }
}
