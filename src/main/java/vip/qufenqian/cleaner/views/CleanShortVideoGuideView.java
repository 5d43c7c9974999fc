/*
 * Shows a dimmed overlay over the activity content that cuts a rounded hole around an anchor view
 * and places a hint panel below it. show checks the activity, a global switch, an MMKV flag and a
 * stored shown flag, then waits for the anchor's layout through post before measuring it. setRect
 * enlarges the anchor bounds and positions the panel. dispatchDraw paints the dimming with the
 * hole. dismiss runs when the content area is tapped; it notifies the listener, stores the shown
 * flag and detaches the view.
 */
package vip.qufenqian.cleaner.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import common.feature.core.core.SwitchConfig;

import ad.video.core.DisplayUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;

public class CleanShortVideoGuideView extends FrameLayout {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener closeListener;
    public RectF hightRect;
    public final Paint paint;
    public final View contentLayout;

    public static void show(Activity activity, View anchorView, OnCloseListener closeListener) {
        if (activity == null || activity.isFinishing()) return;
        if (anchorView == null) return;
        if (!SwitchConfig.getInstance().isEnabled()) return;
        MMKV mmkv = MMKV.defaultMMKV();
        // Both flags must allow it: the MMKV flag must be true and the preference flag, which
        // dismiss sets, must be false, so once dismissed the guide is not shown again.
        if (!mmkv.decodeBool("can_show_clean_short_video_guide") || QfqPreferencesUtil.getBoolean(activity, "is_clean_short_video_guide_show"))
            return;

        // Posted so the anchor has been laid out first; measuring earlier could give an empty
        // rectangle.
        anchorView.post(() -> {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            // A zero width means the anchor has no visible area on screen yet, so no guide is
            // added.
            if (rect.width() == 0) return;

            CleanShortVideoGuideView view = new CleanShortVideoGuideView(anchorView.getContext());
            view.setOnCloseListener(closeListener);
            view.setRect(rect);
            view.setTag("CleanShortVideoGuideView");

            ViewGroup rootView = activity.findViewById(android.R.id.content);
            // The tag check stops a second overlay from being stacked when show is called again
            // before the first is dismissed.
            final View find = rootView.findViewWithTag("CleanShortVideoGuideView");
            if (find instanceof CleanShortVideoGuideView) return;

            rootView.addView(view);
        });
    }

    public CleanShortVideoGuideView(@NonNull Context context) {
        this(context, null);
    }

    public CleanShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CleanShortVideoGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        LayoutInflater.from(getContext()).inflate(R.layout.view_clean_short_video_guide, this);
        View rlContent = findViewById(R.id.rl_content);
        contentLayout = findViewById(R.id.ll_content);
        // Hidden until setRect gives it a position below the highlight.
        contentLayout.setVisibility(GONE);
        rlContent.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        dismiss();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // 高亮View位置
        if (hightRect != null) {
            // 通过离屏绘制实现
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            // 绘制背景色
            canvas.drawColor(Color.parseColor("#99000000"));
            // CLEAR works because drawing happens in the offscreen layer saved above: it erases
            // the dim color inside the rounded rect, so the anchor shows through once the layer is
            // restored.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            final int dp = DisplayUtil.dip2px(getContext(), 8);
            canvas.drawRoundRect(hightRect, dp, dp, paint);
            // Reset so later draws with this shared paint are not erased.
            paint.setXfermode(null);
            canvas.restoreToCount(layer);
        }
        // Children are drawn after the overlay, so the hint panel stays on top of the dimming.
        super.dispatchDraw(canvas);
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setRect(Rect rect) {
        // Mutates the caller's Rect, growing it by 25 px on each side. For example, bounds
        // 100,200,300,260 become 75,175,325,285, and the panel is then placed at y 305.
        rect.left -= 25;
        rect.right += 25;
        rect.top -= 25;
        rect.bottom += 25;
        hightRect = new RectF(rect);
        contentLayout.setY(hightRect.bottom + 20);
        contentLayout.setVisibility(VISIBLE);
    }

    public final void dismiss() {
        if (closeListener != null) {
            closeListener.onClose();
        }
        Context context = getContext();
        QfqPreferencesUtil.putBoolean(context, "is_clean_short_video_guide_show", true);
        // Removal needs an Activity context; with any other context the flag is still saved but
        // the view stays attached.
        if (context instanceof Activity) {
            ViewGroup rootView = ((Activity) context).findViewById(android.R.id.content);
            rootView.removeView(this);
        }
    }
}
