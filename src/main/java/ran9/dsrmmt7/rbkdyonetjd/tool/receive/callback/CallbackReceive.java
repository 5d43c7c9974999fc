package ran9.dsrmmt7.rbkdyonetjd.tool.receive.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.jsbridge2.JsBridge;
import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqBaseX5WebView;

/**
 * Local broadcasts that a web page waits for (download progress, WeChat share result, live
 * wallpaper set), each passed into the page as a call on its QFQ2019 object.
 */
public class CallbackReceive {
    private final QfqBaseX5WebView webView;
    private final JsBridge jsBridge;

    public CallbackReceive(QfqBaseX5WebView webView, JsBridge jsBridge) {
        this.webView = webView;
        this.jsBridge = jsBridge;
    }

    void runScript(final String script) {
        if (webView != null) {
            webView.post(() -> webView.loadUrl(script));
        }
    }

    static String quote(String value) {
        return value == null ? "''" : "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    /** qufenqian.sdk.ad:action_download_broad_cast: url, status, progress. */
    public class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            runScript("javascript:QFQ2019.onDownloadStatus(" + quote(intent.getStringExtra("url")) + ","
                    + intent.getIntExtra("status", 0) + "," + intent.getIntExtra("progress", 0) + ")");
        }
    }

    /** THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE: the share result code for the share the page asked for. */
    public class WxShareResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = jsBridge == null ? null : jsBridge.shareType;
            runScript("javascript:QFQ2019.onShareResult(" + quote(type) + "," + intent.getIntExtra("SHARE_RESULT", -1) + ")");
        }
    }

    /** WALLPAPER_OPEN_SUCCESS: the live wallpaper was set. */
    public class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            runScript("javascript:QFQ2019.onWallpaperSuccess()");
        }
    }
}
