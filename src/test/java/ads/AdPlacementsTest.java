/*
 * Robolectric tests that drive each ad placement from its entry point and check the callbacks
 * received and the views added, on the main looper's virtual clock. setUp writes the ad config
 * JSON into the default MMKV under the key the SDK manager reads and points the manager at the
 * test application. tearDown removes the key and restores the saved context and session config.
 * Each test advances time with idle, so delayed SDK callbacks fire without real waiting.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.core.dialog.AppInstallChecker;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.adapter.RewardVideoLoader;
import ads.config.AdSdkManager;
import ads.sdk.core.ad.RewardAdLoader;
import ads.sdk.mediation.core.BannerAdLoader;
import ad.video.core.AdSelector;
import base.ads.core.dialog.BaseInterstitialAd;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import vip.qqf.common.loader.QfqAdLoader;

/** Each placement kind shown from the app's facade or screen, through AdSelector, AdRouter and the adapter, on the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPlacementsTest {
    /**
     * The manager is a singleton shared across tests, so its context and session config are saved
     * here and put back in tearDown.
     */
    private AdSdkManager saved;
    private android.content.Context savedContext;
    private sdk.ad.lib.core.AppSessionManager savedConfig;

    /** Positions: 10 feed, 20 splash, 30 interstitial, 40 reward (41 failing), 50 full-screen on TopOn; 21 banner on GDT with two codes. */
    private static final String CONFIG = "{\"status\":0,\"model\":{\"turn\":1,\"adTurn\":1,"
            + "\"top_unEnable\":{\"feedEnable\":1,\"splashEnable\":1,\"bannerEnable\":1,\"interactionEnable\":1,\"rewardEnable\":1,\"fullscreenEnable\":1},"
            + "\"platform\":[{\"channel\":\"top_un\",\"id\":\"9\",\"appKey\":\"k\"},{\"channel\":\"gdt\",\"id\":\"8\"}],"
            + "\"position\":["
            + "{\"code\":\"10\",\"type\":0,\"top_un\":\"100\",\"top_unEnable\":1},"
            + "{\"code\":\"20\",\"type\":1,\"top_un\":\"200\",\"top_unEnable\":1},"
            + "{\"code\":\"30\",\"type\":3,\"top_un\":\"300\",\"top_unEnable\":1},"
            + "{\"code\":\"40\",\"type\":4,\"top_un\":\"400\",\"top_unEnable\":1},"
            + "{\"code\":\"41\",\"type\":4,\"top_un\":\"none\",\"top_unEnable\":1},"
            + "{\"code\":\"50\",\"type\":5,\"top_un\":\"500\",\"top_unEnable\":1},"
            + "{\"code\":\"51\",\"type\":5,\"top_un\":\"510\",\"top_unEnable\":1},"
            + "{\"code\":\"21\",\"type\":2,\"gdt\":\"211,212\",\"priority2020\":{\"gdt\":100}}]}}";

    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", CONFIG);
        saved = AdSdkManager.getInstance();
        savedContext = saved.context;
        savedConfig = saved.sdkConfig;
        // Nulling the cached model makes the next request parse the config from MMKV again;
        // otherwise a model left from an earlier test could be used.
        saved.adConfigModel = null;
        saved.context = app;
        // A set-up activity with a FrameLayout as its content gives the ads an attached container
        // and a context that can start activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        saved.adConfigModel = null;
        saved.context = savedContext;
        saved.sdkConfig = savedConfig;
    }

    /**
     * idleFor runs every main-looper task due within ms of virtual time, delayed ones included, in
     * order. The tests use 500 ms to let an ad load and show, and 10 000 ms to let timed ends such
     * as a video close run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Records what the facade reports about a video. */
    private static class Result implements AppInstallChecker {
        /**
         * Events are kept in order so a test can assert, for example, that a reward video reports
         * complete before its result.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onResult(boolean ok, String msg) {
            events.add("result " + ok + " " + msg);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void feedAdShowsInTheContainer() {
        List<String> events = new ArrayList<>();
        QfqAdLoaderUtil.loadFeed(activity, container, "10", new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });
        // After 500 ms, position 10 (a feed on TopOn id 100) has shown exactly once with no error,
        // and its view is in the container.
        idle(500);
        assertEquals(List.of("show"), events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void splashAdShowsThenEnds() {
        List<String> events = new ArrayList<>();
        QfqAdLoaderUtil.loadSplash(activity, container, "20", new QfqAdLoader.QfqSplashGoCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // The splash is checked twice: at 500 ms it is shown and in the container but not
        // finished, and finish follows only within the further 10 s.
        idle(500);
        assertEquals(List.of("show"), events);
        assertTrue(container.getChildCount() > 0);
        idle(10_000);
        assertEquals(List.of("show", "finish"), events);
    }

    @Test
    public void interstitialScreenShowsTheAdAndClosesWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QfqCsjAdDialogActivity.class).putExtra("code", "30");
        QfqCsjAdDialogActivity screen = Robolectric.buildActivity(QfqCsjAdDialogActivity.class, intent).setup().get();
        idle(500);
        // The dialog screen loads the interstitial for the code in its intent extra. It must still
        // be open while the ad shows and finish by itself once the ad is dismissed within 10 s.
        assertTrue("the ad is on screen", !screen.isFinishing());
        idle(10_000);
        assertTrue("dismissing the ad closes the screen", screen.isFinishing());
    }

    @Test
    public void rewardedVideoReportsTheRewardToItsCaller() {
        Result result = new Result();
        QfqAdLoaderUtil.showRewardAd(activity, "40", false, false, result);
        idle(10_000);
        // complete comes before the result, and the result carries the position code; the video
        // counter for type 4 becomes 1.
        assertEquals(List.of("complete", "result true 40"), result.events);
        assertEquals(1, AdSelector.getVideoCount(4));

        // a video that fails to load (an id TopOn refuses) is no reward
        Result failed = new Result();
        QfqAdLoaderUtil.showRewardAd(activity, "41", false, false, failed);
        idle(10_000);
        // Position 41 has the ad id "none", so loading fails: exactly one event, a false result,
        // and no complete.
        assertEquals(1, failed.events.size());
        assertTrue(failed.events.get(0), failed.events.get(0).startsWith("result false "));
    }

    @Test
    public void fullScreenVideoPlaysToItsClose() {
        Result result = new Result();
        QfqAdLoaderUtil.showFullScreenAd(activity, "50", result);
        idle(10_000);
        // A full-screen video reports only its result, without complete, and raises the type 5
        // counter to 1.
        assertEquals(List.of("result true 50"), result.events);
        assertEquals(1, AdSelector.getVideoCount(5));
    }

    @Test
    public void bannerShowsAndRotatesToTheNextCodeAfterAShow() {
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode("21").build();
        // Before any show, the rotation over the comma-separated GDT ids 211 and 212 starts at the
        // first.
        assertEquals("211", AdSelector.createAdByCode("21", "gdt", 2).getAdId());
        List<String> events = new ArrayList<>();
        // The banner is built directly from the mediation factory with the slot, not through the
        // facade.
        BannerAdLoader banner = mediation.core.platform.base.AdManager.getAdFactory().createBanner(slot, activity);
        assertNotNull(banner);
        banner.load(container, new BannerAdLoader.BannerAdCallback() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }

            @Override
            public void onAdClose() {
            }
        });
        idle(500);
        assertEquals(List.of("show"), events);
        assertTrue(((ViewGroup) container).getChildCount() > 0);
        // The show moved the channel's round-robin index: the position's next ad is its second code.
        assertEquals("212", AdSelector.createAdByCode("21", "gdt", 2).getAdId());
    }

    @Test
    public void pullVideoDialogIsShownThenTheVideoPlays() {
        List<String> events = new ArrayList<>();
        // The JSON asks for a type 4 ad on code 40. The loader first starts the pull-video dialog
        // activity, checked next, and within 10 s the only event is close, with no error.
        new RewardVideoLoader().loadAd(activity, 1,
                "{\"adConfig\":{\"time\":1,\"adType\":4,\"adCode\":\"40\"},\"textInfo\":{\"preDesc\":\"+\",\"number\":\"10\",\"unit\":\"coins\"}}",
                new RewardAdLoader.RewardAdCallback() {
                    @Override
                    public void onError(String msg) {
                        events.add("error " + msg);
                    }

                    @Override
                    public void onClose() {
                        events.add("close");
                    }
                });
        // getNextStartedActivity returns the intent the loader started from this activity.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(QfqVideoDialog1Activity.class.getName(), dialog.getComponent().getClassName());
        idle(10_000);
        assertEquals(List.of("close"), events);
    }

    @Test
    public void feedAdOfEachNetworkChannelShows() {
        // Without the mediation channels the app starts the three networks itself.
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "{\"status\":0,\"model\":{\"turn\":1,\"adTurn\":1,"
                + "\"platform\":[{\"channel\":\"csj\",\"id\":\"1\"},{\"channel\":\"gdt\",\"id\":\"2\"},{\"channel\":\"ks\",\"id\":\"3\"}],"
                + "\"position\":[{\"code\":\"61\",\"type\":0,\"csj\":\"611\",\"csjRenderType\":1,\"priority2020\":{\"csj\":1}},"
                + "{\"code\":\"62\",\"type\":0,\"gdt\":\"621\",\"priority2020\":{\"gdt\":1}},"
                + "{\"code\":\"63\",\"type\":0,\"ks\":\"631\",\"priority2020\":{\"ks\":1}}]}}");
        AdSdkManager.getInstance().adConfigModel = null;
        // A fresh session config and initSdks start csj, gdt and ks, so each of positions 61 to 63
        // is served by its single channel.
        AdSdkManager.getInstance().sdkConfig = new sdk.ad.lib.core.AppSessionManager();
        AdSdkManager.getInstance().initSdks();
        idle(500);
        for (String code : new String[]{"61", "62", "63"}) {
            List<String> events = new ArrayList<>();
            // Each position gets its own box, so a nonzero child count proves that position's ad
            // rendered and not an earlier one.
            FrameLayout box = new FrameLayout(activity);
            container.addView(box);
            QfqAdLoaderUtil.loadFeed(activity, box, code, new BaseInterstitialAd() {
                @Override
                public void onAdShow() {
                    events.add("show");
                }

                @Override
                public void onError(int errCode, String msg) {
                    events.add("error " + errCode + " " + msg);
                }
            });
            idle(1000);
            assertEquals("position " + code, List.of("show"), events);
            assertTrue(box.getChildCount() > 0);
        }
    }

    @Test
    public void preloadedFullScreenAdIsReadyAndTheNextShowUsesIt() {
        // Nothing is preloaded at first; showFullscreenAd on the app's AdManager makes position 51
        // ready within 500 ms, and the facade's show then yields "result true 51".
        assertTrue(!app.ads.AdManager.isFullscreenReady(activity, "51"));
        app.ads.AdManager.showFullscreenAd(activity, "51");
        idle(500);
        assertTrue(app.ads.AdManager.isFullscreenReady(activity, "51"));
        Result result = new Result();
        QfqAdLoaderUtil.showFullScreenAd(activity, "51", result);
        idle(10_000);
        assertEquals(List.of("result true 51"), result.events);
    }

    @Test
    public void groMoreFeedShowsOnceItsConfigHasLoaded() {
        MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", "{\"status\":0,\"model\":{\"turn\":1,\"adTurn\":1,"
                + "\"csj_unEnable\":{\"feedEnable\":1},\"platform\":[{\"channel\":\"csj_un\",\"id\":\"5\"}],"
                + "\"position\":[{\"code\":\"80\",\"type\":0,\"csj_un\":\"801\",\"csj_unEnable\":1}]}}");
        AdSdkManager.getInstance().adConfigModel = null;
        // Unlike the network test, initSdks is not called here before the request.
        AdSdkManager.getInstance().sdkConfig = new sdk.ad.lib.core.AppSessionManager();
        List<String> events = new ArrayList<>();
        // Asked for before the mediation SDK is started: the ad waits for its config.
        QfqAdLoaderUtil.loadFeed(activity, container, "80", new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onError(int errCode, String msg) {
                events.add("error " + errCode);
            }
        });
        idle(500);
        // No event yet, neither show nor error: the request waits instead of failing.
        assertEquals(List.of(), events);
        // Starting the SDKs now lets the waiting request through, and it shows within a second.
        AdSdkManager.getInstance().initSdks();
        idle(1000);
        assertEquals(List.of("show"), events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void popUpAdWindowShowsItsFeedAdAndTellsThePageItClosed() {
        List<String> messages = new ArrayList<>();
        // The bus key is the MD5 hex of the window's fromUrl, so messages the window sends for
        // page/task reach this callback.
        ad.support.NotificationBus.getInstance().register(ad.video.core.RequestSigner.md5Hex("page/task"),
                new ad.support.NotificationBus.SessionCallback() {
                    @Override
                    public void onMessage(String msg) {
                        messages.add(msg);
                    }
                });
        host.sdk.core.tool.model.deliver.QfqPopWindowModel model = new host.sdk.core.tool.model.deliver.QfqPopWindowModel();
        model.fromUrl = "page/task";
        model.adCode = "10";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity.class)
                .putExtra("ext_popwindow_model", model);
        ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity window =
                Robolectric.buildActivity(ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity.class, intent).setup().get();
        idle(1000);
        // isAdRendered and topCloseBtn are fields of the window, read directly.
        assertTrue("the feed ad is shown in the window", window.isAdRendered);
        // the close stands apart from the dialog theme's background, at a contrast of 3:1 at least
        android.util.TypedValue background = new android.util.TypedValue();
        // With resolveRefs true, the resolved colour value ends up in data.
        window.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        int close = ((android.graphics.drawable.GradientDrawable) window.topCloseBtn.getDrawable()).getColor().getDefaultColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(close, background.data) >= 3);
        // Clicking close must send exactly one "close" message and finish the window.
        window.topCloseBtn.performClick();
        assertEquals(List.of("close"), messages);
        assertTrue(window.isFinishing());
        // Unregistering keeps the singleton bus from carrying this callback into later tests.
        ad.support.NotificationBus.getInstance().unregister(ad.video.core.RequestSigner.md5Hex("page/task"));
    }
}
