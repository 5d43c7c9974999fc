/*
 * Starts an AppServer on port 0 from stubs/server before each test, points NetworkClient at it
 * through a system property, and initializes AdSdkManager with the Robolectric application. Each
 * test sends an asynchronous request and then calls await, which runs the main looper until the
 * callback fills an AtomicReference or ten seconds pass. The ad-config test binds the reply with
 * Gson and checks the set of platform channels. The check-in test posts twice and checks that only
 * the first call succeeds and changes the balance held by UserDataHub.
 */
package sdk.ad.lib.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.config.AdSdkManager;
import app.user.UserDataHub;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.req.QfqReqInfo;
import sdk.ad.lib.core.AppSessionManager;
import stubserver.AppServer;

/**
 * The app's client against the server stand-in, reached through the qfq.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerRequestTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        // The base URL is built from the loopback address and the port the server reports after
        // starting, so nothing depends on a fixed port.
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppSessionManager(), false, null);
    }

    @After
    public void stopServer() {
        // Cleared before stopping so the address of this run's server does not stay in the JVM's
        // properties for later test classes.
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void adConfigRequestGetsTheChannels() {
        // The reply crosses threads through an AtomicReference; await polls it until it is
        // non-null.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        // If the error callback fires, reply is never set, so await fails with its own message
        // after ten seconds even if this AssertionError is thrown off the test thread.
        NetworkClient.getInstance().postInfo(new QfqReqInfo(), reply::set, error -> {
            throw new AssertionError(error.getMessage());
        });
        await(reply);

        QfqAdConfig config = new Gson().fromJson(reply.get().toString(), QfqAdConfig.class);
        assertEquals(0, config.getStatus());
        Set<String> channels = new HashSet<>();
        for (QfqAdConfig.PlatformBean platform : config.getModel().getPlatform()) {
            channels.add(platform.getChannel());
        }
        // containsAll, so the reply may list further channels, and a channel repeated across
        // platforms counts once in the HashSet.
        assertTrue(channels.containsAll(Arrays.asList("csj", "gdt", "ks", "top_un", "csj_un", "official")));
    }

    @Test
    public void checkinAddsCoinsOnceADay() {
        Result first = checkin();
        assertTrue(first.success);
        assertTrue(first.coin > 0);
        // The stored balance must equal the coin field of the reply once await returns.
        assertEquals(first.coin, UserDataHub.getInstance().getCoin());

        // A second check-in must fail with a non-empty message and leave the stored balance where
        // the first left it.
        Result second = checkin();
        assertFalse(second.success);
        assertFalse(second.error.isEmpty());
        assertEquals(first.coin, UserDataHub.getInstance().getCoin());
    }

    private static class Result {
        boolean success;
        int coin;
        /**
         * Starts empty, so the isEmpty assertion passes only when onError supplied a non-empty
         * message.
         */
        String error = "";
    }

    private static Result checkin() {
        AtomicReference<Result> done = new AtomicReference<>();
        Result result = new Result();
        QfqHttpUtil.post("https://api.example/v2/", "Home/Checkin").addParam("checkinType", 0)
                .execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject model) {
                        result.coin = model.optInt("coin");
                    }

                    @Override
                    public void onError(String msg) {
                        result.error = msg;
                    }

                    @Override
                    public void onFinish(boolean success) {
                        result.success = success;
                        // done is set only here, so await waits for onFinish and not for onSuccess
                        // or onError.
                        done.set(result);
                    }
                });
        await(done);
        return result;
    }

    private static void await(AtomicReference<?> done) {
        // Ten seconds of wall time; each pass idles the main looper so callbacks posted to the
        // main thread run, then sleeps 10 ms so network threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no reply from the server", done.get());
    }
}
