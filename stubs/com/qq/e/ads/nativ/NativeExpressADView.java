// Stand-in for the GDT (Tencent) ad SDK's template ad view: render() puts the placeholder in; its "×" closes it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Shows the local placeholder at once, unlike the SDK's downloaded template, and never reports
     * onRenderFail.
     */
    public void render() {
        removeAllViews();
        View ad = GDTADManager.placeholder(getContext(), () -> listener.onADClicked(this), () -> {
            removeAllViews();
            listener.onADClosed(this);
        });
        addView(ad);
        GDTADManager.MAIN.post(() -> listener.onRenderSuccess(this));
        GDTADManager.whenShown(ad, () -> listener.onADExposure(this));
    }

    public void destroy() {
        removeAllViews();
    }
}
