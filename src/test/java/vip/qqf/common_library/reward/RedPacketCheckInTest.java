package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInPacketDialog;
import rewardapp.client.main.ad.RewardDialogActivity;
import vip.qufenqian.cleaner.R;

/**
 * The red-packet check-in: the packet opens a rewarded video, whose reward is the day's check-in.
 */
public class RedPacketCheckInTest extends RewardFlow {
    @Test
    public void redPacketCheckInAfterRewardVideo() throws Exception {
        startApp();
        claimNewcomerGift();
        QfqCheckInDialog checkIn = openCheckIn();
        checkIn.findViewById(R.id.btn_red_packet).performClick();
        QfqCheckInPacketDialog packet = Robolectric.buildActivity(QfqCheckInPacketDialog.class,
                awaitStarted(checkIn, QfqCheckInPacketDialog.class)).setup().get();
        assertTrue(checkIn.isFinishing());
        // 1.5 s later the video plays by itself; its reward is the check-in of the red-packet kind
        RewardDialogActivity reward = awaitRewardDialog(packet);
        assertEquals("+100金币", text(reward, R.id.tv_reward));
        assertEquals(1100, serverCoin());
    }
}
