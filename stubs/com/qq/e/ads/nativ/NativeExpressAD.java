// Stand-in for the GDT (Tencent) ad SDK's template ad loader: answers with one placeholder view.
package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public NativeExpressAD(Activity activity, ADSize size, String posId, NativeExpressADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Always answers with one view whatever count asks, unlike the SDK, which can return several;
     * the ADSize is not kept.
     */
    public void loadAD(int count) {
        if (!GDTADManager.validId(posId)) {
            GDTADManager.MAIN.post(() -> listener.onNoAD(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        GDTADManager.MAIN.post(() -> listener.onADLoaded(Collections.singletonList(new NativeExpressADView(activity, listener))));
    }
}
