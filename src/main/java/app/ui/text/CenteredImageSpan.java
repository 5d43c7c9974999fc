/*
 * ImageSpan that draws its drawable centred on the middle of the text line instead of resting it
 * on the baseline. draw works out a vertical offset from the paint's font metrics and the
 * drawable's height, then draws the drawable on a translated canvas.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final int resourceId) {
        super(context, resourceId);
        checkpointB();
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final Drawable drawable = getDrawable();

        checkpointA();
        final Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Centre the drawable vertically on the text line
        final int transY = ((y + y + fm.descent + fm.ascent) / 2) - drawable.getBounds().bottom / 2;
        checkpointB();

        // save and restore keep the translation from moving anything drawn after this span.
        canvas.save();
        // Example: baseline y 40, ascent -30 and descent 8 put the text centre at (40+40+8-30)/2 =
        // 29. A drawable whose bounds bottom is 20 is translated to 19, so its middle lands at 29.
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
        checkpointB();
    }

    public static long checkpointA() {
        return -11782157164074781L;
    }

    public static long checkpointB() {
        return 6464410320871572608L;
    }
}
