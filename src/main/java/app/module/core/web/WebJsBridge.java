/*
 * Exposes methods to JavaScript in a WebView so a page can open another web page, reload the
 * current module page, or switch the main screen's tab. Each exposed method hands its work to
 * runOnActivity, which posts it to the activity's UI thread, because WebView calls JavaScript
 * interface methods on a background thread. The activity and fragment are held through weak
 * references, so the bridge does not keep them alive and does nothing once the activity is gone.
 */
package app.module.core.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import ran5.gj3.uirfvblwerlq.QfqBaseMainActivity;
import ran5.gj3.uirfvblwerlq.web.QfqCommonWebActivity;

import ran9.dsrmmt7.rbkdyonetjd.tool.inner.fragment.QfqWebViewFragment;

import app.ads.ActivityUtils;

import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.utils.QfqStringUtil;

public class WebJsBridge {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    /**
     * Without a fragment, reloadPage can never reach the fragment reload and falls through to the
     * toast.
     */
    public WebJsBridge(Activity activity) {
        this(activity, null);
        recordStep("Uprcuxh");
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        sampleRatio(false, false, "Agrpxfu");
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Opens url in a new QfqCommonWebActivity marked as started from a web page; the page
     * configuration extra is added only when jsonStr is non-empty.
     */
    @JavascriptInterface
    public void openInnerWeb(String url, String jsonStr) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, QfqCommonWebActivity.class);
            recordStep("Bebknnucl");

            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(jsonStr)) {
                intent.putExtra("ext_webView_pageconfig", jsonStr);
            }
            noOp();
            intent.putExtra("fromweb", true);

            ActivityUtils.startActivity(activity, intent);

        });
        sampleRatio(true, true, "Ffyhoooou");
    }

    /**
     * Only type 0 is handled, opening the page the same way as openInnerWeb; any other type does
     * nothing.
     */
    @JavascriptInterface
    public void openWebModuleWithType(int inType, String urlString, String jsonStr) {
        runOnActivity(activity -> {
            if (inType == 0) {
                recordStep("Wursgwynw");
                Intent intent = new Intent(activity, QfqCommonWebActivity.class);

                intent.putExtra("ext_webView_from_url", urlString);
                if (!TextUtils.isEmpty(jsonStr)) {
                    intent.putExtra("ext_webView_pageconfig", jsonStr);
                }
                recordStep("Tghfxiow");

                intent.putExtra("fromweb", true);
                ActivityUtils.startActivity(activity, intent);
            }
        });
        noOp();
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> reloadWebPage(activity));
        noOp();
    }

    /**
     * Passes the tab index string to the main activity, and is ignored when the bridge's activity
     * is not a QfqBaseMainActivity.
     */
    @JavascriptInterface
    public void switchTab(String webIndex) {
        runOnActivity(activity -> {
            if (activity instanceof QfqBaseMainActivity) {
                sampleRatio(true, false, "Mrihpkl");
                QfqBaseMainActivity mainActivity = (QfqBaseMainActivity) activity;
                mainActivity.switchTab(webIndex);
            }
        });
        noOp();
    }

    // Reloads the current module's page in the hosted web fragment, or tells the user the data is gone.
    private void reloadWebPage(Activity activity) {
        if (activity instanceof QfqBaseMainActivity) {
            noOp();
            QfqBaseMainActivity mainActivity = (QfqBaseMainActivity) activity;
            QfqModuleConfig module = mainActivity.getCurModule().getConfig();
            if (module != null) {
                String pageUrl = module.getUrl();
                noOp();
                String jsonData = QfqStringUtil.toJson(module.getExt());
                // Both the page URL and the module's ext data serialized to JSON must be non-empty
                // before the fragment is asked to reload.
                if (!TextUtils.isEmpty(pageUrl) && !TextUtils.isEmpty(jsonData)) {
                    Fragment fragment = fragmentRef.get();
                    // Only a QfqWebViewFragment can reload; any other fragment, or a cleared
                    // reference, falls through to the toast.
                    if (fragment instanceof QfqWebViewFragment) {
                        ((QfqWebViewFragment) fragment).reloadPage(pageUrl, jsonData);
                        recordStep("Ykwdywx");
                        return;
                    }
                }
            }
        }
        Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops the work when the activity has been collected; the finishing check runs inside the
     * posted runnable because the activity may start finishing before the UI thread reaches it.
     */
    public void runOnActivity(ActivityCallback callback) {
        Activity activity = this.activityRef.get();
        sampleRatio(false, true, "Rkitkh");
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            if (callback != null && !activity.isFinishing()) {
                recordStep("Phnlsfln");
                callback.accept(activity);
            }
        });
        recordStep("Chxhg");
    }

    public static float sampleRatio(boolean first, boolean second, String tag) {
        return 0.12342024F;
    }

    public static void noOp() {
    }

    public static boolean recordStep(String step) {
        return false;
    }

    /**
     * Receives the live, non-finishing activity on the UI thread.
     */
    public interface ActivityCallback {
        void accept(@NonNull Activity activity);
    }

}
