package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.user.ServerUrls;
import app.user.UserDataHub;
import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import ran5.gj3.uirfvblwerlq.storage.QfqExtModel;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.user.QfqNewcomerRewardDialog;
import ran5.gj3.uirfvblwerlq.user.VideoRewardTempActivity;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import rewardapp.client.main.ad.RewardDialogActivity;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * The reward jobs from the app's start against the server stand-in: the newcomer gift with its "+N"
 * flash and reward pop-up. The server answers from its own data in stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // a fresh process: the singleton's newcomer-dialog time (app clock) is not carried over from another test
        UserDataHub.getInstance().checkinHome.lastRewardTime = 0;
    }

    @After
    public void stopServer() {
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void newcomerGiftShowsFlashAndReward() {
        startApp();
        claimNewcomerGift();
    }

    /**
     * With the gift taken, the next home-settings refresh opens the check-in dialog; the normal check-in
     * pays the day's coins from the server, and a second check-in the same day is refused.
     */
    @Test
    public void dailyCheckInPaysOncePerDay() {
        startApp();
        claimNewcomerGift();
        Intent intent = awaitStarted(main, QfqCheckInDialog.class);
        QfqCheckInDialog checkIn = Robolectric.buildActivity(QfqCheckInDialog.class, intent).create().start().resume().get();
        settle(() -> "普通签到".contentEquals(((TextView) checkIn.findViewById(R.id.btn_normal)).getText()));
        assertEquals("100", text(checkIn, R.id.tv_day1_coin));
        // the red-packet button pulses forever, which Robolectric's view-animation runner never finishes
        checkIn.findViewById(R.id.btn_red_packet).clearAnimation();
        checkIn.findViewById(R.id.btn_normal).performClick();
        RewardDialogActivity reward = awaitRewardDialog(checkIn);
        assertEquals("+100金币", text(reward, R.id.tv_reward));
        assertEquals(1100, serverCoin());

        AtomicReference<String> refused = new AtomicReference<>();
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
        assertEquals(1100, serverCoin());
    }

    // ---- the app's start and the steps several jobs share ----

    /** Launcher, splash with the privacy terms agreed, main screen with its tabs. */
    MainActivity startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QfqSplashActivity splash = Robolectric.buildActivity(QfqSplashActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult privacy = shadowOf(splash).getNextStartedActivityForResult();
        QfqPrivacyActivity p = Robolectric.buildActivity(QfqPrivacyActivity.class, privacy.intent).setup().get();
        p.findViewById(R.id.tv_positive).performClick();
        shadowOf(splash).receiveResult(privacy.intent, shadowOf(p).getResultCode(), null);
        settle(splash::isFinishing);
        settle(() -> main.qfqPager != null && main.qfqPager.getPageSize() > 1);
        return main;
    }

    /**
     * The home-settings refresh (the app's showQfqWelcomeAndSignIn) opens the newcomer gift; claiming it
     * flashes "+1000金币", plays the video and posts Home/DoFirst, whose reward the pop-up shows.
     */
    void claimNewcomerGift() {
        main.showQfqWelcomeAndSignIn();
        ShadowActivity.IntentForResult gift = awaitStartedForResult(main, QfqNewcomerRewardDialog.class);
        QfqNewcomerRewardDialog dialog = Robolectric.buildActivity(QfqNewcomerRewardDialog.class, gift.intent).setup().get();
        assertEquals("1000金币", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.ll_action).performClick();
        shadowOf(main).receiveResult(gift.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        VideoRewardTempActivity flash = Robolectric.buildActivity(VideoRewardTempActivity.class,
                awaitStarted(main, VideoRewardTempActivity.class)).setup().get();
        assertEquals("+1000.0金币", text(flash, R.id.tv_content));
        RewardDialogActivity reward = awaitRewardDialog(main);
        assertEquals("+1000.0金币", text(reward, R.id.tv_reward));
        assertEquals(1000, serverCoin());
        reward.findViewById(R.id.iv_close).performClick();
    }

    RewardDialogActivity awaitRewardDialog(Activity from) {
        return Robolectric.buildActivity(RewardDialogActivity.class, awaitStarted(from, RewardDialogActivity.class)).setup().get();
    }

    /** Runs the app (clock included) until from has started an activity of the class; returns its intent. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> cls) {
        AtomicReference<Intent> found = new AtomicReference<>();
        settle(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    static ShadowActivity.IntentForResult awaitStartedForResult(Activity from, Class<? extends Activity> cls) {
        AtomicReference<ShadowActivity.IntentForResult> found = new AtomicReference<>();
        settle(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && cls.getName().equals(next.intent.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** The user's coins as the server has them now (from a fresh reply's ext). */
    static int serverCoin() {
        AtomicReference<Integer> coin = new AtomicReference<>();
        QfqHttpUtil.get(ServerUrls.getApiBaseUrl(), "v1/getuser").execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onExt(QfqExtModel ext) {
                coin.set(ext.getCoin());
            }
        });
        settle(() -> coin.get() != null);
        return coin.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (90 s of app time at most). */
    static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 900; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("the app did not get there", null);
    }
}
