/*
 * Loads an image URL into an ImageView through Glide with a placeholder drawable, first skipping
 * contexts whose activity is already destroyed.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.sdk.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with rejects a destroyed activity, so the check runs first; any other exception
        // from building the request is printed and swallowed.
        if (isActivityDestroyed(context)) {
            return;
        }
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.shape_default_img_bg);
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url);
            builder.apply(requestOptions);
            builder.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context counts as destroyed; application and other non-activity contexts, and any
     * activity below API 17 where isDestroyed is absent, count as alive.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof FragmentActivity) {
            if (Build.VERSION.SDK_INT >= 17) {
                return ((FragmentActivity) context).isDestroyed();
            }
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= 17) {
                return ((Activity) context).isDestroyed();
            }
        }
        return false;
    }
}
