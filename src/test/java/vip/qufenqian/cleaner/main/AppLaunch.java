package vip.qufenqian.cleaner.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ran5.gj3.uirfvblwerlq.splash.QfqPrivacyActivity;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import vip.qufenqian.cleaner.R;

/** The app's first launch for the job tests, and a clock that runs the app until it gets somewhere. */
public final class AppLaunch {
    private AppLaunch() {
    }

    /** Launcher, splash with the privacy terms agreed, main screen with more than minPages tabs. */
    public static MainActivity firstRun(int minPages) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QfqSplashActivity splash = Robolectric.buildActivity(QfqSplashActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult privacy = shadowOf(splash).getNextStartedActivityForResult();
        QfqPrivacyActivity p = Robolectric.buildActivity(QfqPrivacyActivity.class, privacy.intent).setup().get();
        p.findViewById(R.id.tv_positive).performClick();
        shadowOf(splash).receiveResult(privacy.intent, shadowOf(p).getResultCode(), null);
        settle(splash::isFinishing);
        settle(() -> main.qfqPager != null && main.qfqPager.getPageSize() > minPages);
        return main;
    }

    /**
     * Robolectric installs no manifest providers; as the device does at process start, each provider
     * of the manifest starts: androidx.startup runs the SDK's initializers, and lifecycle-process
     * starts ProcessLifecycleOwner.
     */
    public static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Runs the main looper, moving its clock on, until the condition holds (90 s of app time at most). */
    public static void settle(BooleanSupplier condition) {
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
