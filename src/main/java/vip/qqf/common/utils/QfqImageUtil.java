package vip.qqf.common.utils;

import android.widget.ImageView;

import vip.qqf.common.loader.QfqImageLoader;

/**
 * Static image loading through the host's {@link QfqImageLoader}, set at app start. Without one,
 * resource images are still set and network images show their error placeholder.
 */
public class QfqImageUtil {
    private static QfqImageLoader loader;

    public static void setImageLoader(QfqImageLoader imageLoader) {
        loader = imageLoader;
    }

    public static void load(ImageView view, int resId) {
        if (loader != null) {
            loader.load(view, resId);
        } else {
            view.setImageResource(resId);
        }
    }

    public static void load(ImageView view, String url, int width, int height, int fallbackResId, int errorResId) {
        if (loader != null) {
            loader.load(view, url, width, height, fallbackResId, errorResId);
        } else if (errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }
}
