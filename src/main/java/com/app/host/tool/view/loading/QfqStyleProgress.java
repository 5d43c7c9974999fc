/*
 * Draws a 270-degree arc that spins while loading. Once a result status is set, it draws a full
 * circle with a tick or a cross that grows a little each frame. Each onDraw both paints and
 * advances the animation, so progress depends on frame count, not time. It asks for more frames
 * until the mark is complete.
 */
package com.app.host.tool.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading mark: a turning arc while loading, then a tick (success) or a cross (failure) drawn
 * stroke by stroke.
 */
public class QfqStyleProgress extends View {
    public enum Status { Loading, LoadSuccess, LoadFail }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private Status status = Status.Loading;
    private float angle;
    /** How much of the tick or cross is drawn, 0 to 1. */
    private float drawn;

    public QfqStyleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.WHITE);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        // Restarts the tick or cross from nothing on every status change.
        drawn = 0f;
        invalidate();
    }

    public void showSuccess() {
        setStatus(Status.LoadSuccess);
    }

    public void showFailure() {
        setStatus(Status.LoadFail);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by the stroke width so the stroke, centered on the box edge, is not cut off at
        // the view bounds.
        float pad = paint.getStrokeWidth();
        box.set(pad, pad, getWidth() - pad, getHeight() - pad);
        float w = box.width();
        float h = box.height();
        if (status == Status.Loading) {
            canvas.drawArc(box, angle, 270f, false, paint);
            // Advances 8 degrees per frame, so one full turn takes 45 frames.
            angle = (angle + 8f) % 360f;
        } else {
            canvas.drawArc(box, 0f, 360f, false, paint);
            // Adding 0.08 per frame reaches 1 on the 13th frame, since 12 steps give only 0.96.
            drawn = Math.min(1f, drawn + 0.08f);
            if (status == Status.LoadSuccess) {
                // The first stroke uses the first half of drawn and the second stroke the second
                // half. At drawn 0.4 the first is 0.8 done and the second is 0. At 0.8 the first
                // is full and the second is 0.6.
                line(canvas, box.left + w * 0.25f, box.top + h * 0.5f, box.left + w * 0.45f, box.top + h * 0.7f, Math.min(1f, drawn * 2f));
                line(canvas, box.left + w * 0.45f, box.top + h * 0.7f, box.left + w * 0.75f, box.top + h * 0.35f, Math.max(0f, drawn * 2f - 1f));
            } else {
                line(canvas, box.left + w * 0.3f, box.top + h * 0.3f, box.left + w * 0.7f, box.top + h * 0.7f, Math.min(1f, drawn * 2f));
                line(canvas, box.left + w * 0.7f, box.top + h * 0.3f, box.left + w * 0.3f, box.top + h * 0.7f, Math.max(0f, drawn * 2f - 1f));
            }
        }
        if (status == Status.Loading || drawn < 1f) {
            postInvalidateOnAnimation();
        }
    }

    private void line(Canvas canvas, float x0, float y0, float x1, float y1, float part) {
        // A zero part skips drawing, so the second stroke stays hidden until the first is
        // complete.
        if (part > 0f) {
            canvas.drawLine(x0, y0, x0 + (x1 - x0) * part, y0 + (y1 - y0) * part, paint);
        }
    }
}
