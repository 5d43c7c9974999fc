// Stand-in for the X5 web engine's SslErrorHandler: goes on with or cancels a load whose certificate failed.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
