/*
 * Downloads an APK from an HttpServer bound to loopback on a free port and checks the result.
 * Before each test, the 20000-byte payload is filled, served at /game.apk, and a local receiver is
 * registered that appends the "status" extra of every ACTION_DOWNLOAD broadcast to statuses.
 * QfqDownloadApkService.download runs on the test thread and returns the file, or null on failure.
 * Idling the main looper then delivers the queued broadcasts. The page test calls
 * JsBridge2.reinstallApk from another thread and checks that its javascript answer reaches the
 * WebView only after the main looper runs.
 */
package app.client.sdk.tool.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.client.sdk.tool.model.deliver.QfqDownloadModel;
import app.jsbridge2.JsBridge2;
import vip.qufenqian.cleaner.web.MyQfqWebViewActivity;

/** A page's APK download, fetched from a server on this machine, and its reinstall from the page. */
@RunWith(RobolectricTestRunner.class)
public class QfqDownloadApkServiceTest {
    private HttpServer server;
    /**
     * Filled with (byte) i, so the bytes repeat every 256 (index 256 holds 0 again); a
     * byte-by-byte compare then catches both missing and misplaced data.
     */
    private final byte[] apk = new byte[20000];
    /**
     * A fresh list for each test instance; the receiver stores 0 when a broadcast has no status
     * extra.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Backlog 0 means the system default, and port 0 picks a free port; tests read that port
        // back through getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only this path is served. A request for /none.apk matches no context, so HttpServer
        // answers it with 404.
        server.createContext("/game.apk", exchange -> {
            // The length is sent up front, so the response has a Content-Length of 20000.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getIntExtra("status", 0));
            }
        }, new IntentFilter(QfqDownloadApkService.ACTION_DOWNLOAD));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsTheFileAndTellsThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        File file = QfqDownloadApkService.download(app, new QfqDownloadModel(url, "game", "Game", null, 0));
        // LocalBroadcastManager delivers async broadcasts through the main looper, so statuses
        // fills only after this idle.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // The whole file must match the served payload byte for byte.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("game.apk", file.getName());
        // The order matters: START comes first, DONE comes last, and at least one PROGRESS appears
        // in between.
        assertEquals(Integer.valueOf(QfqDownloadApkService.STATUS_START), statuses.get(0));
        assertEquals(Integer.valueOf(QfqDownloadApkService.STATUS_DONE), statuses.get(statuses.size() - 1));
        assertTrue(statuses.contains(QfqDownloadApkService.STATUS_PROGRESS));
    }

    @Test
    public void pageReinstallsTheDownloadedApkAnsweredOnTheUiThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // The download runs first so that a "game" file exists for the reinstall call below.
        QfqDownloadApkService.download(app, new QfqDownloadModel(url, "game", "Game", null, 0));
        MyQfqWebViewActivity page = Robolectric.buildActivity(MyQfqWebViewActivity.class,
                new Intent(app, MyQfqWebViewActivity.class).putExtra("ext_webView_from_url", "http://127.0.0.1/page")).setup().get();
        ShadowWebView web = shadowOf(page.getWebView());
        JsBridge2 qfq = (JsBridge2) web.getJavascriptInterface("QFQ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The URL is saved to show that the bridge thread alone does not change what the page has
        // loaded.
        String loaded = web.getLastLoadedUrl();
        // the page calls on the bridge's own thread; the answer waits for the UI thread
        Thread bridge = new Thread(() -> qfq.reinstallApk("game", "onInstall", "t"));
        bridge.start();
        bridge.join();
        assertEquals(loaded, web.getLastLoadedUrl());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the idle, '1' answers the successful reinstall through the callback name
        // "onInstall".
        assertEquals("javascript:QFQ:onInstall('1')", web.getLastLoadedUrl());
        // the installer gets the file through the app's file provider
        assertEquals("content", shadowOf(page).getNextStartedActivity().getData().getScheme());

        // "never" was never downloaded, so the page is answered with '-1'.
        bridge = new Thread(() -> qfq.reinstallApk("never", "onInstall", "t"));
        bridge.start();
        bridge.join();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ:onInstall('-1')", web.getLastLoadedUrl());
    }

    @Test
    public void missingFileIsReportedAsFailed() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/none.apk";
        // The missing file gets a 404, download returns null, and the last broadcast status is
        // FAILED.
        assertNull(QfqDownloadApkService.download(app, new QfqDownloadModel(url, "none", "None", null, 0)));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(QfqDownloadApkService.STATUS_FAILED), statuses.get(statuses.size() - 1));
    }
}
