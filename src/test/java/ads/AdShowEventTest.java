/*
 * Checks that the app's own ads, loaded through QfqAdLoaderUtil, report their show to a local
 * AppServer. Setup starts the server on a free port, points NetworkClient at it through a system
 * property, and writes an ad config into MMKV. It also swaps the context on the AdSdkManager
 * singleton; tearDown puts it back along with sdkConfig. Each test loads an ad into a container in
 * a Robolectric activity and records its callbacks in order. awaitShowEvent then pumps the main
 * looper while scanning the server's recorded events for the matching onAdShow report, and the
 * test checks the callbacks and the reported codeId.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ads.config.AdSdkManager;
import base.ads.core.dialog.BaseInterstitialAd;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;

/** The app's own ("official") feed ad, fetched from the server stand-in, whose show event reaches that server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdShowEventTest {
    /**
     * The singleton outlives each test, so its context and sdkConfig are kept here and restored in
     * tearDown to leave later tests the manager they expect.
     */
    private AdSdkManager saved;
    private android.content.Context savedContext;
    private sdk.ad.lib.core.AppSessionManager savedConfig;

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; server.port() reports the one chosen, and the
        // server serves the files under stubs/server.
        server = AppServer.start(0, Paths.get("stubs/server"));
        // Must be set before any ad request, since NetworkClient reads this property to find the
        // server.
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Seeds the cached ad config under this key, after MMKV.initialize has run. Position 70
        // (type 0) and position 71 (type 1) both go through the official channel, with ids 701 and
        // 711; the tests expect those ids back as codeId.
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "{\"status\":0,\"model\":{\"turn\":1,\"adTurn\":1,"
                + "\"platform\":[{\"channel\":\"official\",\"id\":\"7\"}],"
                + "\"position\":[{\"code\":\"70\",\"type\":0,\"official\":\"701\",\"priority2020\":{\"official\":1}},"
                + "{\"code\":\"71\",\"type\":1,\"official\":\"711\",\"priority2020\":{\"official\":1}}]}}");
        saved = AdSdkManager.getInstance();
        savedContext = saved.context;
        savedConfig = saved.sdkConfig;
        // Cleared so that no model left on the singleton by an earlier test is used in place of
        // the seeded one.
        saved.adConfigModel = null;
        saved.context = app;
    }

    @After
    public void tearDown() {
        // The seeded config is removed so it does not leak into tests that read the real cache.
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        saved.adConfigModel = null;
        saved.context = savedContext;
        saved.sdkConfig = savedConfig;
        // The property is cleared before the server stops, so no later request is sent to a closed
        // port.
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void ownFeedAdShowsAndTheServerGetsItsShowEvent() throws Exception {
        // setup() takes the activity through create, start and resume, so the container below is
        // attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // Position 70 is the feed position in the seeded config. An onError would add "error
        // <code>" and fail the equality check on the event list.
        QfqAdLoaderUtil.loadFeed(activity, container, "70", new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });
        JsonObject showEvent = awaitShowEvent("QFQFeedAd");
        assertEquals(List.of("show"), events);
        // A child in the container shows that the feed ad's view was actually added, not only
        // reported.
        assertTrue(container.getChildCount() > 0);
        // 701 is the official id that the seeded config gives position 70.
        assertEquals("701", showEvent.get("codeId").getAsString());
    }

    @Test
    public void ownSplashAdShowsEndsAndTheServerGetsItsShowEvent() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // Position 71 is the splash position; its official id is 711.
        QfqAdLoaderUtil.loadSplash(activity, container, "71", new vip.qqf.common.loader.QfqAdLoader.QfqSplashGoCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        JsonObject showEvent = awaitShowEvent("QFQSplashAd");
        assertEquals("711", showEvent.get("codeId").getAsString());
        // Checked before the looper clock moves: at this point only the show has fired, and the
        // finish has not.
        assertEquals(List.of("show"), events);
        // idleFor advances the main looper's clock by 6 seconds and runs every task that falls
        // due, so the test expects the splash to post its finish within that span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertEquals(List.of("show", "finish"), events);
    }

    /**
     * Polls for up to 10 seconds of wall time. Each round idles the main looper so that posted
     * callbacks and reports run, then scans every recorded event and keeps the last one whose
     * methodName is onAdShow and whose className matches. The 20 ms sleep gives the server's
     * thread time to record incoming requests.
     */
    private JsonObject awaitShowEvent(String className) throws InterruptedException {
        JsonObject showEvent = null;
        long end = System.currentTimeMillis() + 10_000;
        while (showEvent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonObject event : server.events()) {
                // The has() check skips events that carry no methodName.
                if (event.has("methodName") && "onAdShow".equals(event.get("methodName").getAsString())
                        && className.equals(event.get("className").getAsString())) {
                    showEvent = event;
                }
            }
            Thread.sleep(20);
        }
        // Fails with this message when no matching event arrived before the deadline.
        assertTrue("the server got the show event of " + className, showEvent != null);
        return showEvent;
    }
}
