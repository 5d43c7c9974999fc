package vip.qqf.common_library.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.js.bridge.WalletJsBridge;
import app.user.ServerUrls;
import app.web.WebBridge;
import app.withdraw.WithdrawManager;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqX5WebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;
import rewardapp.client.main.ad.RewardDialogActivity;
import vip.qufenqian.cleaner.R;

/**
 * The my-account tab: its menu rows (the cash-out list page with its wallet bridge), the wallet with its
 * supplement packet, help, and a withdraw through the captcha and the video tips once the day's video is
 * watched, then its record; and a web tab page switching to the first tab.
 */
public class WalletWithdrawTest extends RewardFlow {
    @Override
    String rewardsData(String json) {
        return json.replace("{\"coin\": 1000, \"videos\": 0}", "{\"coin\": 1000, \"videos\": 1}");
    }

    @Test
    public void webTabPageSwitchesToTheFirstTab() throws Exception {
        startApp();
        ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(1).findViewById(R.id.content).performClick();
        settle(() -> main.qfqPager.getCurPageIndex() == 1
                && main.getSupportFragmentManager().findFragmentByTag("web") != null
                && main.getSupportFragmentManager().findFragmentByTag("web").getView() != null);
        WebBridge drqfq = (WebBridge) bridge((QfqWebViewFragment) main.getSupportFragmentManager().findFragmentByTag("web"));
        drqfq.switchTab("cleaner");
        settle(() -> main.qfqPager.getCurPageIndex() == 0);
    }

    /** The page's bridge DRQFQ (the X5 view does its work in a system WebView, its first child). */
    static Object bridge(QfqWebViewFragment page) {
        return shadowOf((WebView) page.getWebView().getChildAt(0)).getJavascriptInterface("DRQFQ");
    }

    /** From the account tab, "提现明细" opens the cash-out list page. */
    private ActivityController<QfqX5WebViewActivity> openCashOutPage() throws Exception {
        startApp();
        claimNewcomerGift();
        RecyclerView menu = openAccountTab().getView().findViewById(R.id.rv_list);
        settle(() -> menu.getChildCount() > 1);
        menu.getChildAt(1).performClick();
        return Robolectric.buildActivity(QfqX5WebViewActivity.class, awaitStarted(main, QfqX5WebViewActivity.class)).setup();
    }

    /** The system WebView the page's X5 view works in, once it has loaded a page. */
    static WebView loadedWebView(QfqX5WebViewActivity screen) {
        QfqWebViewFragment page = (QfqWebViewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        WebView inner = (WebView) page.getWebView().getChildAt(0);
        settle(() -> shadowOf(inner).getLastLoadedUrl() != null);
        return inner;
    }

    @Test
    public void cashOutPageBackGoesBackInThePageThenCloses() throws Exception {
        QfqX5WebViewActivity cashOut = openCashOutPage().get();
        WebView inner = loadedWebView(cashOut);
        String list = shadowOf(inner).getLastLoadedUrl();
        // a link followed, which the page's client loads; Robolectric's WebView keeps no history, so it is written here
        shadowOf(inner).pushEntryToHistory(list);
        shadowOf(inner).getWebViewClient().shouldOverrideUrlLoading(inner, list + "?id=1");
        shadowOf(inner).pushEntryToHistory(shadowOf(inner).getLastLoadedUrl());
        cashOut.findViewById(R.id.back_iv).performClick();
        assertEquals(list, inner.getUrl());
        assertFalse(cashOut.isFinishing());
        cashOut.findViewById(R.id.back_iv).performClick();
        assertTrue(cashOut.isFinishing());
    }

    @Test
    public void cashOutPageLoadsItsListAgainWhenItsScreenIsMadeAnew() throws Exception {
        ActivityController<QfqX5WebViewActivity> cashOut = openCashOutPage();
        String list = shadowOf(loadedWebView(cashOut.get())).getLastLoadedUrl();
        cashOut.recreate(); // as on turning the phone: the page is restored from its saved state
        assertEquals(list, shadowOf(loadedWebView(cashOut.get())).getLastLoadedUrl());
    }

    @Test
    public void walletEmptiesItsListWhenTheServerOffersNone() throws Exception {
        startApp();
        claimNewcomerGift();
        openAccountTab().getView().findViewById(R.id.iv_withdraw).performClick();
        QfqWalletDialog wallet = Robolectric.buildActivity(QfqWalletDialog.class, awaitStarted(main, QfqWalletDialog.class)).setup().get();
        settle(() -> list(wallet).getChildCount() == 3);
        // the server offers no withdraw options any more, and its answer holds no list
        Path rewards = tmp.getRoot().toPath().resolve("server/rewards.json");
        Files.write(rewards, new String(Files.readAllBytes(rewards), StandardCharsets.UTF_8)
                .replace("\"withdrawOptions\"", "\"retiredOptions\"").getBytes(StandardCharsets.UTF_8));
        wallet.onResume();
        settle(() -> list(wallet).getChildCount() == 0);
    }

    @Test
    public void myAccountTabWalletWithdrawWithCaptchaAndRecords() throws Exception {
        startApp();
        claimNewcomerGift();
        // WeChat bound at the server, as the mini program the wallet opens does
        QfqHttpUtil bind = QfqHttpUtil.post(ServerUrls.baseUrlNb(), "share/bindwechat");
        bind.addParam("openId", "wx_user");
        call(bind);
        QfqUserAccountFragment account = openAccountTab();
        // "提现明细" opens the cash-out list page, whose DRQFQ is the wallet's bridge
        RecyclerView menu = account.getView().findViewById(R.id.rv_list);
        settle(() -> menu.getChildCount() > 1);
        assertEquals("提现明细", ((TextView) menu.getChildAt(1).findViewById(R.id.infoTv)).getText().toString());
        menu.getChildAt(1).performClick();
        QfqX5WebViewActivity cashOut = Robolectric.buildActivity(QfqX5WebViewActivity.class,
                awaitStarted(main, QfqX5WebViewActivity.class)).setup().get();
        WalletJsBridge drqfq = (WalletJsBridge) bridge((QfqWebViewFragment) cashOut.getSupportFragmentManager().getFragments().get(0));
        drqfq.navToWithdrawTips(300);
        assertEquals(300, awaitStarted(cashOut, QfqWithdrawTipsDialog.class).getIntExtra("coin", 0));
        drqfq.gotoSetting();
        awaitStarted(cashOut, vip.qqf.common_library.setting.SettingActivity.class);
        // the menu rows; "功能设置" opens the settings screen
        clickRow(account, "功能设置");
        assertEquals(ran5.gj3.uirfvblwerlq.settings.QfqSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        account.getView().findViewById(R.id.iv_withdraw).performClick();
        QfqWalletDialog wallet = Robolectric.buildActivity(QfqWalletDialog.class, awaitStarted(main, QfqWalletDialog.class)).setup().get();
        settle(() -> "1000".equals(text(wallet, R.id.tv_money)) && list(wallet).getChildCount() == 3
                && "今天剩余观看次数:10".equals(text(wallet, R.id.tv_remain_count)));
        // the coins suffice for 0.1 yuan, the day's video is still to watch: the wallet says so
        list(wallet).getChildAt(0).findViewById(R.id.iv_withdraw).performClick();
        assertEquals("今天再看1个视频即可提现", ShadowToast.getTextOfLatestToast());

        // the supplement: a red packet opened through a video, 80 coins from the server
        wallet.findViewById(R.id.iv_supplement).performClick();
        QfqWalletPacketDialog packet = Robolectric.buildActivity(QfqWalletPacketDialog.class,
                awaitStarted(wallet, QfqWalletPacketDialog.class)).setup().get();
        packet.findViewById(R.id.iv_open).performClick();
        RewardDialogActivity reward = awaitRewardDialog(packet);
        assertEquals("+80金币", text(reward, R.id.tv_reward));
        assertEquals(1080, serverCoin());
        reward.findViewById(R.id.iv_close).performClick();

        wallet.findViewById(R.id.iv_help).performClick();
        assertEquals(QfqWithdrawHelpDialog.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // withdraw 0.1 yuan once today's video is watched: captcha, video tips, full-screen video
        wallet.onResume();
        settle(() -> WithdrawManager.observeWithdrawList().getValue().list.get(0).isMeetViewCount);
        list(wallet).getChildAt(0).findViewById(R.id.iv_withdraw).performClick();
        ShadowActivity.IntentForResult verify = awaitStartedForResult(wallet, QfqWithdrawVerifyDialog.class);
        QfqWithdrawVerifyDialog captcha = Robolectric.buildActivity(QfqWithdrawVerifyDialog.class, verify.intent).setup().get();
        String code = readCaptcha(captcha);
        ((TextView) captcha.findViewById(R.id.et_verify_code)).setText(code);
        captcha.findViewById(R.id.tv_ok).performClick();
        settle(captcha::isFinishing);
        shadowOf(wallet).receiveResult(verify.intent, shadowOf(captcha).getResultCode(), null);

        ShadowActivity.IntentForResult tips = awaitStartedForResult(wallet, QfqWithdrawVideoTipsActivity.class);
        QfqWithdrawVideoTipsActivity videoTips = Robolectric.buildActivity(QfqWithdrawVideoTipsActivity.class, tips.intent).setup().get();
        assertEquals("+0.1元现金", text(videoTips, R.id.tv_money));
        settle(videoTips::isFinishing);
        shadowOf(wallet).receiveResult(tips.intent, shadowOf(videoTips).getResultCode(), shadowOf(videoTips).getResultIntent());
        settle(() -> serverCoin() == 80);

        wallet.findViewById(R.id.iv_detail).performClick();
        QfqWithdrawDetailActivity records = Robolectric.buildActivity(QfqWithdrawDetailActivity.class,
                awaitStarted(wallet, QfqWithdrawDetailActivity.class)).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_list);
        settle(() -> rows.getChildCount() == 1);
        assertEquals("提现0.10元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
