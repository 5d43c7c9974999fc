package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.qufenqian.cleaner.main.AppLaunch.settle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ad.support.AdRouter;
import ad.support.VideoAdJsBridge;
import ads.adapter.GroMoreBannerAd;
import app.jsbridge2.JsBridge;
import app.jsbridge2.JsBridge2;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import sdk.ad.lib.core.network.NetworkClient;
import stubserver.AppServer;
import vip.qqf.clean_lib.boost.BoostActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.AppLaunch;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * The ad jobs from the launcher, with the app's ads on, against the server stand-in's shipped data
 * (stubs/server); a test that needs another route through that data changes only the route.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedAdDataTest {
    /** np_feed through each network channel; the network the app has not started (ks) fails over to the own ad. */
    static final String[][] POP_CHANNELS = {{"csj", "csj"}, {"gdt", "gdt"}, {"ks", "official"}, {"official", "official"}};
    private static AppServer server;
    private MainActivity main;
    private final List<Intent> started = new ArrayList<>();

    /**
     * The shipped data with other routes only: positions pop_CHANNEL that serve np_feed's ads through one
     * channel each, the launch splash through GroMore (csj_un), and A/B test 2 in group A.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Path dir = Files.createTempDirectory("served-ads");
        for (File f : new File("stubs/server").listFiles((d, n) -> n.endsWith(".json"))) {
            Files.copy(f.toPath(), dir.resolve(f.getName()));
        }
        JsonObject ads = JsonParser.parseString(Files.readString(dir.resolve("ad-config.json"))).getAsJsonObject();
        JsonObject feed = position(ads, "np_feed");
        for (String[] c : POP_CHANNELS) {
            JsonObject p = feed.deepCopy();
            p.addProperty("code", "pop_" + c[0]);
            p.addProperty("top_unEnable", 0);
            p.add("priority2020", JsonParser.parseString("{\"" + c[0] + "\":1}"));
            ads.getAsJsonArray("position").add(p);
        }
        JsonObject failing = position(ads, "np_reward").deepCopy();
        failing.addProperty("code", "reward_fail");
        failing.addProperty("top_un", "none"); // an id TopOn refuses: its video fails to load
        ads.getAsJsonArray("position").add(failing);
        position(ads, "splash").addProperty("top_unEnable", 0);
        position(ads, "splash").addProperty("csj_unEnable", 1);
        Files.write(dir.resolve("ad-config.json"), ads.toString().getBytes(StandardCharsets.UTF_8));
        Path ab = dir.resolve("ab-test.json");
        Files.write(ab, Files.readString(ab).replace("\"groupB\"", "\"groupA\"").getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(0, dir);
        System.setProperty(NetworkClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetworkClient.SERVER_PROPERTY);
        server.stop();
    }

    /** The app's first launch, its manifest's providers run as the device runs them at process start. */
    @Before
    public void launch() throws Exception {
        AppLaunch.installProviders();
        main = AppLaunch.firstRun(1);
    }

    private static JsonObject position(JsonObject ads, String code) {
        for (JsonElement p : ads.getAsJsonArray("position")) {
            if (code.equals(p.getAsJsonObject().get("code").getAsString())) {
                return p.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }

    /** The server's report of an ad event, once it has come. */
    private JsonObject event(String className, String methodName, String code) {
        JsonObject[] found = new JsonObject[1];
        settle(() -> {
            for (JsonObject e : server.events()) {
                if (e.has("methodName") && methodName.equals(e.get("methodName").getAsString())
                        && className.equals(e.get("className").getAsString())
                        && (code == null || e.has("code") && code.equals(e.get("code").getAsString()))) {
                    found[0] = e;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next activity of the class that the app starts, within the app clock settle gives. */
    private Intent next(Class<?> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        settle(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            for (Intent i : started) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        started.remove(found[0]);
        return found[0];
    }

    /** The web tab's page, once the tab is open. */
    private android.webkit.WebView webTab() {
        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(1).findViewById(R.id.content).performClick();
        QfqWebViewFragment[] tab = new QfqWebViewFragment[1];
        settle(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof QfqWebViewFragment && f.getView() != null) {
                    tab[0] = (QfqWebViewFragment) f;
                }
            }
            return tab[0] != null;
        });
        return (android.webkit.WebView) tab[0].getWebView().getChildAt(0);
    }

    @Test
    public void popUpWindowOnEachChannelShowsItsAdOrTheOwnFallback() {
        JsBridge page = (JsBridge) shadowOf(webTab()).getJavascriptInterface("QFQ2019");
        for (String[] c : POP_CHANNELS) {
            page.openPopAdWindow("pop_" + c[0]);
            QfqPopActivity window = Robolectric.buildActivity(QfqPopActivity.class, next(QfqPopActivity.class)).setup().get();
            settle(() -> window.isAdRendered);
            assertEquals(c[0], c[1], window.adInfo.getChannel());
            // the own ad's style, as the position's originalities give it, once the window fell back to it
            assertEquals(c[0], c[1].equals(c[0]) ? 0 : 1, window.originalityStyle);
            window.topCloseBtn.performClick();
            assertTrue(window.isFinishing());
        }
    }

    @Test
    public void failingRewardVideoReachesThePageAsAnError() {
        android.webkit.WebView page = webTab();
        // TopOn's failure, then the retry from that channel (none of the others serves this position), then the page's error
        ((JsBridge2) shadowOf(page).getJavascriptInterface("QFQ")).showVideoAdWithType(4, "reward_fail", null);
        assertEquals("top_un", event("QFQRewardVideoAd", "onError", "reward_fail").get("platform").getAsString());
        settle(() -> VideoAdJsBridge.VIDEO_ERROR.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void groMoreSplashShowsAtLaunch() {
        JsonObject shown = event("QFQSplashAd", "onAdShow", "splash");
        assertEquals("csj_un", shown.get("platform").getAsString());
        assertEquals("1036", shown.get("codeId").getAsString());
    }

    @Test
    public void ramScanAndTheBoostPageCpuCardsCoolingShowTheirBannersOnScreen() {
        main.findViewById(R.id.ll_ram).findViewById(R.id.btn_action).performClick();
        ScanRamActivity scan = Robolectric.buildActivity(ScanRamActivity.class, next(ScanRamActivity.class)).setup().get();
        assertBannerShown(scan, "cleaner_ram_banner");
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class, next(BoostActivity.class)).setup().get();
        settle(() -> boost.findViewById(R.id.ll_battery_cooldown).getVisibility() == View.VISIBLE);
        assertEquals("一键降温", ((android.widget.TextView) boost.findViewById(R.id.iv_cooldown)).getText().toString());
        boost.findViewById(R.id.ll_battery_cooldown).performClick();
        CpuActivity cooling = Robolectric.buildActivity(CpuActivity.class, next(CpuActivity.class)).setup().get();
        assertBannerShown(cooling, "cleaner_temperature_banner");
    }

    /** The screen's banner on screen with a size, its show in the server's events under the banner's code. */
    private void assertBannerShown(Activity screen, String code) {
        event("QFQBannerAd", "onAdShow", code);
        View ad = ((ViewGroup) screen.findViewById(R.id.view_banner)).getChildAt(0);
        assertTrue(code, ad.isShown() && ad.getWidth() > 0 && ad.getHeight() > 0);
    }

    @Test
    public void bannerOfACodeNoPositionListsComesFromGroMore() {
        assertTrue(AdRouter.createContentAd(new QfqAdSlot.Builder().adCode("cleaner_banner").build(), main) instanceof GroMoreBannerAd);
    }
}
