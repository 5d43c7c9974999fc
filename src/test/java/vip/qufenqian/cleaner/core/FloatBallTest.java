package vip.qufenqian.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vip.qufenqian.cleaner.main.AppLaunch.settle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.file.Paths;

import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qufenqian.cleaner.main.AppLaunch;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * The desktop float ball hides while the app is in front. A class (and JVM) of its own:
 * ProcessLifecycleOwner counts the started screens of the whole process, and Robolectric ends no
 * screen that an earlier test left started.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        AppLaunch.installProviders();
    }

    @After
    public void stopServer() {
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void floatBallHidesWhileTheAppIsInFront() {
        ShadowSettings.setCanDrawOverlays(true);
        AppLaunch.firstRun(1);
        // the second launch, its ads set up, starts the float ball
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] ball = new Intent[1];
        settle(() -> (ball[0] = shadowOf(main).getNextStartedService()) != null
                && CleanerFloatViewService.class.getName().equals(ball[0].getComponent().getClassName()));
        Robolectric.buildService(CleanerFloatViewService.class, ball[0]).create();
        View view = ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .filter(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                .findFirst().get();
        assertEquals(View.GONE, view.getVisibility());
    }
}
