/*
 * Every test starts from openPage, which initializes MMKV, clears the ad config and builds the web
 * view activity with a fixed page URL and a toolbar config that turns on back, close, refresh and
 * pull-to-refresh. Tests reach the bridges the activity registered by name through the WebView
 * shadow. answer() runs the main looper and then reads the last loaded URL, which is where
 * callbacks into the page land. Other tests check activities or services started through
 * Robolectric's shadows, or widget state on the activity.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import ads.config.AdSdkManager;
import app.client.sdk.tool.model.deliver.QfqDownloadModel;
import app.client.sdk.tool.service.QfqDownloadApkService;
import app.jsbridge.DeviceBridge;
import app.jsbridge2.JsBridge;
import app.jsbridge2.JsBridge2;
import app.web.WebBridge;
import ran9.dsrmmt7.rbkdyonetjd.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog1Activity;
import vip.qufenqian.cleaner.web.MyQfqWebViewActivity;

/**
 * The in-app web page as a page script sees it: the page loads, then calls its bridges (QFQ,
 * QFQ2019, DRQFQ, QFQ_SYSTEM) and gets the app's answers back. Robolectric's WebView runs no
 * script, so each test calls the bridge methods the page would call and reads what the app sends
 * back into the page (the last javascript: URL loaded).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgesTest {
    /**
     * Never fetched; Robolectric only records the URL as the last one loaded.
     */
    static final String PAGE = "http://127.0.0.1/page/bridges";
    /**
     * Sets the toolbar title and colour and turns on all four buttons; the first test checks the
     * title and the buttons against this.
     */
    static final String CONFIG = "{\"toolbar\":{\"title\":\"Bridges\",\"toolbarBgColor\":\"#ee4235\"},"
            + "\"buttonInfo\":{\"hasBack\":true,\"hasClose\":true,\"hasRefresh\":true,\"hasPullToRefresh\":true}}";

    private Application app;
    private MyQfqWebViewActivity activity;
    private ShadowWebView page;

    @Before
    public void openPage() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // With the ad config missing, the video test expects each video request to report itself
        // closed at once.
        AdSdkManager.getInstance().adConfigModel = null; // no ad config has come: ads are off
        Intent intent = new Intent(app, MyQfqWebViewActivity.class)
                .putExtra("ext_webView_from_url", PAGE)
                .putExtra("ext_webView_pageconfig", CONFIG);
        activity = Robolectric.buildActivity(MyQfqWebViewActivity.class, intent).setup().get();
        // Shadow of the activity's WebView; both bridge lookups and answer() read through it.
        page = shadowOf(activity.getWebView());
    }

    private Object bridge(String name) {
        // Looks up the object the activity registered for the page under this name with
        // addJavascriptInterface.
        return page.getJavascriptInterface(name);
    }

    private String answer() {
        // Callbacks into the page are posted, so the looper runs first; with no new callback the
        // previous URL is still returned.
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastLoadedUrl();
    }

    @Test
    public void pageLoadsWithTheToolbarItsConfigAsksFor() {
        assertEquals(PAGE, page.getLastLoadedUrl());
        assertEquals("Bridges", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_iv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_iv).getVisibility());
        assertTrue(activity.getSwipeRefreshLayout().isEnabled());
        assertTrue(bridge("QFQ") instanceof JsBridge2);
        assertTrue(bridge("QFQ2019") instanceof JsBridge);
        assertTrue(bridge("DRQFQ") instanceof WebBridge);
        assertTrue(bridge("QFQ_SYSTEM") instanceof DeviceBridge);

        // the page asks for another toolbar
        ((JsBridge2) bridge("QFQ")).setupWebPageConfig("{\"toolbar\":{\"title\":\"Next\"},\"buttonInfo\":{\"hasRefresh\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.refresh_iv).getVisibility());
    }

    @Test
    public void pageStopsItsPullToRefresh() {
        // Refreshing is switched on first, so stopping it has a state to clear.
        activity.getSwipeRefreshLayout().setRefreshing(true);
        ((JsBridge2) bridge("QFQ")).stopPullToRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void toolbarButtonsEachDrawTheirOwnArt() {
        assertEquals(R.drawable.qfq_web_one_back, art(R.id.back_iv));
        assertEquals(R.drawable.qfq_web_one_close, art(R.id.close_iv));
        assertEquals(R.drawable.qfq_web_one_refresh, art(R.id.refresh_iv));
    }

    private int art(int button) {
        // Reads the resource id the button's drawable was inflated from.
        return shadowOf(((ImageView) activity.findViewById(button)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pageTakesTapsWhileTheSuccessMarkShows() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((JsBridge2) bridge("QFQ")).showToastWithType(2, "");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(2, content.getChildCount());

        View close = activity.findViewById(R.id.close_iv);
        int[] at = new int[2];
        // Window coordinates, matching the coordinates the decor view expects, so the touch lands
        // in the middle of the close button.
        close.getLocationInWindow(at);
        float x = at[0] + close.getWidth() / 2f;
        float y = at[1] + close.getHeight() / 2f;
        // A down and an up 9 ms apart at the same point make one tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The tap reaches the close button through the mark, and the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsTheNetworkErrorPanel() {
        View panel = activity.findViewById(R.id.netErrorView);
        assertEquals(View.GONE, panel.getVisibility());
        // The older overload that takes an error code, a description and a URL.
        page.getWebViewClient().onReceivedError(activity.getWebView(), WebViewClient.ERROR_CONNECT, "down", PAGE);
        // the page's own (API 23+) error path
        page.getWebViewClient().onReceivedError(activity.getWebView(),
                new android.webkit.WebResourceRequest() {
                    public android.net.Uri getUrl() { return android.net.Uri.parse(PAGE); }
                    public boolean isForMainFrame() { return true; }
                    public boolean isRedirect() { return false; }
                    public boolean hasGesture() { return false; }
                    public String getMethod() { return "GET"; }
                    public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
                },
                new android.webkit.WebResourceError() {
                    public int getErrorCode() { return WebViewClient.ERROR_CONNECT; }
                    public CharSequence getDescription() { return "down"; }
                });
        // The error panel shows once the errors have come in.
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void keyValueStoreKeepsWhatThePageWrites() {
        JsBridge qfq2019 = (JsBridge) bridge("QFQ2019");
        qfq2019.writeData("level", "7");
        assertEquals("7", qfq2019.readData("level"));
        // Initializing again leaves the written value readable, so it lives in the MMKV store and
        // not only in the bridge's memory.
        MMKV.initialize(app); // the store outlives the app process
        assertEquals("7", qfq2019.readData("level"));
        qfq2019.removeData("level");
        // Once removed, the key reads back as null or empty.
        assertTrue(android.text.TextUtils.isEmpty(qfq2019.readData("level")));
    }

    @Test
    public void isAppRunningIsAnsweredIntoThePage() {
        // Allows usage access through app ops, so the bridge may query usage events.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // One ACTIVITY_RESUMED event for this package, a minute before now.
        shadowOf(usm).addEvent("com.example.game", System.currentTimeMillis() - 60_000, UsageEvents.Event.ACTIVITY_RESUMED);

        JsBridge qfq2019 = (JsBridge) bridge("QFQ2019");
        qfq2019.checkIfAppHasRunning("com.example.game", "{\"actionId\":\"a\",\"taskId\":\"t\"}", 300, "onRunning");
        // A package with a recent resumed event is answered with '1' through the named callback.
        assertEquals("javascript:onRunning('1')", answer());
        qfq2019.checkIfAppHasRunning("com.example.other", "{}", 300, "onRunning");
        // A package with no usage event is answered with '2'.
        assertEquals("javascript:onRunning('2')", answer());
    }

    @Test
    public void installedAppsAreSeen() {
        JsBridge qfq2019 = (JsBridge) bridge("QFQ2019");
        // Not installed yet, so the bridge reports false.
        assertFalse(qfq2019.hasInstall("com.example.game", "m"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        // Registering the package with the package manager shadow makes the same query answer
        // true.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(qfq2019.hasInstall("com.example.game", "m"));
    }

    @Test
    public void videoAdResultIsCalledBackIntoThePage() {
        // ads are off until the ad config has come: the page hears at once that the video closed
        ((JsBridge2) bridge("QFQ")).showVideoAdWithType(4, "code", null);
        // The QFQ bridge reports the close with an empty argument.
        assertEquals("javascript:QFQ.onVideoAdClose('')", answer());
        ((JsBridge) bridge("QFQ2019")).showRewardVideo("code", "{\"actionId\":\"a\"}");
        // The QFQ2019 bridge reports the close through its own callback, which takes no argument.
        assertEquals("javascript:QFQ2019.rewardVideoCloseCallback()", answer());

        // a video behind a coin dialog: the dialog opens, the video's end reaches the page after it
        ((JsBridge2) bridge("QFQ")).pullVideoWithDialog(1, "{\"adConfig\":{\"time\":1,\"adType\":4,\"adCode\":\"c\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QfqVideoDialog1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Loading a blank page resets the last loaded URL, so the next check can pass only if a
        // new close callback arrives.
        activity.getWebView().loadUrl("about:blank");
        // A second on the looper lets the delayed close reach the page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("javascript:QFQ.onVideoAdClose('')", answer());
    }

    @Test
    public void batteryStateIsPushedToThePage() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
        // Sent sticky, so a receiver registered afterwards gets this intent straight away.
        app.sendStickyBroadcast(battery);

        ((DeviceBridge) bridge("QFQ_SYSTEM")).registerBatteryCallback("onBattery");
        // Trace: charging status 2, good health 2, 40 of 50 gives 80 percent, 365 tenths of a
        // degree gives 36.500000, USB plug 2, then technology and voltage as sent.
        assertTrue(answer(), answer().startsWith("javascript:onBattery(2,2,80,36.500000,2,\"Li-ion\",4100,"));
    }

    @Test
    public void wallpaperSettingOpensTheLiveWallpaperChooser() {
        ((JsBridge) bridge("QFQ2019")).openWallpaperSetting();
        // The chooser is started for a result, so it is read from the started-for-result queue.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        android.content.ComponentName wallpaper = chooser.getParcelableExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The chooser preselects the app's own live wallpaper service.
        assertEquals(com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperService.class.getName(), wallpaper.getClassName());
    }

    @Test
    public void deviceValuesAreGivenToThePage() {
        // The answer is a JSON text that must carry at least a model field.
        String info = ((DeviceBridge) bridge("QFQ_SYSTEM")).getPhoneInfo();
        assertNotNull(info);
        assertTrue(info, info.contains("\"model\""));
    }

    @Test
    public void pageOpensAnotherPage() {
        ((WebBridge) bridge("DRQFQ")).openInnerWeb("http://127.0.0.1/page/next", "{\"toolbar\":{\"title\":\"N\"}}");
        // Runs the posted page switch before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyQfqWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/next", next.getStringExtra("ext_webView_from_url"));
        // The new page is marked as opened from a web page.
        assertTrue(next.getBooleanExtra("fromweb", false));
    }

    @Test
    public void linkThatNoAppOnTheDeviceHandlesOpensNothing() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so each call below must return without throwing and record no start.
        shadowOf(app).checkActivities(true); // as a device: no browser, no app for the scheme
        ((JsBridge2) bridge("QFQ")).openWebModuleWithType(2, "http://127.0.0.1/page/outer");
        ((JsBridge2) bridge("QFQ")).openWebModuleWithType(2, "weixin://dl/chat");
        ((JsBridge) bridge("QFQ2019")).openOuterUrl("weixin://dl/chat", "{}");
        ((JsBridge) bridge("QFQ2019")).openApp("weixin://dl/chat", "{}");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadFromThePageStartsTheDownloadService() {
        ((JsBridge) bridge("QFQ2019")).downloadApp("http://127.0.0.1/game.apk", "game", "Game", null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(QfqDownloadApkService.class.getName(), started.getComponent().getClassName());
        // The service receives the whole download request as one serializable model under its own
        // extra key.
        QfqDownloadModel model = (QfqDownloadModel) started.getSerializableExtra(QfqDownloadApkService.EXTRA_MODEL);
        assertEquals("http://127.0.0.1/game.apk", model.url);
        assertEquals("game", model.fileName);
    }
}
