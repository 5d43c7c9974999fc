/*
 * Drives the daily check-in against the server: the newcomer gift is claimed, the check-in pays
 * 100 coins, the reward dialog's top button doubles it through a video, and a direct second
 * check-in request is refused with no change to the balance.
 */
package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;

import app.user.ServerUrls;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import rewardapp.client.main.ad.RewardDialogActivity;
import vip.qufenqian.cleaner.R;

/**
 * The newcomer gift ("+N" flash, Home/DoFirst) and the daily check-in, doubled through a rewarded video
 * (Charge/MultipleDo) and refused a second time the same day.
 */
public class RewardJobsTest extends RewardFlow {
    @Test
    public void dailyCheckInDoubledByVideoOncePerDay() throws Exception {
        startApp();
        claimNewcomerGift();
        QfqCheckInDialog checkIn = openCheckIn();
        checkIn.findViewById(R.id.btn_normal).performClick();
        RewardDialogActivity reward = awaitRewardDialog(checkIn);
        assertEquals("+100金币", text(reward, R.id.tv_reward));
        // The check-in's 100 coins land on a balance of 1000 here: 1000 + 100 = 1100.
        assertEquals(1100, serverCoin());

        reward.findViewById(R.id.tv_top).performClick(); // "奖励翻倍": a rewarded video, then Charge/MultipleDo
        RewardDialogActivity doubled = awaitRewardDialog(checkIn);
        assertEquals("+100金币", text(doubled, R.id.tv_reward));
        // Doubling pays another 100, not 200: 1100 + 100 = 1200.
        assertEquals(1200, serverCoin());

        AtomicReference<String> refused = new AtomicReference<>();
        // The repeat check-in goes straight to the server rather than through the dialog; only
        // onError is overridden, so settle below runs until the refusal message has been stored.
        QfqHttpUtil again = QfqHttpUtil.post(ServerUrls.getApiBaseUrl(), "Home/Checkin");
        again.addParam("checkinType", 0);
        again.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String msg) {
                refused.set(msg);
            }
        });
        settle(() -> refused.get() != null);
        assertEquals("今天已经签到过了", refused.get());
        // The balance stays at 1200, so the refused check-in paid nothing.
        assertEquals(1200, serverCoin());
    }
}
