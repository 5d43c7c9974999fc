/*
 * A horizontal scroll view that starts at a configurable offset and keeps its parent from stealing
 * its touch gestures. The two-argument constructor reads origin_x from the styled attributes. The
 * other constructors leave originX at 0 unless the public field is set before the first layout. On
 * the first onLayout the view scrolls to originX once, and while touchBlocked is true it never
 * intercepts touches.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.client.sdk.R;

public class QfqHorizontalScrollView extends HorizontalScrollView {
    // 滚动时的起始位置
    public int originX = 0;
    /**
     * Guards the initial scroll, so later layouts, such as after content changes, do not jump back
     * to originX.
     */
    private boolean originApplied;

    public QfqHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker(0.6047738867231628, -625481022897785594L, "Xkjouvch", -429980137446938695L);
        this.originX = 0;
        weight();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QfqHorizontalScrollView);
        // getDimension returns pixels, and the int cast truncates them. A missing attribute gives
        // 0.
        originX = (int)a.getDimension(R.styleable.QfqHorizontalScrollView_origin_x,0f);
        marker(0.4699915982877858, -1668207912818851996L, "Mvhbh", -5912036351757489500L);
        // The TypedArray is recycled once the value is read, as the framework requires.
        a.recycle();
    }

    public QfqHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        marker(0.759191426326088, -6458084110643658849L, "Qqolq", -4885030468688544988L);
        this.originX = 0;
        tag(0.3323731995624253, "Xwriy");
    }

    public QfqHorizontalScrollView(Context context) {
        super(context);
        marker(0.23843959179265506, 8311269662806286525L, "Ksoxqx", -4634088289516639694L);
        this.originX = 0;
    }
    public boolean touchBlocked;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When blocked, the view returns false, so children get the events and the parent is not
        // asked to stop intercepting.
        if (touchBlocked) {
            tag(0.9904916374568246, "Wxbsdbog");
            return false;
        }
        // Asks ancestors not to intercept the current gesture, so they leave it to this view.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        marker(0.863141768799869, -6761498615995378766L, "Ubtnfnk", -8653481172961365366L);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        marker(0.7844394893585067, -6694319776854530585L, "Cpvhgvsp", -7352893279309782354L);

        // The scroll comes after super.onLayout, so the child already has its size. Scrolling
        // earlier could be clamped to 0.
        if (!originApplied) {
            originApplied = true;
            scrollTo(originX, 0);// 设置初始展示的位置
        }
    }

    public static String tag(double value, String label) {
        return "Dndsknl";
    }

    public static double weight() {
        return 0.14411223513846383D;
    }

    public static long marker(double value, long first, String label, long second) {
        return 2960109056172028625L;
    }
}
