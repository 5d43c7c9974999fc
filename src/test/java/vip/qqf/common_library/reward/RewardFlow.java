package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.user.ServerUrls;
import app.user.UserDataHub;
import app.withdraw.WithdrawManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import ran5.gj3.uirfvblwerlq.storage.QfqExtModel;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.user.QfqNewcomerRewardDialog;
import ran5.gj3.uirfvblwerlq.user.VideoRewardTempActivity;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import rewardapp.client.main.ad.RewardDialogActivity;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.common_library.view.QfqFloatLayout;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.AppLaunch;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * The reward jobs' shared steps from the app's start against the server stand-in (its data in
 * stubs/server, with the "my account" tab and the native wallet switched on): launch, the newcomer
 * gift, the check-in dialog, the account tab, and a clock that runs the app until it gets somewhere.
 * Each job has its own test class, so each runs in a fresh JVM (surefire's reuseForks=false): the
 * screens of one job keep animating into the next otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RewardFlow {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    AppServer server;
    MainActivity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, serverData(tmp.newFolder("server").toPath()));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // a fresh process: the singleton's newcomer-dialog time (app clock) is not carried over from another test
        UserDataHub.getInstance().checkinHome.lastRewardTime = 0;
        // nor the withdraw list an earlier test loaded, which the wallet would show before its own
        WithdrawManager.getWithdrawLiveData().setValue(null);
    }

    @After
    public void stopServer() {
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    /** The stand-in's data with the "my account" tab and the native wallet switched on. */
    Path serverData(Path dir) throws Exception {
        for (File f : new File("stubs/server").listFiles((d, n) -> n.endsWith(".json"))) {
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        }
        Path ads = dir.resolve("ad-config.json");
        Files.write(ads, new String(Files.readAllBytes(ads), StandardCharsets.UTF_8).replace("\"tab_setting\"}]",
                "\"tab_setting\"}, {\"name\": \"user_center\", \"title\": \"我的\", \"ext\": {\"useNewUserCenter\": true}}]")
                .getBytes(StandardCharsets.UTF_8));
        Path config = dir.resolve("app-config.json");
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replaceFirst("\\{",
                "{\"ABTestConfig\": " + abTestConfig() + ",").getBytes(StandardCharsets.UTF_8));
        Path rewards = dir.resolve("rewards.json");
        Files.write(rewards, rewardsData(new String(Files.readAllBytes(rewards), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** The stand-in's rewards.json (withdraw options, videos a day) as a job's test needs it. */
    String rewardsData(String json) {
        return json;
    }

    /** The server's A/B switches of the reward screens. */
    String abTestConfig() {
        return "{\"nativeWithdraw\": true}";
    }

    QfqUserAccountFragment openAccountTab() {
        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.content).performClick();
        AtomicReference<QfqUserAccountFragment> found = new AtomicReference<>();
        // task by task until the tab's view is there, then at once a range no bigger than the floating
        // packet, before the server's answer can show it: a bouncing packet keeps Robolectric's frame
        // clock from ever finishing an idle
        for (int i = 0; i < 10000 && found.get() == null; i++) {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof QfqUserAccountFragment && f.getView() != null) {
                    found.set((QfqUserAccountFragment) f);
                    ((QfqFloatLayout) f.getView().findViewById(R.id.float_view)).setMovingRange(new Rect(0, 0, 1, 1));
                }
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        settle(() -> "1000".equals(((TextView) found.get().getView().findViewById(R.id.tv_coin)).getText().toString())
                && WithdrawManager.observeWithdrawList().getValue() != null);
        return found.get();
    }

    static void clickRow(QfqUserAccountFragment account, String title) {
        RecyclerView rows = account.getView().findViewById(R.id.rv_list);
        settle(() -> rows.getChildCount() > 0);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the last rows lie below the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.infoTv)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** With the gift taken, the next home-settings refresh opens the check-in dialog with the day's coins. */
    QfqCheckInDialog openCheckIn() {
        Intent intent = awaitStarted(main, QfqCheckInDialog.class);
        QfqCheckInDialog checkIn = Robolectric.buildActivity(QfqCheckInDialog.class, intent).create().start().resume().get();
        settle(() -> "普通签到".contentEquals(((TextView) checkIn.findViewById(R.id.btn_normal)).getText()));
        assertEquals("100", text(checkIn, R.id.tv_day1_coin));
        // the red-packet button pulses forever, which Robolectric's view-animation runner never finishes
        checkIn.findViewById(R.id.btn_red_packet).clearAnimation();
        return checkIn;
    }

    // ---- the app's start and the steps several jobs share ----

    /** Launcher, splash with the privacy terms agreed, main screen with its tabs. */
    MainActivity startApp() throws Exception {
        AppLaunch.installProviders();
        main = AppLaunch.firstRun(1);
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

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    /** The captcha as the user reads it off the dialog's image: the digits of the SVG text the dialog shows. */
    static String readCaptcha(QfqWithdrawVerifyDialog dialog) {
        settle(() -> ((ImageView) dialog.findViewById(R.id.iv_verify_code)).getDrawable() instanceof PictureDrawable);
        String svg = ReflectionHelpers.getField(dialog, "verifyCode");
        Matcher m = Pattern.compile(">(\\d{4})</text>").matcher(svg);
        assertTrue(m.find());
        return m.group(1);
    }

    /** A request as the app makes it (signed with the user's token), answered with its model. */
    static JSONObject call(QfqHttpUtil request) {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject model) {
                reply.set(model == null ? new JSONObject() : model);
            }
        });
        settle(() -> reply.get() != null);
        return reply.get();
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

    static void settle(BooleanSupplier condition) {
        AppLaunch.settle(condition);
    }
}
