package app.ui.text.round.impl;

import android.graphics.Canvas;

/**
 * This interface defines how the rounding is done on each version
 */
public interface RoundShape {
    /**
     * Called from onSizeChanged to let the implementation know about the new view size
     */
	void onSizeChanged(int w, int h, int oldw, int oldh);
    /**
     * Begins drawing with rounded corners.
     */
	void beginDraw(Canvas canvas);
    /**
     * Ends drawing with rounded corners.
     */
	void endDraw(Canvas canvas);
    /**
     * Update radius to round view
     */
    void setRadius(float radius);

}
