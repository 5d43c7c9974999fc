// Stand-in for the X5 web engine's WebChromeClient; WebView calls it from the system WebView's chrome client.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The file chooser of old systems, which call it without a WebView. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** false: no chooser was shown, and the page gets no files. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** What the page asked the chooser for (no member is read by the callers). */
    public abstract static class FileChooserParams {
    }
}
