// Stand-in for the Pangle ad SDK's template ad: render() makes the placeholder view; its "×" is the dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context context;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The activity is ignored; the "×" calls onSelected at once, without the Pangle SDK's dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Not a download ad. */
    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        View ad = TTAdSdk.placeholder(context, () -> {
            if (listener != null) listener.onAdClicked(view, 0);
        }, () -> {
            if (dislike != null) dislike.onSelected(0, "Not interested", false);
        });
        view = ad;
        TTAdSdk.MAIN.post(() -> {
            // Reports size 0 by 0, where the Pangle SDK gives the rendered size.
            if (listener != null) listener.onRenderSuccess(ad, 0, 0);
            TTAdSdk.whenShown(ad, () -> {
                if (listener != null) listener.onAdShow(ad, 0);
            });
        });
    }

    /** Takes the view off the screen and drops the listeners. */
    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        listener = null;
        dislike = null;
    }
}
