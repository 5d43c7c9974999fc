package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import vip.qufenqian.cleaner.R;

/**
 * The normal check-in where the server offers no doubling: its answer holds the coins alone, and the
 * reward dialog still shows them.
 */
public class CheckInWithoutDoublingTest extends RewardFlow {
    @Override
    Path serverData(Path dir) throws Exception {
        Path settings = super.serverData(dir).resolve("home-settings.json");
        Files.write(settings, new String(Files.readAllBytes(settings), StandardCharsets.UTF_8)
                .replace(",\n  \"checkinMultiple\": 2", "").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    @Test
    public void normalCheckInWithoutDoublingShowsTheReward() throws Exception {
        startApp();
        claimNewcomerGift();
        QfqCheckInDialog checkIn = openCheckIn();
        checkIn.findViewById(R.id.btn_normal).performClick();
        assertEquals("+100金币", text(awaitRewardDialog(checkIn), R.id.tv_reward));
    }
}
