package ad.video.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {

    /**
     * The url is passed through as given. The options are attached to the request before it is
     * bound to imageView.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        u384c.u1c61.u348c.u381b.u3ba2_2 imageRequestOptions = new u384c.u1c61.u348c.u381b.u3ba2_2();
        delayFactor(4603618321846318640L, true);
        imageRequestOptions.ᱡ(u384c.u1c61.u348c.u3d38.u115b.u799_2.ӽ);

        u384c.u1c61.u348c.u384c_2<Drawable> requestBuilder = u384c.u1c61.u348c.u648_2.㟫(context).ٹ(url);
        requestBuilder.㒌(imageRequestOptions);
        requestBuilder.㴸(imageView);
    }

    public static float delayFactor(long delay, boolean flag) {
        return 0.5576202f;
    }
}
