// Stand-in for the renamed Glide RequestOptions: hands on to the real Glide RequestOptions.
package u384c.u1c61.u348c.u381b;

import com.bumptech.glide.request.RequestOptions;

import u384c.u1c61.u348c.u3d38.u115b.u799_2;

public class u3ba2_2 {
    private RequestOptions options = new RequestOptions();

    public RequestOptions options() {
        return options;
    }

    /** skipMemoryCache(skip). */
    public u3ba2_2 ง(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public u3ba2_2 ᱡ(u799_2 strategy) {
        options = options.diskCacheStrategy(strategy.strategy());
        return this;
    }

    /** dontAnimate(). */
    public u3ba2_2 و() {
        options = options.dontAnimate();
        return this;
    }

    /** override(width, height). */
    public u3ba2_2 ᬊ(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** placeholder(resource id), which Glide also shows when a load fails and no error image is set. */
    public u3ba2_2 や(int resId) {
        options = options.placeholder(resId);
        return this;
    }
}
