// Stand-in for the renamed Glide RequestBuilder: hands on to the real Glide RequestBuilder.
package u384c.u1c61.u348c;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import u384c.u1c61.u348c.u381b.u3ba2_2;

public class u384c_2<T> {
    private RequestBuilder<T> builder;

    u384c_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** apply(options). */
    public u384c_2<T> 㒌(u3ba2_2 options) {
        builder = builder.apply(options.options());
        return this;
    }

    /** into(imageView). */
    public void 㴸(ImageView view) {
        builder.into(view);
    }

    /** preload(). */
    public void 㟫() {
        builder.preload();
    }
}
