// Stand-in for the X5 web engine's ValueCallback: the result handed back to a page (file chooser).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
