/*
 * Compound view that inflates the view_clean layout into itself and cancels its animator when it
 * leaves the window.
 */
package vip.qufenqian.cleaner.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vip.qufenqian.cleaner.R;

public class CleanView extends RelativeLayout {
    public ValueAnimator animator;

    public CleanView(Context context) {
        this(context, null);
    }

    public CleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CleanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelled before detaching so a running animator does not keep updating a view that is
        // no longer on screen.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public void stopAnimation() {
        // Cancels only when an animator exists and is running, so calling this with none set does
        // nothing.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_clean, this, true);
        ImageView anim1 = findViewById(R.id.anim_1);
        ImageView anim2 = findViewById(R.id.anim_2);
        ImageView anim3 = findViewById(R.id.anim_3);
        ImageView anim4 = findViewById(R.id.anim_4);
    }
}
