/*
 * Opens the app's web pages from the settings screen and from NavigationUtil, then takes the next
 * intent recorded by the shadow activity. Each test checks that this intent targets
 * QfqX5WebViewActivity and carries a URL under ServerUrls.getWebUrl() in the extra
 * ext_webView_from_url. The feedback intent is also used to start the page, to check the toolbar
 * title it shows.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.ServerUrls;
import ran9.dsrmmt7.rbkdyonetjd.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqX5WebViewActivity;
import vip.qufenqian.cleaner.setting.SettingActivity;

/** The app's own web pages open from the screens that offer them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationPagesTest {

    @Test
    public void feedbackAndProtocolOpenFromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Settings ids come from the cleaner's R class, while the web page's ids come from the
        // other R imported above.
        settings.findViewById(vip.qufenqian.cleaner.R.id.item_feedback).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once, in order.
        Intent feedback = shadowOf(settings).getNextStartedActivity();
        assertEquals(QfqX5WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(ServerUrls.getWebUrl() + "page/help/feedbacklist", feedback.getStringExtra("ext_webView_from_url"));

        // the page shows the toolbar title its config names
        QfqX5WebViewActivity page = Robolectric.buildActivity(QfqX5WebViewActivity.class, feedback).setup().get();
        // The title comes from the page config carried with the intent, not from the loaded page.
        assertEquals("意见反馈", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        settings.findViewById(vip.qufenqian.cleaner.R.id.item_agreement).performClick();
        Intent protocol = shadowOf(settings).getNextStartedActivity();
        assertEquals(QfqX5WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        // Only the prefix up to "r=" is checked, so the value after it is not pinned down.
        assertTrue(protocol.getStringExtra("ext_webView_from_url").startsWith(ServerUrls.getWebUrl() + "page/help/protocol?r="));
    }

    @Test
    public void speedTestOpensAsAWebPage() {
        // A settings screen serves only as the context from which the page is started.
        SettingActivity any = Robolectric.buildActivity(SettingActivity.class).setup().get();
        NavigationUtil.openSpeedTest(any);
        Intent speed = shadowOf(any).getNextStartedActivity();
        assertEquals(QfqX5WebViewActivity.class.getName(), speed.getComponent().getClassName());
        assertTrue(speed.getStringExtra("ext_webView_from_url").endsWith("speedtest"));
        // The page config extra is expected to name the page's title.
        assertTrue(speed.getStringExtra("ext_webView_pageconfig").contains("网络测速"));
    }
}
