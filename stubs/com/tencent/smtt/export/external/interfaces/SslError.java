// Stand-in for the X5 web engine's SslError: passed to WebViewClient.onReceivedSslError (no member is read).
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
