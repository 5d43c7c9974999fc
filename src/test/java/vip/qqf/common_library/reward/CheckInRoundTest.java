package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;

import app.user.ServerUrls;
import java.time.LocalDate;
import java.util.Map;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import vip.qufenqian.cleaner.R;

/**
 * The check-in's round of seven days: the dialog of the ninth day in a row opens and pays as on the second.
 */
public class CheckInRoundTest extends RewardFlow {
    @Test
    public void checkInDialogOfTheNinthDayInARowPaysAsOnTheSecond() throws Exception {
        startApp();
        claimNewcomerGift();
        awaitStarted(main, QfqCheckInDialog.class); // the first day's dialog, left unopened
        for (int day = 1; day <= 8; day++) {
            call(QfqHttpUtil.post(ServerUrls.getApiBaseUrl(), "Home/Checkin").addParam("checkinType", 0));
            nextDay();
        }
        // the app's next home-settings refresh opens the ninth day's dialog
        QfqCheckInDialog checkIn = openCheckIn();
        checkIn.findViewById(R.id.btn_normal).performClick();
        assertEquals("+150金币", text(awaitRewardDialog(checkIn), R.id.tv_reward));
    }

    /** A day passes on the server: each user's last check-in lies a day further back. */
    private void nextDay() {
        Map<String, Object> users = ReflectionHelpers.getField(server, "usersByToken");
        for (Object user : users.values()) {
            LocalDate last = ReflectionHelpers.getField(user, "lastCheckin");
            if (last != null) {
                ReflectionHelpers.setField(user, "lastCheckin", last.minusDays(1));
            }
        }
    }
}
