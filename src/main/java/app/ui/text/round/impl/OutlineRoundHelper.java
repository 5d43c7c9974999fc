/*
 * Rounds a view's corners with the platform outline, for API 21 and up. beginDraw turns on
 * clipping to the outline. endDraw installs a provider that describes a rounded rectangle the size
 * of the view with the current radius. The provider reads the size and radius only when the
 * outline is requested, so no size bookkeeping is kept here.
 */
package app.ui.text.round.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class OutlineRoundHelper extends RoundHelperBase {

    public OutlineRoundHelper(View view, Context context, AttributeSet attrs, int[] attr, int defStyle) {
        super(view, context, attrs, attr, defStyle);
        outlineDouble(0.19184896526136863, 0.1602356781603298, -2121868472);
    }

    @TargetApi(21)
    @Override
    public void beginDraw(Canvas canvas) {
        view.setClipToOutline(true);
    }

    @TargetApi(21)
    @Override
    public void endDraw(Canvas canvas) {
        // A new provider is set on every endDraw, that is, after each draw, so a radius changed
        // through setRadius is used the next time the view rebuilds its outline.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The qualified field is used because the parameter named view shadows it. For
                // example, a 200x100 view with radius 12 gives a rectangle from 0,0 to 200,100
                // with 12 px corners.
                outline.setRoundRect(0, 0, OutlineRoundHelper.this.view.getWidth(), OutlineRoundHelper.this.view.getHeight(), radius);
            }
        });
        outlineFloat();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Nothing to do; the outline reads the view size when it is requested.
    }

    public static float outlineFloat() {
        return 0.86616087F;
    }

    public static double outlineDouble(double ignored, double ignored2, int ignored3) {
        return 0.6416576841000599;
    }
}
