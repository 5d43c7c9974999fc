/*
 * Draws, behind its children, a white card with a raised circular bump centered on its top edge,
 * outlined by a thin gray stroke. onMeasure caches the size that onDraw uses; the radius, top
 * offset and stroke width are fixed at construction.
 */
package ran5.gj3.uirfvblwerlq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ads.DensityUtil;

/****************************************************************************
 > 功能  : 首页背景凸起样式
 ****************************************************************************/

public class QfqConcaveLayout extends RelativeLayout {
    public final Paint fillPaint;
    public final Paint strokePaint;
    //半径
    public final int radius;
    /**
     * Y at which the flat top edge begins; it lies above the circle's center, so only the arc
     * above it sticks out.
     */
    public final int top;
    public final int strokeWidth;
    //宽 高
    public int width;
    public int height;
    
    public QfqConcaveLayout(Context context) {
        this(context, null);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqConcaveLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // 无背景时也调用 onDraw
        setWillNotDraw(false);
        //填充画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //白色
        fillPaint.setColor(Color.WHITE);
        //样式 实心
        fillPaint.setStyle(Paint.Style.FILL);
        //描边画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //描边
        strokePaint.setStyle(Paint.Style.STROKE);
        //描边宽度
        strokeWidth = DensityUtil.dp(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        //padding
        int padding = DensityUtil.dp(context, 5.0f);
        //半径
        radius = DensityUtil.dp(context, 42.0f) / 2 + padding;
        //顶部间距
        top = DensityUtil.dp(context, 23.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //宽度的一半
        float cx = width / 2f;
        //画圆
        canvas.drawCircle(cx, radius, radius, fillPaint);
        // The circle's outline is drawn before the rectangle, so the fill covers its lower part
        // and only the arc above top stays outlined. Example: radius is 42/2 + 5 = 26dp and top is
        // 23dp, so the circle spans 0 to 52dp and its top 23dp shows.
        canvas.drawCircle(cx, radius, radius, strokePaint);
        //画矩形
        canvas.drawRect(0, top, width, height, fillPaint);
        // Offset by half the stroke so the line sits just inside the rectangle's top edge.
        float y = top + strokeWidth / 2f;
        //画线
        canvas.drawLine(0, y, cx - radius, y, strokePaint);
        //画线
        canvas.drawLine(cx + radius, y, width, y, strokePaint);
    }

    /**
     * Caches the measured size for onDraw; a draw before the first measure uses a width and height
     * of 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽、高
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
