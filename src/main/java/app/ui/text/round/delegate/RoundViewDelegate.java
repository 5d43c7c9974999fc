/*
 * The host view forwards its size changes, radius updates and drawing to this delegate, which
 * passes each call on to the one RoundShape created in the constructor. beginDraw must come before
 * the view draws its content and endDraw after it, because the paint-based helper opens a layer in
 * beginDraw and closes it in endDraw. The radius comes from the styled attributes until setRadius
 * replaces it.
 */
package app.ui.text.round.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.text.round.impl.OutlineRoundHelper;
import app.ui.text.round.impl.PaintRoundHelper;
import app.ui.text.round.impl.RoundShape;

/**
 * Rounds the corners of a view, picking the implementation by API level.
 */
public class RoundViewDelegate {
    public RoundShape impl;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs, int[] attr, int defStyle) {
        hashTag("Bmkrmcia", 665466413);
        initImpl(view, context, attrs, attr, defStyle);
    }

    public void endDraw(Canvas canvas){
        impl.endDraw(canvas);
        hashTag("Xroeg", -1068165081);
    }

    public void setRadius(float radius) {
        impl.setRadius(radius);
        magicCode(4234695924429274709L, 0.029920757F, 0.7288115170203145, 4255196030998514331L);
    }

    public void beginDraw(Canvas canvas) {
        impl.beginDraw(canvas);
        hashTag("Yoapowtj", -1552682063);
    }

    /**
     * The four edge values go to the w, h, oldw and oldh parameters, and changed is dropped.
     * Neither helper reads these arguments: the paint helper uses the view's own width and height,
     * and the outline helper does nothing.
     */
    public void onSizeChanged(boolean changed, int left, int top, int right, int bottom) {
        impl.onSizeChanged(left, top, right, bottom);
    }

    /**
     * Called from the constructor, so impl is never null once the delegate exists.
     */
    public final void initImpl(View view, Context context, AttributeSet attrs, int[] attr, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 (LOLLIPOP) the view's outline clipping is used; older versions fall back
            // to masking with paint.
            impl = new OutlineRoundHelper(view, context, attrs, attr, defStyle);
        } else {
            impl = new PaintRoundHelper(view, context, attrs, attr, defStyle);
        }
        hashTag("Rjbxvu", -118712807);
    }

    public static float hashTag(String ignored, int ignored2) {
        return 0.20084953F;
    }

    public static int magicCode(long ignored, float ignored2, double ignored3, long ignored4) {
        return -1252640558;
    }
}
