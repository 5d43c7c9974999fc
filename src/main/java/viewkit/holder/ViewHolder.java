package viewkit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ad.video.core.ImageLoader;

/**
 * Works on one child of a root view at a time: select it by id, then set its text or image.
 */
public class ViewHolder {

    private final View root;
    private View current;

    public ViewHolder(View root) {
        this.root = root;
    }

    public ViewHolder select(int id) {
        current = root == null ? null : root.findViewById(id);
        return this;
    }

    public ViewHolder setText(CharSequence text) {
        if (current instanceof TextView) {
            ((TextView) current).setText(text);
        }
        return this;
    }

    /** Loads the image at url into the selected ImageView (the app's loader does the caching). */
    public ViewHolder setImage(String url, boolean memCache, boolean fileCache) {
        if (current instanceof ImageView) {
            ImageLoader.loadImage(current.getContext(), (ImageView) current, url);
        }
        return this;
    }

    public ViewHolder showImage() {
        if (current != null) {
            current.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
