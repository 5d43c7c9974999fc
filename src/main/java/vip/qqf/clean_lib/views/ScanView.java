/*
 * Animated scanning view driven by a numeric state: states 1 and 2 draw a rotating gradient ring,
 * dashed rings and growing rounded squares, state 3 draws a check mark, and any other state draws
 * a 220-degree progress arc with a pointer. The constructor reads sizes from XML, then initPaints
 * fixes the center, builds the bars and creates the four animators once. startScanning chains
 * those animators in an AnimatorSet. Their listeners advance the state through setState, which
 * reports each change to the ScanCallback, while the shared scale and sweepProgress fields decide
 * what onDraw renders.
 */
package vip.qqf.clean_lib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import vip.qqf.clean_lib.R;

public class ScanView extends View {

    // 中心点Y坐标
    public float centerY;
    // 中心点X坐标
    public float centerX;
    // 扇形区域
    public RectF arcRect;
    /**
     * 背景画笔
     */
    public Paint ringPaint, arcPaint, pointerPaint, fillPaint;
    public Paint gradientPaint; // 渐变画笔
    /**
     * 背景渐变
     */
    public SweepGradient sweepGradient;
    // 存储所有扫描条的列表
    public List<ScanBar> scanLines;

    // 旋转角度
    public float rotationAngle;
    // 缩放比例
    public float scale = 1;

    /**
     * 扇形扫描进度
     */
    public float sweepProgress;

    public ValueAnimator dotAnimator;
    public ValueAnimator scaleInAnimator;
    public ValueAnimator scaleOutAnimator;
    public ValueAnimator sweepAnimator;
    public AnimatorSet animatorSet;
    public ScanCallback callback;
    public Bitmap checkBitmap;
    public int state;

    {
        // 1 covers the bar animation, 2 the shrinking rings, 3 the check mark, 4 the arc sweep and
        // 5 its end; onDraw draws the arc for every value other than 1 to 3.
        state = 1;
    }

    /**
     * 动画完成后切换状态
     *
     * @param state 状态
     */
    public static void setStateOf(ScanView view, int state) {
        view.setState(state);
    }

    /**
     * 将 Drawable 转为 Bitmap
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) return null;
        // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap so it can be
        // drawn with drawBitmap; returns null when no drawable is found.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // 自定义参数
    public float radius;                   // 最外层环半径
    public float dashWidth;
    public float dashGap;
    public float ringStrokeWidth;
    public float arcRadius;                // 弧形半径
    public float arcStrokeWidth;           // 弧形宽度
    public float arcDashGap;               // 弧形虚线间隔
    public float pointerLength;            // 指针长度
    public float pointerRadius;            // 指针末端半径
    public int pointerColor;               // 指针颜色
    public long scanCycleTime;             // 扫描一圈的时间

    // 路径效果
    public PathEffect ringDashEffect;
    public PathEffect arcDashEffect;


    private void onSweepUpdate(ValueAnimator animation) {
        sweepProgress = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void onScaleOutUpdate(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void onScaleInUpdate(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void onDotUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // The value runs from 0 to the bar count. Its integer part picks the bar and its fraction
        // becomes that bar's growth, e.g. 2.4 sets bar 2 to 0.4. The final value, equal to the
        // size, names no bar and is skipped. No invalidate is needed because drawGradientRing
        // already redraws every frame in this state.
        if (scanLines.size() <= animatedValue) return;
        ScanBar scanBar = scanLines.get((int) animatedValue);
        scanBar.progress = animatedValue - (int) animatedValue;
    }

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        scanLines = new ArrayList<>();
        // Fallbacks are raw pixels, since getDimensionPixelSize returns them unchanged; the ring
        // stroke is a fifth of the dash width, e.g. 20 gives 4.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanView);
        radius = typedArray.getDimensionPixelSize(R.styleable.ScanView_android_radius, 300);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.ScanView_dash_width, 20);
        ringStrokeWidth = dashWidth / 5f;
        dashGap = typedArray.getDimensionPixelSize(R.styleable.ScanView_dash_gap, 4);
        arcRadius = typedArray.getDimensionPixelSize(R.styleable.ScanView_arc_radius, 280);
        arcStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ScanView_arc_stoke_width, 30);
        arcDashGap = typedArray.getDimensionPixelSize(R.styleable.ScanView_arc_dash_gap, 4);

        pointerLength = typedArray.getDimensionPixelSize(R.styleable.ScanView_pointer_length, 200);
        pointerRadius = typedArray.getDimensionPixelSize(R.styleable.ScanView_pointer_radius, 20);
        pointerColor = typedArray.getColor(R.styleable.ScanView_pointer_color, 0xFFFFFFFF);
        scanCycleTime = typedArray.getInt(R.styleable.ScanView_scan_cycle_time, 1000);
        typedArray.recycle();
        // Runs after the attributes are read because it derives the center from radius and padding
        // and sizes the dot animator from the bars it creates.
        initPaints();
    }

    @Override
    public void onDetachedFromWindow() {
        // 取消所有动画
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (dotAnimator != null && dotAnimator.isRunning()) {
            dotAnimator.cancel();
        }
        if (scaleInAnimator != null && scaleInAnimator.isRunning()) {
            scaleInAnimator.cancel();
        }
        if (scaleOutAnimator != null && scaleOutAnimator.isRunning()) {
            scaleOutAnimator.cancel();
        }
        if (sweepAnimator != null && sweepAnimator.isRunning()) {
            sweepAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (state == 1 || state == 2) {
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
            drawGradientRing(canvas);
            drawRings(canvas);
            drawScanLines(canvas);
            canvas.restore();
        } else if (state == 3) {
            drawCheck(canvas);
        } else {
            drawSweep(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and asks for a square of the outer diameter plus padding, the
        // same arithmetic initPaints uses for the center.
        float desiredWidth = radius * 2 + getPaddingStart() + getPaddingEnd();
        float desiredHeight = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension((int) desiredWidth, (int) desiredHeight);
    }

    public void setOnScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public final void drawGradientRing(Canvas canvas) {
        // Built once with the center known at that point; colors stay transparent up to 65 percent
        // of the turn and fade to faint white at the end, giving a sector that rotation turns into
        // a moving beam.
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(
                    centerX, centerY,
                    new int[]{Color.TRANSPARENT, Color.argb(50, 255, 255, 255)},
                    new float[]{0.65f, 1.0f}
            );
        }
        gradientPaint.setShader(sweepGradient);
        canvas.save();
        canvas.rotate(rotationAngle, centerX, centerY);
        canvas.drawCircle(centerX, centerY, radius, gradientPaint);
        canvas.restore();
        // Advances by 5760/scanCycleTime degrees per frame, e.g. 5.76 with the default 1000. The
        // invalidate keeps states 1 and 2 redrawing continuously, which also shows the bar growth.
        rotationAngle = (rotationAngle + (720.0f * 8) / (scanCycleTime * 1.0f)) % 360;
        invalidate();
    }

    public void startScanning() {
        // 重置状态
        setState(1);
        for (ScanBar line : scanLines) {
            line.progress = 0;
        }
        // A new set is built on each call but reuses the animators from initAnimators, so their
        // listeners fire on every run: dot end sets 2, scale-out end sets 3, sweep start sets 4
        // and sweep end sets 5.
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                dotAnimator,
                scaleOutAnimator,
                scaleInAnimator,
                sweepAnimator
        );
        animatorSet.start();
    }

    public final void initPaints() {
        // 更新中心点坐标
        centerX = (radius * 2 + getPaddingStart() + getPaddingEnd()) / 2f;
        centerY = (radius * 2 + getPaddingTop() + getPaddingBottom()) / 2f;
        initScanLines();
        initAnimators();

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // 圆环画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.argb(50, 255, 255, 255));
        // 虚线
        ringDashEffect = new DashPathEffect(new float[]{dashWidth, dashGap, dashWidth / 3, dashGap}, 0);

        // 弧形画笔
        arcRect = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.argb(50, 255, 255, 255));
        // Zero-length dashes with a round cap draw as dots as wide as the stroke, spaced gap plus
        // half the arc stroke apart, 19 px with defaults.
        arcDashEffect = new DashPathEffect(new float[]{
                0, arcDashGap + arcStrokeWidth / 2
        }, 0);

        // 指针画笔
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF); // 白色
    }

    public interface ScanCallback {
        /**
         * 扫描状态改变
         *
         * @param state 新状态
         */
        void onStateChanged(int state);
    }

    public final void drawCheck(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, centerX, centerY);
        // Decoded on the first state-3 draw and cached; scaleInAnimator drives the shared scale
        // from 0 to 1 so the check grows from the center.
        if (checkBitmap == null) {
            checkBitmap = loadBitmap(getContext(), R.mipmap.ic_check_large);
        }
        if (checkBitmap != null) {
            canvas.drawBitmap(
                    checkBitmap,
                    centerX - checkBitmap.getWidth() / 2f,
                    centerY - checkBitmap.getHeight() / 2f,
                    null
            );
        }
        canvas.restore();
    }

    public final void drawSweep(Canvas canvas) {
        // 绘制进度弧形（220度）
        arcPaint.setPathEffect(null); // 移除虚线效果
        arcPaint.setStrokeWidth(arcStrokeWidth);
        arcPaint.setColor(Color.argb(200, 255, 255, 255));
        arcRect.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius);
        canvas.drawArc(arcRect, -200, 220 * sweepProgress, false, arcPaint);

        // 绘制剩余灰色背景
        arcPaint.setColor(Color.argb(50, 255, 255, 255));
        canvas.drawArc(arcRect, -200, 220, false, arcPaint);

        // 绘制虚线
        arcPaint.setStrokeWidth(arcStrokeWidth / 3);
        arcPaint.setPathEffect(arcDashEffect);
        float r = arcRadius * 0.9f;
        arcRect.set(centerX - r, centerY - r, centerX + r, centerY + r);
        // Dotted inner arc at 90 percent of the radius, running two degrees past the outer arcs.
        canvas.drawArc(arcRect, -200, 222, false, arcPaint);

        // 绘制指针
        canvas.save();
        // The pivot sits level with the arc ends, since cos 70 equals sin 20: r times 0.342 below
        // the center, about 86 px for the default 280 radius.
        float pointerRadiusY = (float) (centerY + r * Math.cos(Math.toRadians(70)));
        double extraAngle = Math.toDegrees(Math.atan(pointerRadius / pointerLength));
        // The pointer is drawn pointing up, so -90 aims it at the left end and +90 at the right.
        // extraAngle is atan(pointerRadius/pointerLength), about 5.7 degrees with defaults; it is
        // subtracted only while progress is exactly 0 and added otherwise, so progress 0.5 gives
        // 5.7 degrees.
        float endAngle = (float) ((sweepProgress == 0 ? -extraAngle : extraAngle) + -90 + (180 * sweepProgress));
        canvas.rotate(endAngle, centerX, pointerRadiusY);

        pointerPaint.setColor(pointerColor);
        canvas.drawCircle(centerX, pointerRadiusY, pointerRadius, pointerPaint);

        Path pointerPath = new Path();
        pointerPath.moveTo(centerX - pointerRadius, pointerRadiusY);
        pointerPath.lineTo(centerX, pointerRadiusY - pointerLength);
        pointerPath.lineTo(centerX + pointerRadius, pointerRadiusY);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointerPaint);

        // 内部背景圆（保持透明效果）
        pointerPaint.setColor(findBackgroundColor(ScanView.this));
        canvas.drawCircle(centerX, pointerRadiusY, pointerRadius * 0.7f, pointerPaint);
        canvas.restore();
    }

    public final void setState(int state) {
        this.state = state;
        if (callback != null) {
            callback.onStateChanged(this.state);
        }
    }

    public final void drawScanLines(Canvas canvas) {
        for (ScanBar line : scanLines) {
            canvas.save();
            // Each bar is a rounded square with side length times progress and corner radius a
            // fifth of that side, rotated about its own center; length 150 at 0.4 gives a 60 px
            // square with 12 px corners pivoting at (x + 30, y + 30).
            float currentLength = line.progress * line.length;

            canvas.rotate(line.angle, line.x + currentLength / 2, line.y + currentLength / 2);

            canvas.drawRoundRect(
                    line.x, line.y,
                    line.x + currentLength,
                    line.y + currentLength,
                    currentLength / 5,
                    currentLength / 5,
                    fillPaint
            );

            canvas.restore();
        }
    }

    public final void drawRings(Canvas canvas) {
        // 绘制实线圆环
        ringPaint.setStrokeCap(Paint.Cap.BUTT);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setPathEffect(null); // 移除路径效果
        canvas.drawCircle(centerX, centerY, radius * 0.3f, ringPaint);
        canvas.drawCircle(centerX, centerY, radius * 0.6f, ringPaint);

        ringPaint.setStrokeWidth(dashWidth);
        ringPaint.setPathEffect(ringDashEffect); // 重置路径效果为虚线
        // Inset by half the stroke so the dash ring's outer edge lands on radius, inside the
        // measured bounds.
        canvas.drawCircle(centerX, centerY, radius - dashWidth / 2, ringPaint);
    }


    public final void initAnimators() {
        // 波点动画
        dotAnimator = ValueAnimator.ofFloat(0, scanLines.size());
        dotAnimator.setDuration(scanLines.size() * 200);
        dotAnimator.addUpdateListener(this::onDotUpdate);

        dotAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 波点扫描完成后的处理
                setStateOf(ScanView.this, 2);
            }
        });

        // Shrinks the ring scene from 1 to 0 over 500 ms; its end switches to state 3, where
        // scaleInAnimator then grows the check back to 1.
        scaleOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        scaleOutAnimator.setDuration(500);
        scaleOutAnimator.addUpdateListener(this::onScaleOutUpdate);
        scaleOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setStateOf(ScanView.this, 3);
            }
        });

        // 缩放动画
        scaleInAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleInAnimator.setDuration(500);
        scaleInAnimator.addUpdateListener(this::onScaleInUpdate);
        scaleInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // 扇形扫描动画
        sweepAnimator = ValueAnimator.ofFloat(0f, 1f);
        sweepAnimator.setInterpolator(new DecelerateInterpolator(1.5f));
        sweepAnimator.setDuration(3000);
        // After a 500 ms delay, the decelerate factor of 1.5 fills the arc quickly at first and
        // slowly near the end.
        sweepAnimator.setStartDelay(500);
        sweepAnimator.addUpdateListener(this::onSweepUpdate);
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setStateOf(ScanView.this, 4);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setStateOf(ScanView.this, 5);
            }
        });
    }

    public final void initScanLines() {
        int paddingStart = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // 生成不同位置的扫描条
        scanLines.add(new ScanBar(centerX - 75, paddingTop - 60, -30, 150));  // 顶部线
        scanLines.add(new ScanBar(centerX - 50, centerY - 200 / 3f, 30, 100));  // 中央斜线⬇
        scanLines.add(new ScanBar(paddingStart - 60, centerY - 80, -45, 120)); // 左侧斜线↗
        scanLines.add(new ScanBar(paddingStart + radius * 2 - 120, centerY - 180, -45, 180)); // 右侧斜线↘
        scanLines.add(new ScanBar(paddingStart + radius - 240, centerY + 120, 15, 120)); // 底部斜线↘
    }

    public class ScanBar {
        /**
         * x, y is the square's top-left corner before rotation; progress is set by onDotUpdate and
         * reset by startScanning.
         */
        public float x, y;       // 起点坐标
        public float angle;      // 旋转角度
        public float length;     // 最大长度
        public float progress;   // 当前进度 (0-1)

        public ScanBar(float x, float y, float angle, float length) {
            this.x = x;
            this.y = y;
            this.angle = angle;
            this.length = length;
        }
    }

    public final int findBackgroundColor(View view) {
        if (null == view) {
            return Color.TRANSPARENT;
        }
        // Walks up the parents and returns the first ColorDrawable's color; a background of any
        // other type stops the search with transparent, as does a null view.
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        } else if (background != null) {
            // 其他类型的背景（如Bitmap）返回透明
            return Color.TRANSPARENT;
        } else {
            // 递归查找父视图的背景颜色
            return findBackgroundColor((View) view.getParent());
        }
    }
}
