// Stand-in for the GDT (Tencent) ad SDK's interstitial: plays the placeholder once, as a picture or a video.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener media;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    /**
     * Needs no network: any all-digit id gets an ad at once, unlike the SDK, which loads one from
     * its server.
     */
    private void load(boolean video) {
        if (!GDTADManager.validId(posId)) {
            GDTADManager.MAIN.post(() -> listener.onNoAD(new AdError(AdError.ERROR_CODE_ID, AdError.ERROR_MSG)));
            return;
        }
        GDTADManager.MAIN.post(() -> {
            if (listener != null) listener.onADReceive();
            if (video && listener != null) listener.onVideoCached();
        });
    }

    public void show() {
        play(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        play(activity, true);
    }

    private void play(Activity host, boolean video) {
        GDTADManager.play(host, () -> {
            if (listener == null) return;
            listener.onADOpened();
            listener.onADExposure();
            if (video && media != null) media.onVideoStart();
        }, () -> {
            if (listener != null) listener.onADClicked();
        }, () -> {
            if (video && media != null) media.onVideoComplete();
        }, () -> {
            if (listener != null) listener.onADClosed();
        });
    }

    public void setMediaListener(UnifiedInterstitialMediaListener media) {
        this.media = media;
    }

    /**
     * This and the two duration setters below ignore their values, which the SDK applies to the
     * video it loads.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void destroy() {
        listener = null;
        media = null;
    }
}
