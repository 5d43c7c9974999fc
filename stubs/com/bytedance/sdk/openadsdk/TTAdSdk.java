// Stand-in for the Pangle ad SDK (not served by any registry): no network, one placeholder ad per load.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTAdSdk {
    // MAIN and the static helpers below are the stand-in's own; the mediation stand-in (com.bytedance.msdk) uses them too.
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final long PLAY_MS = 3000;
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Always succeeds; the mediation SDK calls it too when it starts (callback null then). */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (manager == null) manager = new TTAdManager();
        if (callback != null) MAIN.post(callback::success);
    }

    /** Null until init has run. */
    public static TTAdManager getAdManager() {
        return manager;
    }

    public static boolean validId(String codeId) {
        return codeId != null && codeId.matches("\\d+");
    }

    /** The placeholder ad: a solid box with the word "Ad"; a tap runs click and the "×" runs close, each when given. */
    public static FrameLayout placeholder(Context context, Runnable click, Runnable close) {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(0xFFB0BEC5);
        box.setMinimumHeight(160);
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextSize(24);
        word.setTextColor(0xFF263238);
        box.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (click != null) box.setOnClickListener(v -> click.run());
        if (close != null) box.addView(closeButton(context, close), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return box;
    }

    public static TextView closeButton(Context context, Runnable close) {
        TextView x = new TextView(context);
        x.setText("×");
        x.setTextSize(20);
        x.setPadding(24, 8, 24, 8);
        x.setTextColor(0xFF263238);
        x.setOnClickListener(v -> close.run());
        return x;
    }

    /** Runs shown once the view is on screen. */
    public static void whenShown(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A full-screen ad: shown at once; after PLAY_MS ended runs, then closed; the "×" closes it early. */
    public static void play(Activity activity, Runnable shown, Runnable click, Runnable ended, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        boolean[] done = {false};
        Runnable close = () -> {
            if (done[0]) return;
            done[0] = true;
            dialog.dismiss();
            closed.run();
        };
        dialog.setContentView(placeholder(activity, click, close));
        dialog.show();
        MAIN.post(shown);
        MAIN.postDelayed(() -> {
            if (done[0]) return;
            ended.run();
            close.run();
        }, PLAY_MS);
    }
}
