package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.cpu.CpuSuccessActivity;
import vip.qqf.system.QfqSuccessActivity;
import vip.qufenqian.cleaner.R;

/** The success page opened through its public call from the main screen; a page with coins pays the award; each back shown closes it. */
public class SuccessPageTest extends RewardFlow {
    @Test
    public void successPageShowsTitleAndCoinsAndPaysTheAward() throws Exception {
        startApp();
        int coins = serverCoin();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: declared screens only
        ShadowChoreographer.setPaused(true); // the page's endless ripples would hold Robolectric's frame clock
        // title, status, coins: first a page without coins, which pays nothing; each closed by another of its buttons
        String[][] pages = {{"省电优化", "已优化", "0"}, {"手机加速", "加速完成", "88"}, {"垃圾清理", "清理完成", "120"}};
        int[] closes = {R.id.tv_back, R.id.iv_back, R.id.btn_finish};
        for (int i = 0; i < pages.length; i++) {
            String[] page = pages[i];
            QfqSuccessActivity.open(main, page[0], page[1], "np_feed", Integer.parseInt(page[2]), "#1E88E5", "#42A5F5");
            QfqSuccessActivity success = Robolectric.buildActivity(QfqSuccessActivity.class,
                    awaitStarted(main, QfqSuccessActivity.class)).setup().get();
            boolean paid = !"0".equals(page[2]);
            assertEquals(page[0], text(success, R.id.tv_back));
            assertEquals(paid ? page[1] + "，本次共获得金币" : page[1], text(success, R.id.tv_status));
            assertEquals(paid ? View.VISIBLE : View.GONE, success.findViewById(R.id.btn_finish).getVisibility());
            if (paid) {
                assertEquals(page[2], text(success, R.id.tv_coin));
                coins += 30; // the server's award (rewards.json)
            }
            int expected = coins;
            settle(() -> serverCoin() == expected);
            assertEquals("返回", text(success, R.id.iv_back));
            success.findViewById(closes[i]).performClick();
            assertTrue(success.isFinishing());
        }
    }

    /** The cleaning jobs' result page (clean_lib's SuccessActivity) on the same layout: its one back shown closes it. */
    @Test
    public void cleaningResultPageClosesByItsBack() throws Exception {
        startApp();
        main.findViewById(R.id.ll_cpu).performClick();
        CpuActivity cooling = Robolectric.buildActivity(CpuActivity.class, awaitStarted(main, CpuActivity.class)).setup().get();
        Intent result = awaitStarted(cooling, CpuSuccessActivity.class);
        ShadowChoreographer.setPaused(true);
        CpuSuccessActivity success = Robolectric.buildActivity(CpuSuccessActivity.class, result).setup().get();
        assertEquals("", text(success, R.id.tv_back)); // the other page's title back: empty here
        assertEquals("返回", text(success, R.id.iv_back));
        success.findViewById(R.id.iv_back).performClick();
        assertTrue(success.isFinishing());
    }
}
