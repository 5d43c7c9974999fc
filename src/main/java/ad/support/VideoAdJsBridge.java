/*
 * Builds javascript: URLs and loads them into a page's view, with one overload set for the X5 view
 * and one for the platform WebView. Each load is posted to the view's own queue, so callers on any
 * thread may use it; a null view is skipped.
 */
package ad.support;

import android.webkit.WebView;

import ran9.dsrmmt7.rbkdyonetjd.tool.view.QfqBaseX5WebView;

/** Tells a page how the video ad it asked for ended, as calls on its QFQ objects. */
public class VideoAdJsBridge {
    public static final String REWARD_CLOSE = "javascript:QFQ2019.rewardVideoCloseCallback()";
    public static final String VIDEO_ERROR = "javascript:QFQ.onVideoAdError()";

    public static String videoAdClose(String info) {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again. For example, it's becomes it\'s inside the quoted argument, and
        // null becomes ''.
        String arg = info == null ? "" : info.replace("\\", "\\\\").replace("'", "\\'");
        return "javascript:QFQ.onVideoAdClose('" + arg + "')";
    }

    public static void notifyRewardClose(QfqBaseX5WebView webView) {
        run(webView, REWARD_CLOSE);
    }

    public static void notifyVideoError(QfqBaseX5WebView webView) {
        run(webView, VIDEO_ERROR);
    }

    public static void notifyVideoAdClose(QfqBaseX5WebView webView, String info) {
        run(webView, videoAdClose(info));
    }

    public static void notifyRewardClose(WebView webView) {
        run(webView, REWARD_CLOSE);
    }

    public static void notifyVideoError(WebView webView) {
        run(webView, VIDEO_ERROR);
    }

    public static void notifyVideoAdClose(WebView webView, String info) {
        run(webView, videoAdClose(info));
    }

    static void run(QfqBaseX5WebView webView, String script) {
        if (webView != null) {
            webView.post(() -> webView.loadUrl(script));
        }
    }

    static void run(WebView webView, String script) {
        if (webView != null) {
            webView.post(() -> webView.loadUrl(script));
        }
    }
}
