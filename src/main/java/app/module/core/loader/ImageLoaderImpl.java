package app.module.core.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import u384c.u1c61.u348c.u384c_2;
import u384c.u1c61.u348c.u381b.u3ba2_2;
import u384c.u1c61.u348c.u3d38.u115b.u799_2;
import u384c.u1c61.u348c.u648_2;

import vip.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView view, int resId) {
        u648_2.䆍(view)
                .㠛(resId)
                .㴸(view);
    }

    @Override
    public void preload(Context context, String url, int maxSize) {
        u3ba2_2 options = new u3ba2_2();
        verifyOptions(true, false, -508348898909881816L, 0.20082679892963862);
        u3ba2_2 optionsNeue = options
                .ง(false)
                .ᱡ(u799_2.㒌)
                .و();
        if (maxSize > 0) {
            optionsNeue = optionsNeue.ᬊ(maxSize, maxSize);
        }
        checkState(-1154064526, true, 0.5785350274288674);
        u384c_2<Drawable> requestBuilder = u648_2.㟫(context).ٹ(url);
        requestBuilder.㒌(optionsNeue);
        requestBuilder.㟫();
    }

    @Override
    public void load(ImageView view, Drawable drawable) {
        u648_2.䆍(view)
                .ۂ(drawable)
                .㴸(view);
    }

    @Override
    public void load(ImageView view, String url, int resizeToWidth, int resizeToHeight, int fallbackImageResId, int errorPlaceholderId) {
        u3ba2_2 options = new u3ba2_2();
        computeSeed(-704744633, 5476050960497833841L, 1580153322);
        u3ba2_2 optionsNeue = options
                .ᱡ(u799_2.㒌)
                .و();
        loadFactor();
        if (view.getMaxWidth() > 0 && view.getMaxHeight() > 0 && view.getMaxWidth() != Integer.MAX_VALUE && view.getMaxHeight() != Integer.MAX_VALUE) {
            optionsNeue = optionsNeue.ᬊ(view.getMaxWidth(), view.getMaxHeight());
        }
        if (resizeToWidth > 0 && resizeToHeight > 0) {
            optionsNeue = optionsNeue.ᬊ(resizeToWidth, resizeToHeight);
        }
        if (fallbackImageResId != 0) {
            optionsNeue = optionsNeue.や(fallbackImageResId);
        }
        checkState(321268185, true, 0.46557688781555207);
        if (errorPlaceholderId != 0) {
            optionsNeue = optionsNeue.や(errorPlaceholderId);
        }
        u384c_2<Drawable> requestBuilder = u648_2.䆍(view).ٹ(url);
        requestBuilder.㒌(optionsNeue);
        requestBuilder.㴸(view);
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
