/*
 * Builds a plain vertical layout of two text views for a TopOn native ad and fills them with the
 * ad's title and description.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.CustomNativeAd;

/**
 * Makes the view of a TopOn native feed ad (title above description) and fills it.
 */
public class NativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {

    private final Activity activity;

    public NativeAdRenderer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Falls back to the renderer's activity when the SDK gives no context.
        LinearLayout root = new LinearLayout(context != null ? context : activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(root.getContext());
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(16);
        root.addView(title);
        TextView desc = new TextView(root.getContext());
        desc.setTextColor(Color.parseColor("#888888"));
        desc.setTextSize(13);
        root.addView(desc);
        return root;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        // Views not made by createView, or a missing ad, are left untouched.
        if (!(view instanceof LinearLayout) || ad == null) {
            return;
        }
        // Child 0 is the title and child 1 the description, in the order createView added them.
        LinearLayout root = (LinearLayout) view;
        ((TextView) root.getChildAt(0)).setText(ad.getTitle());
        ((TextView) root.getChildAt(1)).setText(ad.getDescriptionText());
    }
}
