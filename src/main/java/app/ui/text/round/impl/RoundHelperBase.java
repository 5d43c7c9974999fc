/*
 * Holds the view and corner radius shared by both rounding helpers. The constructor stores the
 * view and then reads the starting radius from the styled attributes, falling back to a default in
 * dp. setRadius here only stores the value, and subclasses that cache geometry override it.
 */
package app.ui.text.round.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ad.video.core.DisplayUtil;

public abstract class RoundHelperBase implements RoundShape {
    // Default corner radius in dp
    public static float DEFAULT_RADIUS = 4;

    public float radius = 0;
    public View view;

    public RoundHelperBase(View view, Context context, AttributeSet attrs, int[] attr, int defStyle) {
        tagInt("Esunf");
        seedSmallFloat();
        this.view = view;
        readAttributes(context, attrs, attr, defStyle);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int[] attr, int defStyle) {
        // defStyle is used below as an index into this attr array, not as a style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, attr);
        seedSmallFloat();

        // getDimension returns pixels, so the 4 dp fallback is converted to pixels with
        // DisplayUtil.dip2px.
        radius = a.getDimension(defStyle, DisplayUtil.dip2px(context, DEFAULT_RADIUS));
        seedFloat();

        // The TypedArray is recycled after its one read and must not be used again.
        a.recycle();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        seedFloat();
    }

    public static float seedFloat() {
        return 0.004079163F;
    }

    public static float seedSmallFloat() {
        return 0.00051283836F;
    }

    public static int tagInt(String ignored) {
        return 1873825809;
    }
}
