// Stand-in for the GDT (Tencent) ad SDK's self-rendered ad: a single picture ad reading "Ad", with no image to fetch.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.managers.GDTADManager;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    /** A single picture ad, shown without loading an image. */
    static final int PATTERN_PICTURE = 4;
    private final Context context;
    private NativeADEventListener listener;

    NativeUnifiedADData(Context context) {
        this.context = context;
    }

    public int getAdPatternType() {
        return PATTERN_PICTURE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad";
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    /** No picture: the caller keeps its own size. */
    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(view -> {
                if (listener != null) listener.onADClicked();
            });
        }
        GDTADManager.whenShown(container, () -> {
            if (listener != null) listener.onADExposed();
        });
    }

    /** The placeholder in the media view; a tap on it is a video click. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener media) {
        View ad = GDTADManager.placeholder(context, media::onVideoClicked, null);
        mediaView.removeAllViews();
        mediaView.addView(ad);
        GDTADManager.whenShown(ad, media::onVideoStart);
    }

    public void destroy() {
        listener = null;
    }
}
