/*
 * Tests the web tab against a local AppServer. Each test starts the server, points NetworkClient
 * at it, and starts AdSdkManager as the app's start does, which brings the default sign-in. After
 * each test, the user, the requesting flag and the ad config on the singleton are reset so that
 * the next init starts from an empty state. openWebTab builds a host with the main screen's
 * container id and selects a WebModule configured with PAGE. It then polls until the fragment's
 * inner system WebView has recorded a URL. The tests call the bridge objects registered on that
 * WebView directly and read the resulting javascript: URLs from ShadowWebView.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ads.config.AdSdkManager;
import app.jsbridge2.JsBridge;
import app.jsbridge2.JsBridge2;
import ran5.gj3.uirfvblwerlq.wx.WXEntryActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import sdk.ad.lib.core.AdCallback;
import sdk.ad.lib.core.AppSessionManager;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.web.MyQfqWebViewFragment;

/** The web tab: its module opens the tab's page, the page's "is this app running" is answered, and it shares to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    /**
     * ShadowWebView only records this URL, which the tests compare; it is not fetched.
     */
    static final String PAGE = "http://127.0.0.1/page/news";
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0, Paths.get("stubs/server"));
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
        // as the app's start does once the user has agreed: the ad SDK starts, and with it the default sign-in
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), new AppSessionManager(), true, new AdCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @After
    public void stopServer() {
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
        // The user, the requesting flag and the config model all live on static state, so each is
        // reset here to keep one test's sign-in from reaching the next.
        AdSdkManager.getInstance().setUser(null);
        AdSdkManager.getRequesting().set(false);
        AdSdkManager.getInstance().adConfigModel = null;
    }

    /** The web tab as its module opens it in the main screen's tab container, its page loaded. */
    static ShadowWebView openWebTab(FragmentActivity host) throws Exception {
        FrameLayout container = new FrameLayout(host);
        // The module puts its fragment in the view with this id, so the container must carry it.
        container.setId(R.id.fragment_container);
        host.setContentView(container);
        WebModule module = new WebModule();
        // The name "web" is also the tag by which the fragment is found below.
        module.setConfig(new Gson().fromJson("{\"name\":\"web\",\"url\":\"" + PAGE + "\"}", QfqModuleConfig.class));

        module.onModuleSelected(host, true, true);
        ShadowWebView page = null;
        // Up to 100 rounds of 50 ms. Each round idles the main looper, then looks for the
        // fragment's view and its inner WebView. The loop stops once a URL is recorded, because
        // the load waits for a sign-in answered on the server's thread.
        for (int i = 0; i < 100 && (page == null || page.getLastLoadedUrl() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MyQfqWebViewFragment tab = (MyQfqWebViewFragment) host.getSupportFragmentManager().findFragmentByTag("web");
            if (tab != null && tab.getView() != null) {
                page = shadowOf(innerWebView(tab));
            }
            Thread.sleep(50);
        }
        // Fails only when the fragment's view never appeared; a page that was found but never
        // loaded is returned, and the caller's URL check catches that.
        assertNotNull(page);
        return page;
    }

    @Test
    public void webTabLoadsItsPageAndAnswersThePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWebView page = openWebTab(host);
        // the page is loaded once the user is signed in (a default sign-in with the server)
        assertEquals(PAGE, page.getLastLoadedUrl());

        // the page asks for a toolbar with a refresh button
        MyQfqWebViewFragment tab = (MyQfqWebViewFragment) host.getSupportFragmentManager().findFragmentByTag("web");
        // The toolbar stays hidden until the page sends its config.
        assertEquals(android.view.View.GONE, tab.getView().findViewById(R.id.toolbar_rl).getVisibility());
        ((JsBridge2) page.getJavascriptInterface("QFQ")).setupWebPageConfig("{\"toolbar\":{\"title\":\"News\"},\"buttonInfo\":{\"hasRefresh\":true}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.toolbar_rl).getVisibility());
        assertEquals("News", ((android.widget.TextView) tab.getView().findViewById(R.id.title_tv)).getText().toString());
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.refresh_iv).getVisibility());

        Application app = RuntimeEnvironment.getApplication();
        // Grants the usage-stats op to this app and adds an ACTIVITY_RESUMED event from a minute
        // ago, so the check below finds the package running and answers '1'.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.game", System.currentTimeMillis() - 60_000, UsageEvents.Event.ACTIVITY_RESUMED);
        ((JsBridge) page.getJavascriptInterface("QFQ2019")).checkIfAppHasRunning("com.example.game", "{}", 300, "onRunning");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onRunning('1')", page.getLastLoadedUrl());
        // These two further bridge objects are expected on the same WebView.
        assertTrue(page.getJavascriptInterface("QFQ_SYSTEM") != null && page.getJavascriptInterface("DRQFQ") != null);

        // results that arrive from elsewhere in the app reach the tab's page
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // The url, status and progress extras are expected to reach the page as the three
        // arguments of onDownloadStatus, in that order.
        broadcasts.sendBroadcastSync(new Intent("qufenqian.sdk.ad:action_download_broad_cast")
                .putExtra("url", "http://127.0.0.1/game.apk").putExtra("status", 3).putExtra("progress", 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ2019.onDownloadStatus('http://127.0.0.1/game.apk',3,100)", page.getLastLoadedUrl());
        // This broadcast carries no extras and is expected to call onWallpaperSuccess with no
        // arguments.
        broadcasts.sendBroadcastSync(new Intent("WALLPAPER_OPEN_SUCCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ2019.onWallpaperSuccess()", page.getLastLoadedUrl());
    }

    @Test
    public void pageSharesToWeChatAndHearsItsAnswer() throws Exception {
        // WeChat, another app, is installed with its own signature (the one its SDK checks)
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's private WX_APP_SIGNATURE is read by reflection so that the installed WeChat
        // package carries the signature the SDK checks.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWebView page = openWebTab(host);
        ((JsBridge) page.getJavascriptInterface("QFQ2019")).share("moment", PAGE, "News", "Today");
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(MMessageActV2.MM_ENTRY_PACKAGE_NAME, request.getComponent().getPackageName());
        // The request is rebuilt from the started intent's extras to read the scene, title,
        // description and URL that were sent.
        SendMessageToWX.Req sent = new SendMessageToWX.Req(request.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("News", sent.message.title);
        assertEquals("Today", sent.message.description);
        assertEquals(PAGE, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);

        // WeChat answers "shared" to the app's WeChat entry, which tells the page
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The same transaction ties the answer to the request. The errCode keeps Java's default of
        // 0, and the page receives 1 as the result.
        resp.transaction = sent.transaction;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        // The wrapper reports WeChat's package name, so the answer is sent as if from WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        }, answer);
        // The intent the SDK started is taken from the shadow and given the token extra before
        // WXEntryActivity handles it.
        Intent back = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, back).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ2019.onShareResult('moment',1)", page.getLastLoadedUrl());
    }

    /** The X5 view hands its work to a system WebView (its field "g", as the app itself reaches it). */
    static WebView innerWebView(QfqWebViewFragment tab) throws Exception {
        // Field "g" is declared on the superclass of the X5 view's class, so it is looked up there
        // and read from the view itself.
        Field g = tab.getWebView().getClass().getSuperclass().getDeclaredField("g");
        g.setAccessible(true);
        return (WebView) g.get(tab.getWebView());
    }
}
