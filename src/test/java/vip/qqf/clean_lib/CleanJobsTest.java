/*
 * Starts each cleaning feature under Robolectric the way the home screen does, with the open_type
 * extra, and follows the chain of started activities to its result page, checking intent extras
 * and the text shown there. setUp resumes the frame clock, clears the A/B flag and fixes the
 * memory report the ActivityManager shadow returns. The started helpers drain the application's
 * queue of started intents into startedLog in start order and scan it from the seen cursor, so
 * each search continues after the previous match and ads or other pages are skipped. Between
 * polls, run advances the main looper in 50 ms steps with short real sleeps for worker threads.
 */
package vip.qqf.clean_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.app.usage.StorageStats;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.abtest.AbTestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import vip.qqf.clean_lib.boost.BoostActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoSuccessActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.clean.CleanWechatSuccessActivity;
import vip.qqf.clean_lib.clean.battery.BatteryActivity;
import vip.qqf.clean_lib.clean.battery.BatterySuccessActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.cpu.CpuSuccessActivity;
import vip.qqf.clean_lib.clean.ram.DeepMemoryCleanupActivity;
import vip.qqf.clean_lib.clean.ram.DeepMemoryCleanupSuccessActivity;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.clean.risk.RiskSuccessActivity;
import vip.qqf.clean_lib.clean.success.CleanSuccessAdvertDialog;
import vip.qqf.clean_lib.junk.CleanRomActivity;
import vip.qqf.clean_lib.junk.CleanRomSuccessActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallActivity;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallResultActivity;
import vipc.tool.clean.ui.GuideActivity;

/** Each cleaning job started as the home screen starts it, run until its result page. */
@RunWith(RobolectricTestRunner.class)
public class CleanJobsTest {
    /**
     * Package that install registers; it is the source of junk files, the app expected to be
     * killed and the app uninstalled.
     */
    private static final String PKG = "com.example.junkapp";
    private Application app;
    /**
     * Every intent started during one test, oldest first, kept across calls to started.
     */
    private final List<Intent> startedLog = new ArrayList<>();
    /**
     * Index into startedLog of the next intent not yet looked at; it only grows, so each intent is
     * tested at most once, matched or passed over.
     */
    private int seen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ShadowChoreographer's paused flag is static, so a pauseFrames call from an earlier test
        // must be undone here.
        ShadowChoreographer.setPaused(false);
        // A fresh process: no A/B group loaded yet (an earlier test class may have loaded group A).
        AbTestManager.getInstance().groupA = false;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB total and 3L << 29 is 1.5 GiB available, so the shadow reports 2.5 GiB
        // in use.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    /** Runs the main looper for ms of its clock, giving background threads time between steps. */
    private static void run(long ms) throws InterruptedException {
        // One step per started 50 ms: run(100) makes two idleFor(50) calls with 2 ms real sleeps,
        // so about 4 ms of real time against 100 ms of looper time; run(0) does nothing.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The first activity started after the last one found that matches, within ms; others (ads) are passed over. */
    private Intent started(Predicate<Intent> match, String what, long ms) throws InterruptedException {
        // Polls ms / 100 + 1 times; with ms = 0 it checks once, for an activity started
        // synchronously, then runs 100 ms and fails.
        for (long t = 0; t <= ms; t += 100) {
            List<Intent> batch = new ArrayList<>();
            Intent last;
            while ((last = shadowOf(app).getNextStartedActivity()) != null) {
                batch.add(0, last); // handed out latest first
            }
            // The batch was reversed into start order before appending, which the
            // first-after-last-match rule depends on.
            startedLog.addAll(batch);
            // seen advances past intents that do not match as well, so an intent passed over here
            // cannot be returned by a later search.
            while (seen < startedLog.size()) {
                Intent next = startedLog.get(seen++);
                if (match.test(next)) {
                    return next;
                }
            }
            run(100);
        }
        throw new AssertionError(what + " not started");
    }

    private Intent started(Class<?> cls, long ms) throws InterruptedException {
        // Matches on the component's class name; action-only intents such as the settings or
        // delete requests have no component and never match here.
        return started(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()), cls.getSimpleName(), ms);
    }

    /**
     * The result pages' ripples are endless AnimationSets, which Robolectric's view-animation runner replays
     * without advancing the clock; with frames paused the page's handler tasks still run.
     */
    private static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private Intent home(Class<?> cls) {
        return new Intent(app, cls).putExtra("open_type", "首页点击");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = "Junk App";
        // storageUuid is the key the deep-clean test uses when it registers StorageStats for this
        // package.
        info.applicationInfo.sourceDir = new File(app.getFilesDir(), "base.apk").getPath();
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void ramScanOpensBoostResult() throws Exception {
        Robolectric.buildActivity(ScanRamActivity.class, home(ScanRamActivity.class)).setup();
        // 30000 ms of looper time, that is up to 301 polls of started.
        Intent result = started(BoostActivity.class, 30000);
        assertTrue(result.hasExtra("freeMen"));
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class, result).setup().get();
        // Only the form is checked, digits then a percent sign, since the value comes from the
        // memory figures set in setUp.
        assertTrue(text(boost, R.id.tv_value).matches("已提升\\d+%"));
    }

    @Test
    public void deepCleanAsksUsageAccessThenKillsRunningAppsAndShowsResult() throws Exception {
        install(PKG);
        long now = System.currentTimeMillis();
        // A resumed event at the current time, so the package appears as recently used.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(PKG, now, UsageEvents.Event.ACTIVITY_RESUMED);
        StorageStats stats = new StorageStats();
        // 8 << 20 is 8 MiB of cache for the package.
        stats.cacheBytes = 8 << 20;
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(PKG, 0);
        shadowOf(app.getSystemService(StorageStatsManager.class)).addStorageStats(info.storageUuid, PKG, Process.myUserHandle(), stats);

        // The usage-stats op is refused, so the page has to send the user to usage-access settings
        // first.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        DeepMemoryCleanupActivity page = Robolectric.buildActivity(DeepMemoryCleanupActivity.class,
                new Intent(app, DeepMemoryCleanupActivity.class).putExtra("open_type", "完成页")).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clean).performClick();
        // The settings intent is searched before the guide because started only looks after the
        // previous match, so this order is the expected start order.
        Intent settings = started(i -> Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(i.getAction()), "usage access settings", 1000);
        Intent guide = started(GuideActivity.class, 1000);
        GuideActivity guidePage = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        assertEquals("2.开启允许按钮", text(guidePage, vipc.tool.clean.R.id.title2_tv));

        // Delivers RESULT_OK for the settings intent as the return from that screen, which lets
        // the cleanup continue.
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        Intent result = started(DeepMemoryCleanupSuccessActivity.class, 20000);
        assertTrue(result.hasExtra("freeMen"));
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // the kill queue runs on its own thread: wait up to 10 s of real time for it
        for (long end = System.currentTimeMillis() + 10000; shadowOf(am).getBackgroundPackage() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            run(100);
        }
        // The ActivityManager shadow records the package last passed to killBackgroundProcesses.
        assertEquals(PKG, shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void wechatCleanShowsCleanedSize() throws Exception {
        Activity homeScreen = Robolectric.buildActivity(Activity.class).setup().get();
        CleanWechatActivity.open(homeScreen, 0, 0, "首页点击");
        // ms = 0: open is expected to have started the page already.
        Intent page = started(CleanWechatActivity.class, 0);
        Robolectric.buildActivity(CleanWechatActivity.class, page).setup();
        Intent result = started(CleanWechatSuccessActivity.class, 20000);
        int size = result.getIntExtra("clean_size", 0);
        // Inclusive range 500 to 900; the same number must then appear as the result page's text.
        assertTrue(size >= 500 && size <= 900);
        Activity success = Robolectric.buildActivity(CleanWechatSuccessActivity.class, result).setup().get();
        assertEquals(String.valueOf(size), text(success, R.id.tv_text));
    }

    @Test
    public void shortVideoCleanShowsCleanedSize() throws Exception {
        Robolectric.buildActivity(CleanShortVideoActivity.class, home(CleanShortVideoActivity.class).putExtra("clean_size", 1500)).setup();
        Intent result = started(CleanShortVideoSuccessActivity.class, 20000);
        // The size passed in at start must reach the result page unchanged.
        assertEquals(1500, result.getIntExtra("clean_size", 0));
    }

    @Test
    public void riskScanEndsWithNoRisk() throws Exception {
        Robolectric.buildActivity(RiskActivity.class, home(RiskActivity.class)).setup();
        Intent result = started(RiskSuccessActivity.class, 30000);
        // Paused before the result page is built, so its animations do not stall the looper.
        pauseFrames();
        Activity success = Robolectric.buildActivity(RiskSuccessActivity.class, result).setup().get();
        assertEquals("手机没有安全风险", text(success, R.id.tv_status));
    }

    @Test
    public void batterySavingOpensSharedResultAndItsAdDialog() throws Exception {
        Robolectric.buildActivity(BatteryActivity.class, home(BatteryActivity.class)).setup();
        Intent result = started(BatterySuccessActivity.class, 30000);
        pauseFrames();
        Activity success = Robolectric.buildActivity(BatterySuccessActivity.class, result).setup().get();
        assertEquals("优化完成", text(success, R.id.tv_status));
        // The ad dialog is started from the result page within 3 s and carries the same title as
        // its status text.
        Intent dialog = started(CleanSuccessAdvertDialog.class, 3000);
        assertEquals("优化完成", dialog.getStringExtra("TITLE"));
        Activity dialogPage = Robolectric.buildActivity(CleanSuccessAdvertDialog.class, dialog).setup().get();
        dialogPage.onBackPressed();
        // Back is ignored by the dialog; only the close icon finishes it.
        assertFalse(dialogPage.isFinishing());
        dialogPage.findViewById(R.id.iv_close).performClick();
        assertTrue(dialogPage.isFinishing());
    }

    @Test
    public void cpuCoolingOpensResult() throws Exception {
        Robolectric.buildActivity(CpuActivity.class, home(CpuActivity.class)).setup();
        Intent result = started(CpuSuccessActivity.class, 30000);
        pauseFrames();
        Activity success = Robolectric.buildActivity(CpuSuccessActivity.class, result).setup().get();
        assertEquals("优化完成", text(success, R.id.tv_status));
    }

    @Test
    public void junkScanFindsCacheFilesAndCleanDeletesThem() throws Exception {
        install(PKG);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + PKG + "/cache");
        File junk = new File(cache, "img/thumb.tmp");
        // mkdirs must return true, so a directory left from an earlier run fails the test here.
        assertTrue(junk.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }

        JunkActivity scan = Robolectric.buildActivity(JunkActivity.class, home(JunkActivity.class)).setup().get();
        // Up to ten seconds of real time, running 100 ms of looper time per pass, until the scan
        // shows its clear button.
        for (long end = System.currentTimeMillis() + 10000; scan.findViewById(R.id.btn_clear).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
            run(100);
        }
        ListView list = scan.findViewById(R.id.lv_app_list);
        assertEquals(1, list.getAdapter().getCount());
        // 4096 bytes were written, and 4096 / 1024 = 4.0 is the expected size text.
        assertEquals("4.0", text(scan, R.id.tv_rom_value));
        scan.findViewById(R.id.btn_clear).performClick();
        Intent clean = started(CleanRomActivity.class, 0);
        // The clean page is told of exactly the one package found.
        assertEquals(new ArrayList<>(Collections.singletonList(PKG)), clean.getStringArrayListExtra("selected"));

        Robolectric.buildActivity(CleanRomActivity.class, clean).setup();
        started(CleanRomSuccessActivity.class, 20000);
        // Once the success page has started, the cache file must be deleted.
        assertFalse(junk.exists());
    }

    @Test
    public void junkScanFirstAsksStorageAccess() {
        JunkActivity scan = Robolectric.buildActivity(JunkActivity.class, home(JunkActivity.class)).setup().get();
        // No storage permission is granted in this test, so creating the page must request it.
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void uninstallListUninstallsSelectedAppAndShowsResult() throws Exception {
        install(PKG);
        SoftwareUninstallActivity page = Robolectric.buildActivity(SoftwareUninstallActivity.class, home(SoftwareUninstallActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Up to 100 passes of run(100), 10 s of looper time, until the list has items.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            run(100);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Measured and laid out by hand so the RecyclerView creates the row view clicked next;
        // without a layout pass getChildAt(0) has no row.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals("卸载 (1款)", text(page, R.id.uninstallTv));
        page.findViewById(R.id.uninstallTv).performClick();
        Intent delete = started(i -> Intent.ACTION_DELETE.equals(i.getAction()), "uninstall", 0);
        assertEquals("package:" + PKG, delete.getDataString());

        // Removed from the package manager before the result arrives, so the page finds the
        // package gone when it checks.
        shadowOf(app.getPackageManager()).deletePackage(PKG);
        shadowOf(page).receiveResult(delete, Activity.RESULT_OK, null);
        Intent result = started(SoftwareUninstallResultActivity.class, 20000);
        // The result page receives a count of 1 uninstalled app.
        assertEquals(1, result.getIntExtra("result", 0));
        Activity resultPage = Robolectric.buildActivity(SoftwareUninstallResultActivity.class, result).setup().get();
        assertEquals("卸载完成", text(resultPage, R.id.tv_name));
    }

    @Test
    public void uninstallPageLeftBeforeItsListLoads() throws Exception {
        // Destroyed right after setup; the 3 s run that follows lets any late list loading land on
        // the destroyed page, and the test passes if nothing throws.
        Robolectric.buildActivity(SoftwareUninstallActivity.class, home(SoftwareUninstallActivity.class)).setup().destroy();
        run(3000);
    }
}
