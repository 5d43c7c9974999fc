/*
 * Shows two ripple layers from the view_success layout, each growing outward and fading on an
 * endless loop, with the second starting later than the first. initViews inflates the layout into
 * this view and looks up both ripple views. startRipples (or start) builds a new scale-and-fade
 * set for each ripple and starts the second one 500 ms after the first. stopAnimations (or
 * release) cancels both sets and clears them from the views.
 */
package vip.qqf.clean_lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import vip.qqf.clean_lib.R;

public class SuccessView extends RelativeLayout {
    /**
     * Set by initViews from the ripple1 and ripple2 ids; startRipples does not null-check them, so
     * the layout must contain both ids.
     */
    public View ripple1View, ripple2View;
    /**
     * Hold the sets started most recently so stopAnimations can cancel them; each call to
     * startRipples replaces them.
     */
    public AnimationSet ripple1Animation, ripple2Animation;

    public SuccessView(Context context) {
        this(context, null);
    }

    public SuccessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SuccessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor chain ends here, so each instance inflates the layout exactly once.
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_success, this);

        ripple1View = findViewById(R.id.ripple1);

        ripple2View = findViewById(R.id.ripple2);
    }

    public void startRipples() {
        // Start first ripple
        ripple1Animation = createRippleAnimation();
        // The 500 ms post below puts the second ripple a quarter of the 2000 ms cycle behind the
        // first, so the two rings stay staggered.
        ripple1View.startAnimation(ripple1Animation);

        // Start second ripple with delay
        postDelayed(() -> startSecondRipple(),
                500L);
    }

    private void startSecondRipple() {
        ripple2Animation = createRippleAnimation();
        ripple2View.startAnimation(ripple2Animation);
    }

    /**
     * Scales from 1x to 3x about the view's centre while fading from opaque to transparent, both
     * over 2000 ms and restarting forever; a ripple 100 px wide ends at 300 px as it vanishes.
     * fillAfter keeps the final frame.
     */
    public final AnimationSet createRippleAnimation() {
        // Scale animation
        Animation scaleAnimation = new ScaleAnimation(
                1.0f, 3.0f,  // Scale from X (start, end)
                1.0f, 3.0f,  // Scale from Y
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot X center
                Animation.RELATIVE_TO_SELF, 0.5f // Pivot Y center
        );
        scaleAnimation.setDuration(2000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        // Alpha animation
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        // Combine animations
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    /** The system result page's name for {@link #startRipples()}. */
    public void start() {
        startRipples();
    }

    /** The system result page's name for {@link #stopAnimations()}. */
    public void release() {
        stopAnimations();
    }

    public void stopAnimations() {
        if (ripple1Animation != null) ripple1Animation.cancel();
        if (ripple2Animation != null) ripple2Animation.cancel();
        if (ripple1View != null) ripple1View.clearAnimation();
        if (ripple2View != null) ripple2View.clearAnimation();
    }
}
