/*
 * Clips the layout and its children to a rounded rectangle by giving the view an outline and
 * turning on outline clipping.
 */
package lib.ui.common.tool.view.round.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A FrameLayout whose content is clipped to corners rounded by 8 dp. */
public class GeneralRoundFrameLayout extends FrameLayout {

    public GeneralRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels, for example 24 px at density 3.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size each time the outline is requested, so the rounding
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
