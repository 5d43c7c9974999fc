/*
 * Checks that the common web fragment, given a URL and a page config in its arguments, loads that
 * URL into the system WebView nested inside its X5 view. It also checks that the DRQFQ bridge's
 * openInnerWeb starts the common web activity with the new URL. A signed-in user is put on the
 * AdSdkManager singleton before the fragment is added, and signOut clears it after each test.
 */
package ran5.gj3.uirfvblwerlq.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ads.config.AdSdkManager;
import app.module.core.web.WebJsBridge;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUser;

@RunWith(RobolectricTestRunner.class)
public class X5WebPageTest {
    @After
    public void signOut() {
        // AdSdkManager is a singleton for the whole process, so the user and the requesting flag
        // are reset to keep them from reaching later tests.
        AdSdkManager.getInstance().setUser(null);
        AdSdkManager.getRequesting().set(false);
    }

    @Test
    public void pageLoadsInTheWebViewAndItsBridgeCallOpensAnInnerPage() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // a signed-in user, so the fragment loads its page at once
        QfqUser user = new QfqUser();
        user.jsonObjToJavaBean(new JSONObject("{\"status\":0,\"model\":{\"id\":\"7\",\"time\":\"2024-01-01 00:00:00\"},\"ext\":{\"coin\":0}}"));
        AdSdkManager.getInstance().setUser(user);
        AdSdkManager.getRequesting().set(true);

        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        // Robolectric's WebView never runs this script, so the test makes the same openInnerWeb
        // call on the bridge itself below.
        Files.write(page.toPath(), "<script>DRQFQ.openInnerWeb('https://example.org/next','')</script>".getBytes(StandardCharsets.UTF_8));
        String url = "file://" + page.getAbsolutePath();
        QfqCommonWebFragment fragment = new QfqCommonWebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", url);
        args.putString("ext_webView_pageconfig", "{}");
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view at once, so its WebView can be read on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the X5 view hands the page to the system WebView inside it
        WebView inner = (WebView) fragment.getWebView().getChildAt(0);
        // The shadow records the last URL handed to loadUrl, which must be the file URL taken from
        // the arguments.
        assertEquals(url, shadowOf(inner).getLastLoadedUrl());

        // the page's script call, made on the object registered under its name
        ((WebJsBridge) shadowOf(inner).getJavascriptInterface("DRQFQ")).openInnerWeb("https://example.org/next", "");
        // Runs the page switch that openInnerWeb posts to the main thread before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QfqCommonWebActivity.class.getName(), started.getComponent().getClassName());
        // The new page's URL travels under the same extra key the fragment reads its own URL from.
        assertEquals("https://example.org/next", started.getStringExtra("ext_webView_from_url"));
    }
}
