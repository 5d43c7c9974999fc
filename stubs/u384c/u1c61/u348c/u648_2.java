// Stand-in for the renamed Glide entry class (Glide): hands on to the real Glide on the class path.
package u384c.u1c61.u348c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class u648_2 {
    /** Glide.with(view). */
    public static Requests 䆍(ImageView view) {
        return new Requests(Glide.with(view));
    }

    /** Glide.with(context). */
    public static Requests 㟫(Context context) {
        return new Requests(Glide.with(context));
    }

    /** The renamed RequestManager: starts a request for one model. */
    public static final class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        /** load(url). */
        public u384c_2<Drawable> ٹ(String url) {
            return new u384c_2<>(manager.load(url));
        }

        /** load(resource id). */
        public u384c_2<Drawable> 㠛(int resId) {
            return new u384c_2<>(manager.load(resId));
        }

        /** load(drawable). */
        public u384c_2<Drawable> ۂ(Drawable drawable) {
            return new u384c_2<>(manager.load(drawable));
        }
    }
}
