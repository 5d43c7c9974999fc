// Stand-in for the X5 web engine's WebResourceError: the system WebView's load error, as X5 clients see it.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();
}
