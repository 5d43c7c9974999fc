// Stand-in for the X5 web engine's DownloadListener; WebView hands on the system WebView's downloads to it.
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
