package vip.qufenqian.cleaner.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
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

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import ran5.gj3.uirfvblwerlq.view.QfqBottomTabView;
import app.ad.api.AdController;
import app.ad.api.AdControllerImpl;
import app.ad.api.ApiHolder;
import app.config.FeatureConfig;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qufenqian.cleaner.R;

/**
 * The app's start as a user meets it, against the server stand-in: the launcher opens the splash,
 * a first run asks for the privacy terms, agreeing starts the SDK, and the splash gives way to the
 * main screen with its bottom tabs; a second launch goes without the privacy screen. Each screen
 * shown is printed (activity and visible texts) and drawn to target/start-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {
    private final AdController savedClient = ApiHolder.requestClient;
    private AppServer server;
    private int shot;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // The app's ad switch off: with it on, the main screen offers the live wallpaper, and
        // WallpaperManager does not load in this Robolectric build.
        ApiHolder.requestClient = new AdControllerImpl() {
            @Override
            public boolean isReady() {
                return false;
            }
        };
        // Robolectric installs no manifest providers; as the device does at process start, the
        // startup provider runs the SDK's initializers.
        Robolectric.setupContentProvider(InitializationProvider.class, "vip.qufenqian.cleaner.androidx-startup");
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
        ApiHolder.requestClient = savedClient;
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
    public void decliningThePrivacyTermsLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
