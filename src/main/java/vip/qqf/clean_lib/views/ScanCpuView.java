/*
 * Draws a CPU image that is revealed from the top down as a scan-line bitmap moves over it. The
 * constructor decodes the three bitmaps once and fixes the view size, which onMeasure reports
 * whatever the parent asks. onDraw places the background, then the scan line at scanY, then a top
 * slice of the CPU image sized by scanY. startScan runs a ValueAnimator that moves scanY and
 * redraws on each frame, and stopAnimation cancels it.
 */
package vip.qqf.clean_lib.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.ads.DensityUtil;

import vip.qqf.clean_lib.R;

public class ScanCpuView extends View {

    public Bitmap scanLine;
    public Bitmap cpuBitmap;
    public Bitmap cpuBackground;

    public int scanY;
    public RectF destRect;
    public Rect srcRect;
    public int lineMargin;

    // 设置期望的控件大小
    public int measuredWidth;
    public int measuredHeight;
    public ValueAnimator animator;

    public ScanCpuView(Context context) {
        this(context, null);
    }

    public ScanCpuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanCpuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanCpuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadBitmaps();
    }

    public final void loadBitmaps() {
        cpuBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cpu);
        cpuBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.cpu_bg);
        scanLine = BitmapFactory.decodeResource(getResources(), R.mipmap.scan_line);
        // Width fits the wider of scan line and background. Height stacks 1.5 scan-line heights,
        // the 19dp gap and the background, so the line's bottom at the end of its travel still
        // fits when the CPU image is as tall as the background.
        measuredWidth = Math.max(scanLine.getWidth(), cpuBackground.getWidth()) + getPaddingStart()+ getPaddingEnd();
        lineMargin = DensityUtil.dpToPx(this.getContext(), 19.0F);
        measuredHeight = (int) (cpuBackground.getHeight() + 1.5 * scanLine.getHeight() + getPaddingTop() + getPaddingBottom() + lineMargin);
        destRect = new RectF();
        srcRect = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        destRect.left = getPaddingStart() + (scanLine.getWidth() - cpuBackground.getWidth()) / 2f;
        destRect.top = getPaddingTop() + scanLine.getHeight() + lineMargin;

        destRect.right = destRect.left + cpuBackground.getWidth();
        // The reveal stops at the scan line's bottom edge: with top 77, scanY 30 and a 20px line,
        // bottom is min(77 + image height, 50) = 50, so nothing is drawn until the line passes the
        // image top.
        destRect.bottom = Math.min(destRect.top + cpuBitmap.getHeight(), scanY + scanLine.getHeight());

        canvas.drawBitmap(cpuBackground, destRect.left, destRect.top, null);
        canvas.drawBitmap(scanLine, getPaddingStart(), scanY, null);

        if (destRect.bottom > destRect.top) {
            // The source height tracks scanY minus the margin, capped at the full image; e.g.
            // scanY 100 with margin 57 takes the top 43 rows.
            int height = Math.min(cpuBitmap.getHeight(), scanY - lineMargin);
            srcRect.set(0, 0, cpuBitmap.getWidth(), height);
            canvas.drawBitmap(cpuBitmap, srcRect, destRect, null);
        }
    }

    /**
     * 更新扫描线位置
     */
    private void onScanUpdate(ValueAnimator animation) {
        this.scanY = (int) animation.getAnimatedValue();
        invalidate();
    }

    public void stopAnimation(){
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void startScan(int infinite,Animator.AnimatorListener listener) {
        // scanY starts at the end of the travel, so the whole image shows before the first frame.
        // The travel is image height plus margin plus half the line, e.g. 100 + 57 + 10 = 167 px,
        // and the caller's count is passed to setRepeatCount as is.
        scanY = cpuBitmap.getHeight() + lineMargin + scanLine.getHeight() / 2;
        animator = ValueAnimator.ofInt(0, cpuBitmap.getHeight() + lineMargin + scanLine.getHeight() / 2);
        animator.setDuration(700L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(infinite);
        animator.addUpdateListener(this::onScanUpdate);
        if (listener != null){
            animator.addListener(listener);
        }
        // 启动动画
        animator.start();
    }

}
