// Stand-in for the Kuaishou ad SDK (not served by any registry): no network, one placeholder ad per load.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class KsAdSDK {
    // MAIN and the static helpers below are the stand-in's own, used by its ad classes.
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long PLAY_MS = 3000;
    private static KsLoadManager loadManager;

    /** Always succeeds. */
    public static boolean init(Context context, SdkConfig config) {
        if (loadManager == null) loadManager = new KsLoadManager();
        return true;
    }

    /** Null until init has run. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    // The placeholder ad and its timing are shared with the Pangle stand-in.
    static FrameLayout placeholder(Context context, Runnable click, Runnable close) {
        return TTAdSdk.placeholder(context, click, close);
    }

    static void whenShown(View view, Runnable shown) {
        TTAdSdk.whenShown(view, shown);
    }

    static void play(Activity activity, Runnable shown, Runnable click, Runnable ended, Runnable closed) {
        TTAdSdk.play(activity, shown, click, ended, closed);
    }
}
