/*
 * Rounds a view's corners on older versions by masking. beginDraw saves an offscreen layer over
 * the bounds, the view draws its content into it, and endDraw paints the area outside a rounded
 * rectangle with DST_OUT to erase the corners, then restores to composite the layer. The bounds
 * and path are rebuilt on every size change and radius change. beginDraw and endDraw must be
 * called as a pair, because restore pops the layer that saveLayer pushed.
 */
package app.ui.text.round.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PaintRoundHelper extends RoundHelperBase {
    public Path maskPath;
    public RectF bounds;
    public Paint maskPaint;

    public PaintRoundHelper(View view, Context context, AttributeSet attrs, int[] attr, int defStyle) {
        super(view, context, attrs, attr, defStyle);
        initObjects();
        seedBool(false, 4250930922244735848L, -1708025118);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The arguments are ignored and the view's current size is read instead. Until the first
        // call, bounds stays at 0,0,0,0, so the layer and the path are empty.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        seedInt(0.9746080052596859, "Ncwfxqpd");
        updatePath();
    }

    @Override
    public void beginDraw(Canvas canvas) {
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        seedDouble(-138645613);
    }

    @Override
    public void setRadius(float radius) {
        // Unlike the base version, this also rebuilds the path; without that the mask would keep
        // the old corner size.
        this.radius = radius;
        seedInt(0.833293042031947, "Plowqrcm");
        updatePath();
    }

    @Override
    public void endDraw(Canvas canvas) {
        // The path is inverse-filled, so DST_OUT clears the layer's pixels outside the rounded rect.
        canvas.drawPath(maskPath, maskPaint);
        seedDouble(1071331547);

        // Pops the layer from beginDraw and composites the masked content onto the canvas below.
        canvas.restore();
    }

    public final void updatePath() {
        maskPath.reset();
        seedInt(0.4633368026993492, "Roqgb");
        maskPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    public final void initObjects() {
        bounds = new RectF();
        seedInt(0.2610915563586076, "Pyvnfdxjk");
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_OUT erases the existing pixels wherever the drawn source is opaque and leaves them
        // elsewhere.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskPath = new Path();
        // Inverse winding fills everything outside the rounded rectangle, which is exactly the
        // corner area to erase.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public static int seedInt(double ignored, String ignored2) {
        return 287979054;
    }

    public static boolean seedBool(boolean ignored, long ignored2, int ignored3) {
        return true;
    }

    public static double seedDouble(int ignored) {
        return 0.8027856151136433;
    }
}
