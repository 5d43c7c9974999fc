/*
 * Loads an image from a URL into an ImageView through Glide, with Glide's automatic disk cache
 * strategy.
 */
package ad.video.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        RequestOptions imageRequestOptions = new RequestOptions();
        delayFactor(4603618321846318640L, true);
        imageRequestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Glide.with(context) ties the request to that context's lifecycle. into() starts an
        // asynchronous load and cancels any earlier Glide request on the same view.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        requestBuilder.apply(imageRequestOptions);
        requestBuilder.into(imageView);
    }

    public static float delayFactor(long delay, boolean flag) {
        return 0.5576202f;
    }
}
