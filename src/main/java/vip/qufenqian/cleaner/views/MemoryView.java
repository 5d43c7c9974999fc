/*
 * Compound card that shows a memory title, a used percentage, an available-over-total line, an
 * action button and an animated bubble counter. The constructor reads the title and action label
 * attributes before initView inflates view_memory and gives the button a blue left-to-right
 * gradient. setMemory fills in the text from byte counts through formatSize. setAnimateBubble
 * counts the bubble up to a value over five seconds with one reused animator, which
 * onVisibilityChanged pauses and resumes.
 */
package vip.qufenqian.cleaner.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

import app.util.GradientUtil;
import app.util.FileUtil;

import app.ads.DensityUtil;

import vip.qqf.common.utils.QfqImageUtil;
import vip.qufenqian.cleaner.R;

public class MemoryView extends RelativeLayout {
    public String title;
    public TextView valueView;
    public TextView bubbleView;
    public TextView percentView;
    public String actionName;
    public Button actionButton;

    public long bubbleValue;
    public ValueAnimator bubbleAnimator;

    public MemoryView(Context context) {
        this(context, null);
    }

    public MemoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MemoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRx) {
        super(context, attrs, defStyleAttr, defStyleRx);
        bubbleValue = 0;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MemoryView);
        title = ta.getString(R.styleable.MemoryView_memory_title);
        actionName = ta.getString(R.styleable.MemoryView_memory_action_name);
        ta.recycle();
        initView(context);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
            // Only VISIBLE and INVISIBLE are handled; a change to GONE leaves the animator as it
            // is.
            if (visibility == VISIBLE) {
                if (bubbleAnimator.isPaused()) {
                    bubbleAnimator.resume();
                }
            } else if (visibility == INVISIBLE) {
                if (!bubbleAnimator.isPaused()) {
                    bubbleAnimator.pause();
                }
            }
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_memory, this, true);

        valueView = findViewById(R.id.tv_value);
        bubbleView = findViewById(R.id.tv_bubble);
        percentView = findViewById(R.id.tv_percentage);

        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);

        actionButton = findViewById(R.id.btn_action);
        GradientDrawable backgroundDrawable = GradientUtil.createRoundedGradient(
            DensityUtil.dipToPx(getContext(), 6),
            new int[]{Color.parseColor("#00CEFF"), Color.parseColor("#00A0FE")},
            GradientDrawable.Orientation.LEFT_RIGHT
        );
        actionButton.setBackground(backgroundDrawable);
        actionButton.setText(actionName);
    }

    public void setAction(OnClickListener action) {
        setOnClickListener(action);
        // Set on both the card and the button, since the button would otherwise take its own taps.
        actionButton.setOnClickListener(action);
    }

    public final String formatSize(long size) {
        // Uses binary units with >= thresholds. For example, 1610612736 bytes gives 1.5G,
        // 157286400 gives 150 MB (over 100, so no decimal), 52428800 gives 50.0M, and 512 gives
        // 512B.
        if (size >= (1024 * 1024 * 1024)) {
            return String.format(Locale.getDefault(), "%.1fG", (float) size / (1024 * 1024 * 1024));
        } else if (size >= (1024 * 1024)) {
            float n = (float) size / (1024 * 1024);
            return String.format(n > 100 ? "%.0f MB" : "%.1fM", n);
        } else if (size >= (1024)) {
            float n = (float) size / (1024);
            return String.format(n > 100 ? "%.0f KB" : "%.1fK", n);
        } else {
            return String.format(Locale.getDefault(), "%dB", size);
        }
    }

    public void setMemory(long availableSize, long totalSize) {
        // Used percent is (total - available) * 100 / total in integer math, so 3 GB free of 8 GB
        // gives 62%. A totalSize of 0 throws ArithmeticException.
        percentView.setText(String.format(Locale.getDefault(), "%d%%", ((totalSize - availableSize) * 100L / totalSize)));
        valueView.setText(String.format(Locale.getDefault(), "%s 可用 / %s 总量", formatSize(availableSize), formatSize(totalSize)));
    }

    public void setPercentColor(int color) {
        percentView.setTextColor(color);
    }

    public void setPercentColor(String color) {
        percentView.setTextColor(Color.parseColor(color));
    }

    public void setAnimateBubble(final long value) {
        // Repeating the current value is ignored so a running count is not restarted.
        if (bubbleValue == value) return;
        bubbleValue = value;
        if (bubbleAnimator != null && bubbleAnimator.isRunning()) {
            bubbleAnimator.cancel();
        }
        // Zero or a negative value hides the bubble; bubbleValue still records it, so the next
        // positive value animates again.
        if (value <= 0) {
            bubbleView.setText(null);
            bubbleView.setVisibility(GONE);
            return;
        }
        bubbleView.setVisibility(VISIBLE);
        if (bubbleAnimator == null) {
            // Created once. The update listener reads the bubbleValue field rather than value, so
            // the reused animator always counts toward the newest target.
            bubbleAnimator = ValueAnimator.ofFloat(0, 1);
            bubbleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Five-second ramp from 0 to the target.
            bubbleAnimator.setDuration(5 * 1000);
            // 动画复用，取当前的气泡值
            bubbleAnimator.addUpdateListener(animation -> {
                float v = (float) animation.getAnimatedValue();
                // Shows target times progress; for example, target 1000 at progress 0.5 passes 500
                // to FileUtil.formatFileSize.
                bubbleView.setText(FileUtil.formatFileSize((long) (bubbleValue * v)));
            });
        } else {
            // Resets the range when the animator is reused, so start runs from 0 again.
            bubbleAnimator.setFloatValues(0, 1);
        }
        bubbleAnimator.start();
    }

    public void setAnimate(int srcId) {
        ImageView imageView = findViewById(R.id.animate_view);
        QfqImageUtil.load(imageView, srcId);
    }

    public void setAnimate(int srcId, int backgroundId) {
        ImageView imageView = findViewById(R.id.animate_view);
        QfqImageUtil.load(imageView, srcId);
        // Same as the one-argument form, plus a background resource behind the image.
        imageView.setBackgroundResource(backgroundId);
    }
}
