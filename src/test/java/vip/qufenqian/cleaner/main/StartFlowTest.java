package vip.qufenqian.cleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperService;
import com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperTempActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import ran5.gj3.uirfvblwerlq.view.QfqBottomTabView;
import app.config.FeatureConfig;
import app.qfq.host.sdk.QfqManager;
import app.wallpaper.core.LiveWallpaperHelper;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallActivity;
import vip.qufenqian.cleaner.R;

/**
 * The app's start as a user meets it, against the server stand-in: the launcher opens the splash,
 * a first run asks for the privacy terms, agreeing starts the SDK, and the splash gives way to the
 * main screen with its bottom tabs; a second launch goes without the privacy screen. The main
 * screen then offers the live wallpaper, and greets the user back from a result page. Each screen
 * shown is printed (activity and visible texts) and drawn to target/start-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {
    private AppServer server;
    private int shot;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // the manifest's providers, as at a process start (Robolectric installs none)
        AppLaunch.installProviders();
        // A device with 4 GB of RAM, half of it free.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        // The server's feature switches stay in this process; later tests start from the defaults.
        FeatureConfig.instance.videoTypeConfig = null;
        FeatureConfig.instance.hasResponsePopup = false;
        FeatureConfig.instance.showAdPopup = false;
        FeatureConfig.instance.backInteraction = false;
        FeatureConfig.instance.splashProbability = 0;
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void firstRunAgreesToPrivacyThenSplashThenTabs_secondRunSkipsPrivacy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(QfqSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        QfqSplashActivity splash = Robolectric.buildActivity(QfqSplashActivity.class, splashIntent).setup().get();

        ShadowActivity.IntentForResult privacyIntent = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(QfqPrivacyActivity.class.getName(), privacyIntent.intent.getComponent().getClassName());
        QfqPrivacyActivity privacy = Robolectric.buildActivity(QfqPrivacyActivity.class, privacyIntent.intent).setup().get();
        show(privacy);
        privacy.findViewById(R.id.tv_positive).performClick();
        assertTrue(privacy.isFinishing());
        shadowOf(splash).receiveResult(privacyIntent.intent, shadowOf(privacy).getResultCode(), null);
        ViewGroup adContainer = splash.findViewById(R.id.splash_container);
        settle(() -> adContainer.getChildCount() > 0 || splash.isFinishing());
        show(splash);

        settle(splash::isFinishing);
        settle(() -> main.qfqPager != null && main.qfqPager.getPageSize() > 1);
        QfqBottomTabView tabs = main.findViewById(R.id.bottom_tab_view);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).findViewById(R.id.content).performClick();
            settle(() -> true);
            assertTrue(main.qfqPager.getModule(main.qfqPager.getCurPageIndex()).isShowing());
            show(main);
        }
        assertEquals(tabs.getChildCount() - 1, main.qfqPager.getCurPageIndex());

        // Second launch: the stored consent lets the splash start at once, without the privacy screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent splashAgain = shadowOf(again).getNextStartedActivity();
        QfqSplashActivity splash2 = Robolectric.buildActivity(QfqSplashActivity.class, splashAgain).setup().get();
        settle(splash2::isFinishing);
        for (Intent started; (started = shadowOf(splash2).getNextStartedActivity()) != null; ) {
            assertNotEquals(QfqPrivacyActivity.class.getName(), started.getComponent().getClassName());
        }
        assertFalse(again.isFinishing());
        show(again);
    }

    @Test
    public void leavingTheUninstallPageForHomeShowsTheReturnPopup() {
        MainActivity main = AppLaunch.firstRun(1);
        main.findViewById(R.id.ll_uninstall).performClick();
        settle(() -> true);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(main);
        ActivityController<SoftwareUninstallActivity> page = Robolectric.buildActivity(SoftwareUninstallActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // back: the page pauses, home comes to the front, then the page is destroyed
        page.pause();
        device.callActivityOnResume(main);
        page.stop().destroy();
        assertEquals(BackPressCleanerInterceptActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabLeftForAnotherStaysUnseenWhenTheMainScreenComesBack() {
        MainActivity main = AppLaunch.firstRun(1);
        CleanerFragmentV3 cleaner = (CleanerFragmentV3) main.getSupportFragmentManager().findFragmentByTag("cleaner");
        QfqBottomTabView tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(1).findViewById(R.id.content).performClick();
        settle(() -> !cleaner.isVisible);
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        device.callActivityOnPause(main);
        device.callActivityOnResume(main);
        // the step after onResume, where the screen resumes its fragments
        ReflectionHelpers.callInstanceMethod(main, "onPostResume");
        assertFalse(cleaner.isVisible);
    }

    @Test
    public void splashLeftAfterAFailedStartIsLeftAloneByTheNextStart() throws Exception {
        // no server at the first launch: the SDK start fails, and the user leaves the splash
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<QfqSplashActivity> first = Robolectric.buildActivity(QfqSplashActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ShadowActivity.IntentForResult privacyIntent = shadowOf(first.get()).getNextStartedActivityForResult();
        QfqPrivacyActivity privacy = Robolectric.buildActivity(QfqPrivacyActivity.class, privacyIntent.intent).setup().get();
        privacy.findViewById(R.id.tv_positive).performClick();
        shadowOf(first.get()).receiveResult(privacyIntent.intent, shadowOf(privacy).getResultCode(), null);
        settle(() -> Boolean.FALSE.equals(QfqManager.getInstance().initResult));
        first.pause().stop().destroy();

        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        QfqSplashActivity splash = Robolectric.buildActivity(QfqSplashActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        settle(splash::isFinishing);
        assertEquals(0, ((ViewGroup) first.get().findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void mainScreenOffersTheLiveWallpaper_whichDrawsTheAppImage() {
        MainActivity main = AppLaunch.firstRun(1);
        Intent[] offer = new Intent[1];
        settle(() -> (offer[0] = shadowOf(main).getNextStartedActivity()) != null
                && QfqLiveWallpaperTempActivity.class.getName().equals(offer[0].getComponent().getClassName()));
        QfqLiveWallpaperTempActivity chooser = Robolectric.buildActivity(QfqLiveWallpaperTempActivity.class, offer[0]).setup().get();
        ComponentName wallpaper = shadowOf(chooser).getNextStartedActivityForResult().intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(QfqLiveWallpaperService.class.getName(), wallpaper.getClassName());
        // the frame the wallpaper's engine draws: the app's image over the whole screen
        Bitmap frame = Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888);
        assertTrue(LiveWallpaperHelper.getInstance().getRenderer().draw(true, new Canvas(frame)));
        assertEquals(0xFF2E7D32, frame.getPixel(100, 180));
    }

    @Test
    public void decliningThePrivacyTermsLeavesTheApp() {
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launch.get();
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        QfqSplashActivity splash = Robolectric.buildActivity(QfqSplashActivity.class, splashIntent).setup().get();
        ShadowActivity.IntentForResult privacyIntent = shadowOf(splash).getNextStartedActivityForResult();
        QfqPrivacyActivity privacy = Robolectric.buildActivity(QfqPrivacyActivity.class, privacyIntent.intent).setup().get();

        // The terms must be accepted: declining first explains why, then offers to leave.
        privacy.findViewById(R.id.tv_negative).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_content_2).getVisibility());
        show(privacy);
        privacy.findViewById(R.id.tv_exit_app).performClick();
        shadowOf(splash).receiveResult(privacyIntent.intent, shadowOf(privacy).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(QfqPrivacyActivity.hasShow(RuntimeEnvironment.getApplication()));

        // The finished screens are destroyed; the next launch asks again and reaches the main screen.
        launch.pause().stop().destroy();
        assertTrue(AppLaunch.firstRun(1).qfqPager.getPageSize() > 1);
    }

    /**
     * Runs the main looper, its clock kept with the real one (network replies arrive on it, the
     * splash ad counts down on it), until the condition holds; 20 s at most.
     */
    private static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("the screens did not settle");
    }

    /** Prints the screen's activity and visible texts and draws it to a PNG under target/. */
    private void show(Activity activity) {
        // the screen's pending layout pass first, so that its texts are drawn
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[screen] " + activity.getClass().getName() + " " + texts);
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
