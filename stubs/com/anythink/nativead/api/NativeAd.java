// Stand-in for the TopOn ad SDK's native ad: the renderer's view (or the placeholder) with a "×" to close it.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private ATNativeEventExListener listener;
    private ATNativeDislikeListener dislike;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislike) {
        this.dislike = dislike;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View content = renderer.createView(context, info.getNetworkFirmId());
        // The renderer gets a new CustomNativeAd with fixed title and text, not content from a
        // served ad.
        renderer.renderAdView(content, new CustomNativeAd());
        view.removeAllViews();
        view.addView(content);
    }

    /** Taps on clickViews (the whole view when null) are clicks; the "×" is the close button. */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        Runnable click = () -> {
            if (listener != null) listener.onAdClicked(view, info);
        };
        Runnable close = () -> {
            if (dislike != null) dislike.onAdCloseButtonClick(view, info);
        };
        // When the renderer drew nothing, the placeholder fills the view, and the stub adds its
        // own "×" as the close button.
        if (view.getChildCount() == 0) view.addView(ATSDK.placeholder(context, null, null));
        view.addView(ATSDK.closeButton(context, close),
                closeParams != null ? closeParams : new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (clickViews == null) view.setOnClickListener(v -> click.run());
        else for (View v : clickViews) v.setOnClickListener(x -> click.run());
        ATSDK.whenShown(view, () -> {
            if (listener != null) listener.onAdImpressed(view, info);
        });
    }
}
