/*
 * Drives the app from a first launch through tabs added to the served tab list, checking the
 * feature switches read from the server's app config, habit records kept across screens, weight
 * and BMI entry through the edit activity, the about-us and settings tabs, and calendar events
 * written when the reward dialog opens. Class setup copies the served JSON files to a temporary
 * directory, edits two of them, starts the server on that directory and points the network client
 * at it by a system property. Each test then calls startApp, and openTab clicks through the bottom
 * bar until the wanted fragment is visible. The Calendars provider records what the app inserts
 * into the calendar, and edit plays the part of the editor activity the weight screen starts for a
 * result.
 */
package app.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.qufenqian.cleaner.main.AppLaunch.settle;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.config.FeatureConfig;
import com.evrizo.demo.info.QfqInfoActivity;
import app.module.core.config.AppConfigManager;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.common_library.review.about.AboutUsFragment;
import vip.qqf.common_library.review.habit.HabitFragment;
import vip.qqf.common_library.review.weight.EditInfoActivity;
import vip.qqf.common_library.review.weight.WeightFragment;
import vip.qqf.common_library.reward.QfqRewardV2Dialog;
import vip.qqf.common_library.setting.SettingFragment;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.AppLaunch;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * The habit, weight and about-us tabs as the server's tab list names them, the server's feature
 * switches read at the app's start, and the newcomer reward's calendar reminders. The server stand-in runs before the app is created, so the
 * requests the app makes at its start reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest {
    /**
     * Started once for the whole class and shared by every test; stopped in stopServer.
     */
    private static AppServer server;
    /**
     * Temporary directory the server serves from, holding edited copies so the files under
     * stubs/server stay untouched.
     */
    private static Path data;
    /**
     * Activity from the latest startApp; openTab, edit and the settings test all read it.
     */
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("review-server");
        for (File f : new File("stubs/server").listFiles((d, n) -> n.endsWith(".json"))) {
            Files.copy(f.toPath(), data.resolve(f.getName()));
        }
        Path file = data.resolve("ad-config.json");
        JsonObject ads = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        // ad-config.json must hold template.bottomNavigationList.list, or this chain of lookups
        // has nothing to add to.
        JsonArray tabs = ads.getAsJsonObject("template").getAsJsonObject("bottomNavigationList").getAsJsonArray("list");
        for (String name : new String[]{"habit", "weight", "about_us", "user_setting"}) {
            // Each new tab uses its name as its title too and goes after the tabs already listed,
            // so openTab reaches them by clicking in order.
            tabs.add(JsonParser.parseString("{\"name\":\"" + name + "\",\"title\":\"" + name + "\"}"));
        }
        // Written back before the server starts, so the very first request already sees the four
        // extra tabs.
        Files.write(file, ads.toString().getBytes(StandardCharsets.UTF_8));
        Path config = data.resolve("app-config.json");
        JsonObject app = JsonParser.parseString(new String(Files.readAllBytes(config), StandardCharsets.UTF_8)).getAsJsonObject();
        // Gson's add replaces any ABTestConfig the file already had, leaving only
        // supportWriteCalendar switched on.
        app.add("ABTestConfig", JsonParser.parseString("{\"supportWriteCalendar\":true}"));
        Files.write(config, app.toString().getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(0, data);
        // Set in class setup, so the address is in place before any test's startApp makes its
        // first request.
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later classes in the same JVM do not send requests to a stopped server.
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void serverSwitchTurnsFeatureOnAtStart() {
        startApp();
        // ResponsePopup, AdshowPopup and BackNewinteraction are on in the server's app config
        settle(() -> FeatureConfig.getInstance().isResponsePopupEnabled());
        // Once the first switch is seen, the whole config has been applied, so the other switches
        // are checked directly without waiting.
        assertTrue(FeatureConfig.getInstance().isAdshowPopupEnabled());
        assertTrue(FeatureConfig.getInstance().isBackInteractionEnabled());
        assertTrue(FeatureConfig.getInstance().isSafeCheckEnabled());
    }

    @Test
    public void habitFinishedIsSavedAndListedAgain() {
        startApp();
        HabitFragment habits = openTab(HabitFragment.class);
        RecyclerView selected = habits.getView().findViewById(R.id.rv_selected);
        RecyclerView finished = habits.getView().findViewById(R.id.rv_finished);
        // The selectable habits appear only after the list has been laid out, so the test waits
        // for at least one child.
        settle(() -> selected.getChildCount() > 0);
        // Before any tap the finished list is empty; the adapter's count is used because an empty
        // list may not yet have been laid out.
        assertEquals(0, finished.getAdapter().getItemCount());
        View first = selected.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        // Tapping a habit marks it done; the finished list, the running total and the tick on the
        // item all change as a result.
        first.performClick();
        settle(() -> finished.getChildCount() == 1);
        assertEquals(name, ((TextView) finished.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("累计记录好习惯 1天", text(habits, R.id.tv_total));
        assertTrue(selected.getChildAt(0).findViewById(R.id.iv_selected).isSelected());

        // a new habit screen reads the record back
        HabitFragment again = (HabitFragment) new HabitFragmentModule().createFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, again).commitNow();
        RecyclerView listed = again.getView().findViewById(R.id.rv_finished);
        settle(() -> listed.getChildCount() == 1);
        assertEquals(name, ((TextView) listed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // With one record the empty-state view is hidden.
        assertEquals(View.GONE, again.getView().findViewById(R.id.ll_empty).getVisibility());
        RecyclerView counted = again.getView().findViewById(R.id.rv_counted);
        settle(() -> counted.getChildCount() > 0);
        // The counted list shows the tapped habit with a count of one.
        assertEquals("1天", ((TextView) counted.getChildAt(0).findViewById(R.id.tv_finished)).getText().toString());
    }

    @Test
    public void weightFirstThenHeightShowsBmi() {
        startApp();
        WeightFragment weight = openTab(WeightFragment.class);
        // a new user enters a weight before any height
        weight.getView().findViewById(R.id.tv_edit_weight).performClick();
        // Opens the editor the click started, types 120 and hands the result back to main.
        edit("120");
        // The number entered is shown as typed, with no unit conversion.
        assertEquals("当前 120 斤", text(weight, R.id.tv_cur_weight));

        // The height button is still shown because no height has been entered yet.
        weight.getView().findViewById(R.id.tv_add_height).performClick();
        edit("170");
        // 60 kg / (1.7 m)^2
        assertEquals("你当前的BMI数值: 20.8", text(weight, R.id.tv_bmi));
        assertEquals("状态: 正常", text(weight, R.id.tv_status));
        // Once a height is saved, the row holding the add-height button is hidden.
        assertEquals(View.GONE, ((View) weight.getView().findViewById(R.id.tv_add_height).getParent()).getVisibility());
    }

    @Test
    public void aboutUsTabShowsNameAndVersion() {
        startApp();
        AboutUsFragment about = openTab(AboutUsFragment.class);
        assertEquals(main.getString(R.string.app_name), text(about, R.id.tv_app_name));
        // Only the leading V is checked, so the check holds for any version number.
        assertTrue(text(about, R.id.tv_version).startsWith("V"));
    }

    @Test
    public void settingsTabOpensInfoPageAfterFifteenQuickLogoTaps() {
        startApp();
        SettingFragment settings = openTab(SettingFragment.class);
        View logo = settings.getView().findViewById(R.id.iv_logo);
        // Fourteen taps, one short of the fifteen that open the info page.
        for (int i = 0; i < 14; i++) {
            logo.performClick();
        }
        Intent next;
        // Drains every activity started by the fourteen taps, making sure none of them is the info
        // page.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(QfqInfoActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // The fifteenth tap is the one that must start the info page.
        logo.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(QfqInfoActivity.class.getName(), next.getComponent().getClassName());
        // The info page must be able to start from the intent the tap built.
        Robolectric.buildActivity(QfqInfoActivity.class, next).setup();
    }

    @Test
    public void newcomerRewardWritesRemindersIntoFoundCalendar() {
        // the config singleton outlives each test: forget an earlier test's answer or request
        AppConfigManager.getInstance().cachedConfig = null;
        // Cleared together with the cached config, so a request left marked as loading by an
        // earlier test cannot stop a new fetch.
        AppConfigManager.getInstance().loading = false;
        // Registered under the calendar authority, so the app's queries and inserts through its
        // content resolver reach this provider.
        Calendars provider = Robolectric.setupContentProvider(Calendars.class, CalendarContract.AUTHORITY);
        // Both read and write permissions are granted, so the app gets as far as writing to the
        // calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        QfqRewardV2Dialog.open(RuntimeEnvironment.getApplication(), 1000, "np_award_feed", false, true);
        // open only starts an intent on the application; building that intent here runs the
        // dialog's onCreate, which leads to the calendar writes.
        Robolectric.buildActivity(QfqRewardV2Dialog.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Seven events, each with one reminder; the test waits until both counts reach seven.
        settle(() -> provider.events.size() == 7 && provider.reminders == 7);
        for (ContentValues event : provider.events) {
            // Each event must name the one calendar id the query returned, proving the app used
            // the calendar it found.
            assertEquals(Long.valueOf(Calendars.FOUND_ID), event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        }
    }

    /** The device's calendar provider: one calendar (id 7); events and reminders kept in memory. */
    public static class Calendars extends ContentProvider {
        static final long FOUND_ID = 7;
        /**
         * A concurrent list and a volatile counter let settle's checks read inserts made on any
         * thread.
         */
        final List<ContentValues> events = new CopyOnWriteArrayList<>();
        volatile int reminders;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has only the _ID column, so a caller that asks for other columns gets
            // just this one.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            // Any path under /calendars gets one row holding FOUND_ID; every other query gets an
            // empty cursor.
            if (uri.getPath().startsWith("/calendars")) {
                cursor.addRow(new Object[]{FOUND_ID});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/events")) {
                events.add(values);
                // The returned id is the list size after adding, so the first event gets id 1.
                return ContentUris.withAppendedId(uri, events.size());
            }
            // Every insert whose path does not start with /events counts as a reminder, whatever
            // its path.
            reminders++;
            return ContentUris.withAppendedId(uri, reminders);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The editor the weight screen opened: types the value, confirms, hands the result back. */
    private void edit(String value) {
        ShadowActivity.IntentForResult request;
        // Skips earlier requests for a result until the editor's request appears; the editor must
        // have been started, or the loop finds no request to read.
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (!EditInfoActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        // Built from the very intent the weight screen sent, so it receives the same extras.
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_value)).setText(value);
        // Confirm sets the result and finishes the editor; the next line checks that it finished.
        editor.findViewById(R.id.tv_confirm).performClick();
        assertTrue(editor.isFinishing());
        // The result goes back under the original request intent, so main routes it to the same
        // request code the weight screen used.
        shadowOf(main).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Runs the UI updates posted while handling the result, before the caller reads the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startApp() {
        // Replaces main in each test with a fresh activity from a first launch.
        main = AppLaunch.firstRun(3);
    }

    /** Taps each tab until the one showing a fragment of the class. */
    private <T extends Fragment> T openTab(Class<T> cls) {
        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        AtomicReference<T> found = new AtomicReference<>();
        // Stops as soon as a matching fragment is found; otherwise it tries every tab in the bar.
        for (int i = 0; i < tabs.getChildCount() && found.get() == null; i++) {
            tabs.getChildAt(i).findViewById(R.id.content).performClick();
            // Lets the fragment switch caused by the click finish before the fragments are
            // inspected.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Fragments of hidden tabs stay in the manager, so only a visible one counts as
                // the tab on screen.
                if (cls.isInstance(f) && f.isVisible()) {
                    found.set(cls.cast(f));
                }
            }
        }
        assertNotNull("no tab shows " + cls.getSimpleName(), found.get());
        return found.get();
    }

    private static String text(Fragment fragment, int id) {
        // The view under the id must be a TextView, or the cast fails.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
