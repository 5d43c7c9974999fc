// Stand-in for the GDT (Tencent) ad SDK's banner view: holds the placeholder; its "×" closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Fills the banner at once with the local placeholder instead of fetching an ad from the SDK's
     * server; only all-digit ids get one.
     */
    public void loadAD() {
        if (!GDTADManager.validId(posId)) {
            GDTADManager.MAIN.post(() -> listener.onNoAD(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        removeAllViews();
        View ad = GDTADManager.placeholder(getContext(), () -> listener.onADClicked(), () -> {
            removeAllViews();
            listener.onADClosed();
        });
        addView(ad);
        GDTADManager.MAIN.post(() -> listener.onADReceive());
        GDTADManager.whenShown(ad, () -> listener.onADExposure());
    }

    public void destroy() {
        removeAllViews();
    }
}
