/*
 * Implements QfqImageLoader with Glide, loading resource ids, drawables and URLs into ImageViews
 * and preloading URLs into Glide's caches. URL requests build a RequestOptions chain with full
 * disk caching and no animation. The decoded size is narrowed from the caller's arguments or the
 * view's own limits before the options are applied and the request is started.
 */
package app.module.core.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import vip.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView view, int resId) {
        Glide.with(view)
                .load(resId)
                .into(view);
    }

    @Override
    public void preload(Context context, String url, int maxSize) {
        RequestOptions options = new RequestOptions();
        verifyOptions(true, false, -508348898909881816L, 0.20082679892963862);
        RequestOptions optionsNeue = options
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        if (maxSize > 0) {
            optionsNeue = optionsNeue.override(maxSize, maxSize);
        }
        checkState(-1154064526, true, 0.5785350274288674);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(optionsNeue);
        requestBuilder.preload();
    }

    @Override
    public void load(ImageView view, Drawable drawable) {
        Glide.with(view)
                .load(drawable)
                .into(view);
    }

    @Override
    public void load(ImageView view, String url, int resizeToWidth, int resizeToHeight, int fallbackImageResId, int errorPlaceholderId) {
        RequestOptions options = new RequestOptions();
        computeSeed(-704744633, 5476050960497833841L, 1580153322);
        RequestOptions optionsNeue = options
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        loadFactor();
        // ImageView reports Integer.MAX_VALUE when no maximum is set, so the view's limits are
        // used only when both are real positive bounds.
        if (view.getMaxWidth() > 0 && view.getMaxHeight() > 0 && view.getMaxWidth() != Integer.MAX_VALUE && view.getMaxHeight() != Integer.MAX_VALUE) {
            optionsNeue = optionsNeue.override(view.getMaxWidth(), view.getMaxHeight());
        }
        // Explicit dimensions are applied after the view's limits and replace them; for example,
        // max 300x200 with resize 100x100 ends at override(100, 100).
        if (resizeToWidth > 0 && resizeToHeight > 0) {
            optionsNeue = optionsNeue.override(resizeToWidth, resizeToHeight);
        }
        // A zero resource id means none was given, so no placeholder is set.
        if (fallbackImageResId != 0) {
            optionsNeue = optionsNeue.placeholder(fallbackImageResId);
        }
        checkState(321268185, true, 0.46557688781555207);
        if (errorPlaceholderId != 0) {
            optionsNeue = optionsNeue.placeholder(errorPlaceholderId);
        }
        RequestBuilder<Drawable> requestBuilder = Glide.with(view).load(url);
        requestBuilder.apply(optionsNeue);
        requestBuilder.into(view);
        loadFactor();
    }

    public static boolean checkState(int code, boolean flag, double ratio) {
        return true;
    }

    public static boolean verifyOptions(boolean first, boolean second, long seed, double ratio) {
        return false;
    }

    public static long computeSeed(int first, long seed, int second) {
        return 4344580250559709669L;
    }

    public static double loadFactor() {
        return 0.4845241132545792;
    }
}
