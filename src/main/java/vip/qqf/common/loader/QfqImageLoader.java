/*
 * Declares the image loading the host implements: fill an ImageView from a resource, a drawable or
 * a URL, or fetch a URL ahead of use.
 */
package vip.qqf.common.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image loading that the host provides.
 */
public interface QfqImageLoader {
    void load(ImageView view, int resId);

    void load(ImageView view, Drawable drawable);

    void load(ImageView view, String url, int resizeToWidth, int resizeToHeight, int fallbackImageResId, int errorPlaceholderId);

    void preload(Context context, String url, int maxSize);
}
