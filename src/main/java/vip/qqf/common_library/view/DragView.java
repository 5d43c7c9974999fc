/*
 * Draggable image view: once a move passes 20 px it follows the finger, clamped to the screen size
 * measured at construction. On release it snaps to the left or right screen edge, whichever half
 * it is in. A GIF drawable pauses while dragging and resumes on release or cancel, and a touch
 * that never dragged becomes a click.
 */
package vip.qqf.common_library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import pl.droidsonroids.gif.GifDrawable;

import vip.qqf.common.utils.QfqDensityUtil;

public class DragView extends AppCompatImageView {
    /**
     * Raw screen coordinates of the down event, or of the last point the view was moved to.
     */
    private float moveX;
    private float moveY;
    private boolean isDrag = false;
    /**
     * Screen size, measured once at construction; used as the drag bounds instead of the parent's
     * size.
     */
    private final int width;
    private final int height;

    private GifDrawable gifDrawable;

    public DragView(@NonNull Context context) {
        this(context, null);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width = QfqDensityUtil.getScreenWidth(context);
        height = QfqDensityUtil.getScreenHeight(context);
    }

    /**
     * Looks up the drawable lazily and caches it only if it is a GifDrawable. The cache is never
     * cleared, so a later drawable change is not picked up.
     */
    private GifDrawable getGifDrawable() {
        if (gifDrawable == null) {
            Drawable drawable = getDrawable();
            if (drawable instanceof GifDrawable) {
                gifDrawable = (GifDrawable) drawable;
            }
        }
        return gifDrawable;
    }

    /**
     * Both GIF helpers do nothing while the view is not VISIBLE.
     */
    private void startGif() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        GifDrawable gif = getGifDrawable();
        if (gif != null && !gif.isRunning()) {
            gif.start();
        }
    }

    private void stopGif() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        GifDrawable gif = getGifDrawable();
        if (gif != null && gif.isRunning()) {
            gif.stop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Offset from the last recorded point. It is computed for every action, but only MOVE and
        // UP use the clamped result.
        float _x = event.getRawX() - moveX;
        float _y = event.getRawY() - moveY;
        float currentX = getX() + _x;
        float currentY = getY() + _y;
        // Clamps to the screen: with a 1080 px screen and a 200 px view, a currentX of 950 becomes
        // 880 and -30 becomes 0.
        float x = Math.min(Math.max(0, currentX), width - getWidth());
        float y = Math.min(Math.max(0, currentY), height - getHeight());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moveX = event.getRawX();
                moveY = event.getRawY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // moveX and moveY stay put until the 20 px threshold is crossed, so small
                // movements add up instead of being lost.
                if (Math.abs(_x) > 20 || Math.abs(_y) > 20) {
                    stopGif();
                    isDrag = true;
                    setX(x);
                    setY(y);
                    moveX = event.getRawX();
                    moveY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                startGif();
                // Snaps by the midpoint of the free range: (1080 - 200) / 2 = 440, so x 500 goes
                // to 880 and x 300 goes to 0.
                if (x > (width - getWidth()) / 2f) {
                    setX(width - getWidth());
                } else {
                    setX(0);
                }
                if (!isDrag) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                startGif();
                break;
        }
        // Consuming every event, including DOWN, is what makes the later MOVE and UP events arrive
        // here.
        return true;
    }
}
