package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import rewardapp.client.main.ad.RewardDialogActivity;
import vip.qqf.common_library.view.QfqFloatLayout;
import vip.qufenqian.cleaner.R;

/**
 * The floating red packet of the my-account tab, switched on by the server, opened through a video and
 * offered while the day's videos last.
 */
public class FloatingPacketTest extends RewardFlow {
    @Override
    String abTestConfig() {
        return "{\"nativeWithdraw\": true, \"showFloatPacket\": true}";
    }

    /** One reward video a day: the packet's own video uses the day up. */
    @Override
    String rewardsData(String json) {
        return json.replace("\"videosPerDay\": 10", "\"videosPerDay\": 1");
    }

    @Test
    public void floatingRedPacketPaysAfterVideo() throws Exception {
        startApp();
        claimNewcomerGift();
        QfqUserAccountFragment account = openAccountTab();
        View floating = account.getView().findViewById(R.id.float_packet);
        QfqFloatLayout packet = floating.findViewById(R.id.float_view);
        // shown once the server has said so (is-show-float-hong-bao)
        settle(() -> floating.getVisibility() == View.VISIBLE);
        packet.performClick();
        QfqFloatPackageDialog dialog = Robolectric.buildActivity(QfqFloatPackageDialog.class,
                awaitStarted(main, QfqFloatPackageDialog.class)).setup().get();
        dialog.findViewById(R.id.iv_open).performClick();
        RewardDialogActivity reward = awaitRewardDialog(dialog);
        assertEquals("+50金币", text(reward, R.id.tv_reward));
        assertEquals(1050, serverCoin());
        // the day's videos used up, the server offers the packet no more
        reward.findViewById(R.id.iv_close).performClick();
        settle(() -> floating.getVisibility() == View.GONE);
    }
}
