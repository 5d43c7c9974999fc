/*
 * Builds a vertical view for the first ad of a self-ad reply and tells the listener about its
 * show, its clicks or the lack of an ad. Create it, set the listener, then call render. getAdView
 * returns the same container before and after rendering, and each render clears and refills it.
 * The listener must be set before render for onAdShow or onError to be heard, though clicks read
 * it at click time.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.own;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ad.video.core.AppRouter;
import ad.video.core.ImageLoader;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import mediation.ads.core.provider.listener.SelfFeedAdInteractionListener;

/**
 * The app's own feed ad: picture, title and description of the first ad of an "Ads/List" reply.
 * A click opens the ad's page.
 */
public class QfqSelfFeedAd {

    private final Activity activity;
    private final QfqRespSelfAd resp;
    private final int adWidth;
    private final LinearLayout adView;
    private SelfFeedAdInteractionListener listener;

    public QfqSelfFeedAd(Activity activity, QfqRespSelfAd resp, int adWidthPx) {
        this.activity = activity;
        this.resp = resp;
        this.adWidth = adWidthPx;
        this.adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getAdView() {
        return adView;
    }

    public void setAdInteractionListener(SelfFeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public SelfFeedAdInteractionListener getInteractionListener() {
        return listener;
    }

    /** Fills the view and reports the show, or an error when the reply holds no ad. */
    public void render() {
        // A null reply, null model or null list all take the same error path as an empty list.
        List<QfqRespSelfAd.SelfAd> ads = resp == null || resp.getModel() == null ? null : resp.getModel().getAdsList();
        if (ads == null || ads.isEmpty()) {
            if (listener != null) {
                // With no listener, a missing ad makes no report and the view stays empty.
                listener.onError(1000, "no own ad");
            }
            return;
        }
        final QfqRespSelfAd.SelfAd ad = ads.get(0);
        // Drops the views of an earlier render so repeated calls don't stack rows.
        adView.removeAllViews();
        if (!TextUtils.isEmpty(ad.imgUrl)) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = adWidth > 0 ? adWidth : LinearLayout.LayoutParams.MATCH_PARENT;
            // With a known width the image height is width / 1.78, about 16:9: 720 px wide gives
            // 720 / 1.78 = 404.49, cast down to 404 px. Without a positive width the image matches
            // the parent and wraps its content.
            adView.addView(image, new LinearLayout.LayoutParams(width, adWidth > 0 ? (int) (adWidth / 1.78f) : LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageLoader.loadImage(activity, image, ad.imgUrl);
        }
        TextView title = new TextView(activity);
        title.setText(ad.title);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        adView.addView(title);
        TextView desc = new TextView(activity);
        desc.setText(ad.desc);
        desc.setTextColor(Color.parseColor("#888888"));
        desc.setTextSize(13);
        adView.addView(desc);
        // The listener is read when the click happens, so one set after render still hears it; the
        // page opens only when clickUrl is non-empty.
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
            if (!TextUtils.isEmpty(ad.clickUrl)) {
                AppRouter.openWebViewByType(0, ad.clickUrl, null, activity);
            }
        });
        // Reported once the views are built, not when the image has finished loading.
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
