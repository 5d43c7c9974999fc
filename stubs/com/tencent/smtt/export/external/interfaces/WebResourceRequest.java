// Stand-in for the X5 web engine's WebResourceRequest: the system WebView's request, as X5 clients see it.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    Map<String, String> getRequestHeaders();
}
