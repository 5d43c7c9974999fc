/*
 * Screen of the reward pop-up: it reads a RewardDialogInfo from its intent, fills the title,
 * reward, balance line and optional top button, and loads a feed ad when an ad code is set. Every
 * way out, the top button, the close icon or back, goes through close, which runs once, finishes
 * the screen and hands the chosen action to the callback QfqAdLoaderUtil stored under the intent's
 * id.
 */
package rewardapp.client.main.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adsdk.core.base.ad.PopWindowCallback;
import com.ads.core.dialog.RewardDialogInfo;
import rewardapp.client.main.R;

/**
 * The reward pop-up of {@link QfqAdLoaderUtil#showRewardDialog}: the reward ("+N金币"), the balance
 * line, a feed ad of info.adCode, and a top button (info.topText, e.g. "奖励翻倍") that closes with
 * info.topData; closing otherwise gives info.closeData, or "close".
 */
public class RewardDialogActivity extends AppCompatActivity {
    /**
     * Extra keys shared with QfqAdLoaderUtil.showRewardDialog, which puts all three.
     */
    static final String EXTRA_INFO = "reward_dialog_info";
    static final String EXTRA_NAME = "reward_dialog_name";
    static final String EXTRA_ID = "reward_dialog_id";

    private RewardDialogInfo info;
    /**
     * Makes a second tap or back press after the first close do nothing.
     */
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_reward_dialog);
        info = (RewardDialogInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // A missing extra gives an empty info, so each field below falls back to its default text.
        if (info == null) {
            info = new RewardDialogInfo();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(info.title) ? "获得奖励" : info.title);
        ((TextView) findViewById(R.id.tv_reward)).setText(
                "+" + info.rewardCount + (TextUtils.isEmpty(info.rewardUnit) ? "金币" : info.rewardUnit));
        ((TextView) findViewById(R.id.tv_coin_desc)).setText(info.coinDesc == null ? "" : info.coinDesc);
        TextView top = findViewById(R.id.tv_top);
        if (TextUtils.isEmpty(info.topText)) {
            top.setVisibility(View.GONE);
        } else {
            // A multipleCount above 1 is appended: topText T with multipleCount 3 shows "T x3"; 0
            // or 1 shows T alone.
            top.setText(info.multipleCount > 1 ? info.topText + " x" + info.multipleCount : info.topText);
            top.setOnClickListener(v -> close(info.topData));
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> close(info.closeData));
        if (!TextUtils.isEmpty(info.adCode)) {
            QfqAdLoaderUtil.loadFeed(this, findViewById(R.id.ad_container), info.adCode, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes through close instead of finishing directly, so the callback still hears
        // closeData.
        close(info.closeData);
    }

    private void close(String action) {
        if (closed) {
            return;
        }
        closed = true;
        PopWindowCallback callback;
        synchronized (QfqAdLoaderUtil.popCallbacks) {
            // remove takes the entry out so the map doesn't keep it; a missing id reads as 0,
            // which no stored entry uses.
            callback = QfqAdLoaderUtil.popCallbacks.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        }
        finish();
        if (callback != null) {
            // A null or empty action is reported as "close".
            callback.onClose(TextUtils.isEmpty(action) ? "close" : action);
        }
    }
}
