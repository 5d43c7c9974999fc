package com.ads.core.dialog;

/**
 * Result of a rewarded or full-screen video: whether it ended well, and a message.
 */
public interface AppInstallChecker {
    void onResult(boolean ok, String msg);

    /** The video played to its end. */
    default void onComplete() {
    }
}
