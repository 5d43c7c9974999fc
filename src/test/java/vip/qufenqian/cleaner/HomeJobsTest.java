/*
 * Drives the cleaner app's home-side screens under Robolectric against a local stub server, whose
 * address reaches the network client through a system property. setUp starts that server, seeds a
 * cached ad config, clears the ad and app-config singletons and fixes the device memory figures,
 * so each test begins like a fresh process. tearDown removes the property and stops the server.
 * Each test starts activities, services or fragments by hand and reads Robolectric's queues of
 * started intents to find the screen opened next. It uses settle to run the main looper until
 * asynchronous work such as network replies has landed.
 */
package vip.qufenqian.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;
import com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperTempActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.config.AdSdkManager;
import app.config.FeatureConfig;
import app.fragment.CleanerModule;
import app.fragment.CleanerV2Module;
import app.module.core.config.AppConfigManager;
import app.module.core.web.WebJsBridge;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.core.CleanerFloatViewService;
import vip.qufenqian.cleaner.core.CleanerService;
import vip.qufenqian.cleaner.main.BackPressCleanerInterceptActivity;
import vip.qufenqian.cleaner.main.MainActivity;
import vip.qufenqian.cleaner.setting.SettingActivity;
import vip.qufenqian.cleaner.setting.SettingFragment;
import vip.qufenqian.cleaner.ui.wifi.optimize.WiFiOptimizeActivity;
import vip.qufenqian.cleaner.ui.wifi.risk.WifiRiskActivity;
import vip.qufenqian.cleaner.views.CleanShortVideoGuideView;

/** The app's own screens (home tab, pop-up, Wi-Fi pages, notification, float ball) reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Application app;
    /**
     * Started anew for each test in setUp and stopped in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Throttle times kept from earlier test classes lie ahead of this test's fresh clock.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // The URL below is built from server.port(), so it uses whatever port the server reports,
        // not the 0 passed here.
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // The server's ad config as a previous launch cached it: review turn and ad turn on.
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "{\"status\":0,\"model\":{\"turn\":1,\"adTurn\":1}}");
        // Cleared so the ad manager holds no config model left over from an earlier test.
        AdSdkManager.getInstance().adConfigModel = null;
        // A fresh process: no app config fetched or in flight yet.
        AppConfigManager config = AppConfigManager.getInstance();
        // The next three lines reset the config singleton's cache, loading flag and waiting
        // callbacks, so the next request starts a real fetch instead of joining one that never
        // finishes.
        config.cachedConfig = null;
        config.loading = false;
        config.pendingCallbacks.clear();
        // 4L << 30 is 4 GiB total and 1L << 30 is 1 GiB free, so 3 of 4 GiB are in use, a 75%
        // share. The older home tab's "4.0G 总量" and its percent range starting at 75 follow from
        // these values.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Clearing the property keeps later test classes from sending requests to a server that has
     * been stopped.
     */
    @After
    public void tearDown() {
        AdSdkManager.getInstance().adConfigModel = null;
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper (network replies and animations land on it) until the condition holds, 20 s at most. */
    private static void settle(BooleanSupplier condition) {
        // The deadline is on the real clock, while each pass below moves Robolectric's virtual
        // clock by 100 ms. A condition that needs a delay of about a second is reached after about
        // ten passes.
        long end = System.currentTimeMillis() + 20_000;
        do {
            // The condition is checked only after this idle, so settle(() -> true) never returns
            // at once. It runs the looper for 100 ms, which is how the tests let pending posts,
            // broadcasts and delayed starts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep gives the stub server's threads time to deliver replies
                // that the looper can then handle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not reached");
    }

    private Intent nextService(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private String text(Notification n, int id) {
        // The RemoteViews are inflated into a throwaway FrameLayout parent so their text views can
        // be read like ordinary views.
        View v = n.contentView.apply(app, new FrameLayout(app));
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launchPostsResidentNotification() throws Exception {
        // Launching the main screen is what starts CleanerService, which is awaited below.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] started = new Intent[1];
        // An array holds the intent because a lambda cannot assign a local variable.
        settle(() -> (started[0] = nextService(CleanerService.class)) != null);
        // Robolectric only records started services, so the service is built and created here to
        // post its notification.
        Robolectric.buildService(CleanerService.class, started[0]).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(17);
        // Nothing cleaned yet: wechat is highlighted with a junk size, RAM keeps its label.
        assertTrue(text(n, R.id.tv_wechat).matches("\\d+MB垃圾"));
        assertEquals("手机优化", text(n, R.id.tv_ram));

        // Wechat just cleaned: RAM takes the highlight on the next update.
        QfqPreferencesUtil.putLong(app, "LAST_CLEAN_WEICHAT", System.currentTimeMillis());
        CleanerService.updateNotification();
        n = shadowOf(nm).getNotification(17);
        assertEquals("微信专清", text(n, R.id.tv_wechat));
        assertTrue(text(n, R.id.tv_ram).matches("(6[5-9]|70)%占用"));

        // Tapping the notification body reaches the click receiver, which opens the splash a second later.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens opened by the launch itself
        }
        n.contentIntent.send();
        Intent[] opened = new Intent[1];
        // The splash opens only after a delay, and settle's 100 ms passes let that delayed start
        // run.
        settle(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(QfqSplashActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("cleaner_notifications_splash", opened[0].getStringExtra("code"));
    }

    @Test
    public void backOnHomeShowsRetentionPopup_overlayPromptStartsFloatBall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A back press on the home screen opens the retention pop-up instead of closing the app.
        main.onBackPressed();
        Intent popupIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(BackPressCleanerInterceptActivity.class.getName(), popupIntent.getComponent().getClassName());
        BackPressCleanerInterceptActivity popup = Robolectric.buildActivity(BackPressCleanerInterceptActivity.class, popupIntent).setup().get();
        assertTrue(text(popup, R.id.tv_desc).matches("扫描到\\d+MB微信垃圾"));
        // Back is swallowed: the pop-up stays open until one of its buttons is pressed.
        popup.onBackPressed();
        assertTrue(!popup.isFinishing());
        popup.findViewById(R.id.btn_clean).performClick();
        assertEquals("vip.qqf.clean_lib.clean.CleanWechatActivity", shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // Next back press, 30 s later and without the overlay permission: the pop-up asks for it.
        ShadowSettings.setCanDrawOverlays(false);
        // Resetting the stored next-allowed time to 0 lets the second back press open the pop-up
        // again despite its throttle.
        QfqPreferencesUtil.putLong(app, "NEXT_BACK_PRESS_INTERCEPT", 0);
        // Runs the looper once so work posted by the first pop-up has finished before the second
        // back press.
        settle(() -> true);
        main.onBackPressed();
        popupIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("show_draw_overlays", popupIntent.getStringExtra("clean_type"));
        popup = Robolectric.buildActivity(BackPressCleanerInterceptActivity.class, popupIntent).setup().get();
        // Drops any float-service start made so far, so the intent read at 501 must come from the
        // granted permission.
        nextService(CleanerFloatViewService.class);
        popup.findViewById(R.id.btn_clean).performClick();
        // The user grants the permission in the system screen and comes back.
        ShadowSettings.setCanDrawOverlays(true);
        // 34 is the request code the pop-up's overlay prompt is answered with here, together with
        // RESULT_OK.
        popup.onActivityResult(34, Activity.RESULT_OK, null);
        Intent floatIntent = nextService(CleanerFloatViewService.class);
        assertNotNull(floatIntent);
        assertTrue(popup.isFinishing());
        Robolectric.buildService(CleanerFloatViewService.class, floatIntent).create();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Only views added as application overlays are counted, so the float ball is told apart
        // from the app's ordinary windows.
        long overlays = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY).count();
        assertEquals(1, overlays);
    }

    @Test
    public void autoScanDialogCountsDownThenOpensTheRamScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the screen opened by the launch, so later reads see only what the scan flow
        // starts.
        shadowOf(main).getNextStartedActivity();
        // Once the SDK is up, the app's switches (here the auto-scan pop-up) are loaded from the server.
        FeatureConfig.getInstance().requestConfig();
        settle(FeatureConfig.getInstance()::isResponsePopupEnabled);
        // The opening splash ad has finished: the live wallpaper is offered first; back from its
        // chooser, the scan follows, due at once as none has run yet.
        main.onAdFinished(0);
        Intent[] offer = new Intent[1];
        settle(() -> (offer[0] = shadowOf(main).getNextStartedActivity()) != null
                && QfqLiveWallpaperTempActivity.class.getName().equals(offer[0].getComponent().getClassName()));
        Activity chooser = Robolectric.buildActivity(QfqLiveWallpaperTempActivity.class, offer[0]).setup().get();
        // Answering the chooser's own request with RESULT_CANCELED stands for the user returning
        // without choosing, which lets the scan dialog follow.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().matches("扫描到内存已占(8\\d|90)%"));
        // The button counts down from a small number, matched here as 1 to 4 in parentheses. When
        // it ends, the dialog closes and the scan starts without a tap.
        assertTrue(((TextView) dialog.findViewById(R.id.btn_clean)).getText().toString().matches("立即优化\\([1-4]\\)"));
        ShadowActivity.IntentForResult[] scan = new ShadowActivity.IntentForResult[1];
        settle(() -> (scan[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && scan[0].intent.getComponent().getClassName().endsWith(".ScanRamActivity"));
        // 65 is the request code the scan is started with, so its result returns to the main
        // screen.
        assertEquals(65, scan[0].requestCode);
        assertEquals("弹窗自动点击", scan[0].intent.getStringExtra("open_type"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void homeTabShowsBatteryFromBroadcastsAndOpensFeatures() {
        // A plain FragmentActivity hosts the home fragment, so the tab runs without the rest of
        // the main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CleanerModule().createFragment()).commitNow();
        // The RAM figure counts up to the used share of memory.
        settle(() -> text(host, R.id.tv_ram_percent).matches("[1-9]\\d%"));

        // A sticky broadcast is also delivered to receivers registered later. The voltage is in
        // millivolts, so 4200 is shown as "4.20V" and 3900 as "3.90V".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Runs the looper so the broadcast reaches the fragment's receiver before the labels are
        // read.
        settle(() -> true);
        assertEquals("4.20V", text(host, R.id.tv_battery_voltage));
        assertEquals("充电中", text(host, R.id.tv_battery_status));
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3900)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        settle(() -> true);
        assertEquals("3.90V", text(host, R.id.tv_battery_voltage));
        assertEquals("放电中", text(host, R.id.tv_battery_status));

        // In each pair, 0 means the card itself is tapped; otherwise the named child button inside
        // the card is tapped.
        int[][] cards = {{R.id.ll_short_video, 0}, {R.id.ll_uninstall, 0}, {R.id.ll_risk, 0}, {R.id.ll_cpu, 0},
                {R.id.ll_battery, R.id.btn_action}, {R.id.ll_ram, R.id.btn_action}, {R.id.ll_rom, R.id.btn_action}};
        String[] opened = {"CleanShortVideoActivity", "SoftwareUninstallActivity", "RiskActivity", "CpuActivity",
                "BatteryActivity", "ScanRamActivity", "JunkActivity"};
        for (int i = 0; i < cards.length; i++) {
            View card = host.findViewById(cards[i][0]);
            (cards[i][1] == 0 ? card : card.findViewById(cards[i][1])).performClick();
            settle(() -> true);
            // The expected class name serves as the failure message, showing which card opened the
            // wrong screen.
            assertTrue(opened[i], shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("." + opened[i]));
        }
        host.findViewById(R.id.ib_about).performClick();
        assertEquals("vip.qufenqian.cleaner.setting.SettingActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderHomeTabShowsMemoryAndBattery() {
        // The data directory gets 1 << 20 blocks in total with 1 << 19 free and 1 << 19 available,
        // half of the storage, which the tab shows as "50%".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CleanerV2Module().createFragment()).commitNow();
        assertEquals("50%", text(host, R.id.tv_rom_percent));
        assertTrue(text(host, R.id.tv_ram_percent).matches("(7[5-9]|[89]\\d)%"));
        assertTrue(text(host, R.id.tv_ram_desc).endsWith(" 可用 / 4.0G 总量"));
        // The battery temperature extra is in tenths of a degree Celsius: 315 is shown as "31.5℃".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        settle(() -> true);
        assertEquals("31.5℃", text(host, R.id.tv_battery_thermometer));
        host.findViewById(R.id.itv_cpu).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith(".CpuActivity"));
    }

    @Test
    public void settingsScreenAndTabOpenTheirPages() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V2.5.4", text(screen, R.id.tv_version));
        screen.findViewById(R.id.item_feedback).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingFragment.newInstance()).commitNow();
        ViewGroup menu = host.findViewById(R.id.ll_menu);
        // The settings tab lists four rows; the second, "隐私政策", is expected to open a page when
        // tapped.
        assertEquals(4, menu.getChildCount());
        assertEquals("隐私政策", ((TextView) menu.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        menu.getChildAt(1).performClick();
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void shortVideoGuideCoversHomeUntilTapped() {
        // Set by the back-press pop-up when the user closed it on the first wechat offer.
        MMKV.defaultMMKV().encode("can_show_clean_short_video_guide", true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CleanerModule().createFragment()).commitNow();
        ViewGroup content = host.findViewById(android.R.id.content);
        // The guide is found by its tag, because it is added to the content view after the
        // fragment is in place.
        settle(() -> content.findViewWithTag("CleanShortVideoGuideView") != null);
        CleanShortVideoGuideView guide = content.findViewWithTag("CleanShortVideoGuideView");
        guide.findViewById(R.id.rl_content).performClick();
        // The tap removes the guide at once, while the screen it leads to starts only when the
        // looper runs.
        assertNull(content.findViewWithTag("CleanShortVideoGuideView"));
        settle(() -> true);
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith(".CleanShortVideoActivity"));
    }

    @Test
    public void webBridgeSwitchTabOpensWifiPagesThatRunToTheirResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        // The bridge is built directly on the main screen, so switchTab is called without any page
        // loaded in a WebView.
        WebJsBridge bridge = new WebJsBridge(main);

        bridge.switchTab("wifi_optimize");
        settle(() -> true);
        Intent optimize = shadowOf(main).getNextStartedActivity();
        assertEquals(WiFiOptimizeActivity.class.getName(), optimize.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WiFiOptimizeActivity.class, optimize).setup().get();
        // Back is swallowed while the optimization runs; the page closes only after its result.
        page.onBackPressed();
        assertTrue(!page.isFinishing());
        settle(() -> page.findViewById(R.id.result_ll).getVisibility() == View.VISIBLE);
        assertTrue(text(page, R.id.score_tv).matches("网络提速\\d+%"));

        bridge.switchTab("wifi_risk");
        settle(() -> true);
        Intent risk = shadowOf(main).getNextStartedActivity();
        assertEquals(WifiRiskActivity.class.getName(), risk.getComponent().getClassName());
        Activity riskPage = Robolectric.buildActivity(WifiRiskActivity.class, risk).setup().get();
        settle(() -> riskPage.findViewById(R.id.result_ll).getVisibility() == View.VISIBLE);
        riskPage.findViewById(R.id.phone_accelerate_ll).performClick();
        assertTrue(shadowOf(riskPage).getNextStartedActivity().getComponent().getClassName().endsWith(".ScanRamActivity"));
        // Tapping the accelerate entry both opens the RAM scan and closes the risk page.
        assertTrue(riskPage.isFinishing());
    }
}
