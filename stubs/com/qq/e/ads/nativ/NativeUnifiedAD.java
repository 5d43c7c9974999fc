// Stand-in for the GDT (Tencent) ad SDK's self-rendered ad loader: answers with one placeholder ad.
package com.qq.e.ads.nativ;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class NativeUnifiedAD {
    private final Activity activity;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Activity activity, String posId, NativeADUnifiedListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /**
     * Always one ad whatever count asks, unlike the SDK, which can return several; the video
     * setters above are ignored.
     */
    public void loadData(int count) {
        if (!GDTADManager.validId(posId)) {
            GDTADManager.MAIN.post(() -> listener.onNoAD(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        GDTADManager.MAIN.post(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(activity))));
    }
}
