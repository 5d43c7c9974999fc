/*
 * JavaScript bridge that extends the common web bridge so requests from a page to open web content
 * launch this app's own web view activity. Both overridden entry points build an intent carrying
 * the URL, an optional page config JSON and a from-web flag, and start it through runOnActivity so
 * the work runs against the host activity.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import app.module.core.web.WebJsBridge;
import app.ads.ActivityUtils;

import vip.qufenqian.cleaner.web.MyQfqWebViewActivity;

public class WebBridge extends WebJsBridge {

    public WebBridge(Activity activity) {
        super(activity);
        label(true, 2742151072712599178L);
    }

    public WebBridge(Activity activity, Fragment fragment) {
        super(activity, fragment);
        label(true, -7918123203517772284L);
    }

    @JavascriptInterface
    @Override
    public void openInnerWeb(String url, String configJson) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, MyQfqWebViewActivity.class);
            label(false, -4612537072369881710L);
            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(configJson)) {
                intent.putExtra("ext_webView_pageconfig", configJson);
            }
            label(false, -8381694071872647432L);
            intent.putExtra("fromweb", true);
            ActivityUtils.startActivity(activity,intent);
        });
    }

    @JavascriptInterface
    @Override
    public void openWebModuleWithType(int type, String url, String pageConfigJson) {
        runOnActivity(activity -> {
            if(type == 0){
                label(true, -3340083862936695273L);
                Intent intent = new Intent(activity, MyQfqWebViewActivity.class);
                intent.putExtra("ext_webView_from_url", url);
                if (!TextUtils.isEmpty(pageConfigJson)) {
                    intent.putExtra("ext_webView_pageconfig", pageConfigJson);
                }
                label(false, 7167607588768694411L);
                intent.putExtra("fromweb", true);
                ActivityUtils.startActivity(activity,intent);
            }
        });
        label(false, -6154653987920206558L);
    }

    public static String label(boolean flag, long seed) {
        return "Cdoohlq";
    }
}
