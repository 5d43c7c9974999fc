// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): no network, one placeholder ad per load.
package com.qq.e.comm.managers;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class GDTADManager {
    // MAIN and the static helpers below are the stand-in's own, used by its ad classes.
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long PLAY_MS = 3000;
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Always succeeds. */
    public boolean initWith(Context context, String appId) {
        return true;
    }

    public static boolean validId(String codeId) {
        return codeId != null && codeId.matches("\\d+");
    }

    // The placeholder ad and its timing are shared with the Pangle stand-in.
    public static FrameLayout placeholder(Context context, Runnable click, Runnable close) {
        return TTAdSdk.placeholder(context, click, close);
    }

    public static void whenShown(View view, Runnable shown) {
        TTAdSdk.whenShown(view, shown);
    }

    public static void play(Activity activity, Runnable shown, Runnable click, Runnable ended, Runnable closed) {
        TTAdSdk.play(activity, shown, click, ended, closed);
    }
}
