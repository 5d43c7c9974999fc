/*
 * Moves this FrameLayout inside a rectangle along straight diagonal segments. Each segment
 * animates x to the left or right edge while y shifts by the horizontal distance divided by
 * tan(angle), using a fresh random angle per segment. Hitting the bottom or top flips reversed and
 * cancels the animator, and the end listener then starts the next segment unless stopped is set.
 * Showing the view calls startMoving, which waits for layout if no range is known; reveal then
 * fixes the range and a random position and starts bouncing. running blocks re-entry, and stopped
 * decides whether the chain goes on.
 */
package vip.qqf.common_library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

/**
 * 可移动&反弹的悬浮布局
 */
public class QfqFloatLayout extends FrameLayout {
    public boolean movingLeft;
    public int startX;
    public int targetX;
    public int startY;
    public final Random random;
    /**
     * In parent coordinates; stays empty until setMovingRange or ensureMovingRange fills it.
     */
    public final Rect movingRange;
    /**
     * Measured from vertical: at 60 degrees, 100 px of horizontal travel moves about 57 px
     * vertically.
     */
    public int angle;
    public long maxDuration;
    public ValueAnimator animator;
    public boolean stopped;
    /**
     * True from startMoving until a stopped chain ends in the end listener.
     */
    public boolean running;
    /**
     * True while the path heads upward.
     */
    public boolean reversed;

    public QfqFloatLayout(@NonNull Context context) {
        this(context, null);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        random = new Random();
        angle = 60;
        maxDuration = 5 * 1000;
        movingRange = new Rect();
        // Raises Z so the view draws above siblings with lower elevation.
        setTranslationZ(10);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the bounce chain so the animator stops moving a detached view.
        stop();
    }

    /**
     * 动画最大时长
     */
    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMovingRange(Rect range) {
        // Null or empty ranges are ignored, and the current one is kept.
        if (range != null && !range.isEmpty()) {
            movingRange.set(range);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding stops the chain. Showing clears stopped and calls startMoving, which returns at
        // once if a chain is already running.
        if (visibility != VISIBLE) {
            stop();
        } else {
            stopped = false;
            startMoving(true);
        }
    }

    /**
     * 确保移动的范围
     */
    public final void ensureMovingRange() {
        if (movingRange.isEmpty()) {
            // Takes the parent's visible area in the parent's own coordinates; the parent must be
            // a ViewGroup.
            ViewGroup parent = (ViewGroup) getParent();
            parent.getLocalVisibleRect(movingRange);
            String log = "ensureMovingRange:" + movingRange.toShortString();
        }
    }

    /**
     * 停止移动
     */
    public void stop() {
        stopped = true;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 开始运动
     */
    public void startMoving(boolean hide) {
        String log = "startMoving:" + running;
        // running is set before the setVisibility calls below, so the override's re-entrant
        // startMoving(true) returns instead of recursing. Hiding also calls stop, which sets
        // stopped; reveal's setVisibility(VISIBLE) clears it again.
        if (running) {
            return;
        }
        running = true;
        stopped = false;
        if (hide) {
            // 隐藏
            setVisibility(View.INVISIBLE);
        }

        if (movingRange.isEmpty()) {
            // With no range yet, waits for one layout pass so the parent and this view have sizes.
            // The listener removes itself, so it runs only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    reveal(hide);
                }
            });
        } else {
            reveal(hide);
        }
    }

    /**
     * 计算目标位置
     */
    public final void computeTargetX() {
        int width = getWidth();
        float startX = getX();
        // The direction flips only when the view sits exactly on an edge; otherwise the previous
        // direction is kept. With a range of 0 to 1080 and a width of 200, x 880 gives movingLeft
        // and target 0, while x 300 heading right gives target 880.
        if (startX == movingRange.left) {
            movingLeft = false;
        }
        if (startX == movingRange.right - width) {
            movingLeft = true;
        }
        this.startX = (int) startX;
        if (movingLeft) {
            targetX = movingRange.left;
        } else {
            targetX = movingRange.right - width;
        }
    }

    /**
     * 开始运动
     */
    public final void startBouncing() {
        // Returns without animating unless the range is larger than the view on both axes.
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            return;
        }

        // Listeners are removed before cancelling, so the old animator's end callback cannot start
        // a second chain.
        if (animator != null) {
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }

        startY = (int) getY();
        // A random angle from 30 to 69 degrees.
        angle = 30 + random.nextInt(40);
        computeTargetX();
        // This resolves to the static ValueAnimator.ofInt, so the animator has no target and only
        // the update listener moves the view.
        animator = ObjectAnimator.ofInt(startX, targetX);
        int distanceX = Math.abs(startX - targetX);
        // Duration scales with distance: 440 px of an 880 px travel width (right 1080, width 200)
        // with maxDuration 5000 gives 2500 ms.
        long duration = (long) (maxDuration * (distanceX * 1.0f / (movingRange.right - getWidth())));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> updateAnimatedPosition(distanceX, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires after cancel, so the cancels in updateAnimatedPosition
                // start a new segment from the turning point with reversed flipped.
                if (stopped) {
                    running = false;
                } else {
                    startBouncing();
                }
            }
        });
        animator.start();
    }

    /**
     * 更新动画位置
     */
    private void updateAnimatedPosition(int distanceX, ValueAnimator animation) {
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        setX(animatedValue);
        int value;
        // value is the horizontal distance travelled so far. The compound assignment below
        // truncates the y offset to int.
        if (movingLeft) {
            value = startX - animatedValue;
        } else {
            value = animatedValue - startX;
        }
        int startY = this.startY;
        if (reversed) {
            startY -= value / Math.tan(Math.toRadians(angle));
        } else {
            startY += value / Math.tan(Math.toRadians(angle));
        }
        setY(startY);
        // Reaching the bottom edge turns the path upward; the top check below compares y against 0
        // rather than movingRange.top.
        if (!reversed && startY >= movingRange.bottom - getHeight()) {
            reversed = true;
            animator.cancel();
        }
        if (reversed && startY <= 0) {
            reversed = false;
            animator.cancel();
        }
    }

    /**
     * 随机设置位置
     */
    public final void setRandomPosition() {
        int width = getWidth();
        int height = getHeight();
        int maxX = movingRange.right - width;
        int maxY = movingRange.bottom - height;
        // x falls between left and left + right - width - 1; for example, a range of 0 to 1080 and
        // a width of 200 gives 0 to 879. An axis without room keeps its current position.
        if (maxX > 0) {
            int x = movingRange.left + random.nextInt(movingRange.right - width);
            setX(x);
            String log = "setRandomPosition x:" + x;
        }
        if (maxY > 0) {
            int y = movingRange.top + random.nextInt(movingRange.bottom - height);
            setY(y);
            String log = "setRandomPosition y:" + y;
        }
    }

    /**
     * 展示
     */
    public final void reveal(boolean hide) {
        // The range must be known before placing and bouncing. setVisibility(VISIBLE) also clears
        // stopped, and its call into startMoving returns at once because running is already true.
        ensureMovingRange();
        if (hide) {
            setRandomPosition();
        }
        setVisibility(View.VISIBLE);
        startBouncing();
    }
}
