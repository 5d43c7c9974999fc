package ad.video.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ad.support.NotificationBus;
import ads.config.AdSdkManager;
import app.client.sdk.tool.model.deliver.QfqDownloadModel;
import app.client.sdk.tool.service.QfqDownloadApkService;
import host.sdk.core.tool.model.deliver.QfqPopWindowModel;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqWebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.QfqX5WebViewActivity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop.QfqPopActivity;

/** Where the page bridges (QFQ, QFQ2019) send the user: pages, dialogs, downloads, other apps. */
public class AppRouter {

    public static void openWebView(Activity activity, String url, String title, String memberId) {
        openPage(activity, QfqWebViewActivity.class, url, titleConfig(title));
    }

    public static void openX5WebView(Activity activity, String url, String title, String memberId) {
        openPage(activity, QfqX5WebViewActivity.class, url, titleConfig(title));
    }

    /**
     * Type 0 (the account, cash-out and game pages) and type 1 open the X5 page with the page
     * config {@code extra}, whose page has the wallet bridge; type 2 hands the URL to the system browser.
     */
    public static void openWebViewByType(int type, String url, String extra, Activity activity) {
        if (type == 0 || type == 1) {
            openPage(activity, QfqX5WebViewActivity.class, url, extra);
        } else if (type == 2 && activity != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE));
                } catch (ActivityNotFoundException e) {
                    // no browser installed: nothing opens
                }
            }
        }
    }

    static void openPage(Activity activity, Class<? extends Activity> page, String url, String pageConfig) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, page);
        intent.putExtra("ext_webView_from_url", url);
        if (!TextUtils.isEmpty(pageConfig)) {
            intent.putExtra("ext_webView_pageconfig", pageConfig);
        }
        intent.putExtra("fromweb", true);
        activity.startActivity(intent);
    }

    static String titleConfig(String title) {
        try {
            JSONObject toolbar = new JSONObject().put("title", title == null ? "" : title);
            JSONObject buttons = new JSONObject().put("hasBack", true).put("hasClose", true);
            return new JSONObject().put("toolbar", toolbar).put("buttonInfo", buttons).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A dialog with a title and a text, closed by its button. */
    public static void openPopWindow(int type, String title, Activity activity, String content) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", null)
                .show());
    }

    /** Closes the pop-up window page with this id. */
    public static void closeNotificationPopup(String dialogId) {
        if (!TextUtils.isEmpty(dialogId)) {
            NotificationBus.getInstance().post("notification_popwindow_finish" + RequestSigner.md5Hex(dialogId), "close");
        }
    }

    public static void cancelNotificationPopup(String popupId) {
        closeNotificationPopup(popupId);
    }

    /**
     * Opens the pop-up ad window for the given ad; {@link #cancelNotificationPopup} with the same id
     * closes it.
     */
    public static void openPopAdWindow(Activity activity, String apkSign) {
        if (activity == null || TextUtils.isEmpty(apkSign)) {
            return;
        }
        QfqPopWindowModel model = new QfqPopWindowModel();
        model.adCode = apkSign;
        model.fromUrl = apkSign;
        Intent intent = new Intent(activity, QfqPopActivity.class);
        intent.putExtra("ext_popwindow_model", model);
        activity.startActivity(intent);
    }

    /** True when the ad config asks to confirm before an ad pop-up. */
    public static boolean canShowAdPopup() {
        return AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() > 0;
    }

    /** Installed app by package name, or an app that answers the scheme URL. */
    public static boolean isAppInstalled(Activity activity, String packageNameOrScheme, String memberId) {
        if (activity == null || TextUtils.isEmpty(packageNameOrScheme)) {
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        if (packageNameOrScheme.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNameOrScheme));
            return intent.resolveActivity(pm) != null;
        }
        try {
            pm.getPackageInfo(packageNameOrScheme, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs the content with the publisher key, as requests to the server are signed. */
    public static String getLinkKey(String content) {
        String key = AdSdkManager.getInstance().getPublisherKey();
        return RequestSigner.md5Hex((content == null ? "" : content) + (key == null ? "" : key));
    }

    public static String getCurrentModelId() {
        return AdSdkManager.getInstance().getUserId();
    }

    public static String getUserToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    public static void startAppDownload(Activity activity, String url, String apkName, String appName, String appLogo) {
        QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(url, apkName, appName, appLogo, 0));
    }

    /** Plug-in pages are not part of this app: nothing opens. */
    public static void handleDownloadRequest(Activity activity, String pluginType) {
    }

    /** Third-party pages (Douyin) are not part of this app: nothing opens. */
    public static void noopLaunch(Activity activity, String activityName) {
    }

    /** Third-party pages are not part of this app: nothing opens. */
    public static void openNothing(Activity activity, String activityName) {
    }
}
