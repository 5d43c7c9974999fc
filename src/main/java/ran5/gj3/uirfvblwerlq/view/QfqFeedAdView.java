/*
 * Card-shaped container for a native feed ad: it fixes its own width, centers itself in its
 * parent, draws a white rounded rectangle behind the ad views and asks QfqAdLoaderUtil to fill it.
 * Styled attributes supply the radius, centering, ad code, padding and loading flags. Loading
 * starts from the constructor when auto-load is on, and again on each setAdCode. Click, show and
 * error callbacks go to the listener field, which is read at callback time, so the listener may be
 * set after loading has begun.
 */
package ran5.gj3.uirfvblwerlq.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import demo.qfq.app.R;
import rewardapp.client.main.ad.QfqAdLoaderUtil;

import app.ad.api.ApiHolder;
import ads.sdk.mediation.core.AdProvider;

import base.ads.core.dialog.BaseInterstitialAd;

import app.ads.DensityUtil;

/****************************************************************************
 > 功能  : 原生广告
 ****************************************************************************/

public class QfqFeedAdView extends FrameLayout {

    public final Paint backgroundPaint;
    public final boolean centerHorizontal;
    public final int adWidth;
    public final int radius;
    /**
     * Ad slot passed to the loader; it comes from XML and setAdCode replaces it.
     */
    public String adCode;
    public boolean autoCache;

    /**
     * When true, loadAd skips the request client's availability check.
     */
    public boolean ignoreAppOpen;
    public AdProvider.FeedAdListener listener;

    /**
     * Static accessor the anonymous callback in loadAd uses to reach the current listener.
     */
    public static AdProvider.FeedAdListener getListener(QfqFeedAdView view) {
        return view.listener;
    }

    public void setListener(AdProvider.FeedAdListener listener) {
        this.listener = listener;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        // Setting a code always starts a new load, whatever the auto-load attribute says.
        loadAd();
    }

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        //画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //颜色 白色
        backgroundPaint.setColor(Color.WHITE);
        //样式 实心
        backgroundPaint.setStyle(Paint.Style.FILL);

        //自定义属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        //圆角
        radius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DensityUtil.dp(context, 6.0f));
        //是否水平居中
        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        //广告代码位
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        //是否忽略开屏状态
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        //上下左右间距
        int padding = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DensityUtil.dp(context, 5.0f));
        //是否自动加载广告
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        //是否自动缓存
        autoCache = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        typedArray.recycle();

        //填充间距
        if (padding > 0) {
            // The padding attribute defaults to 5dp, so this uniform branch runs unless XML sets
            // it to 0 or less.
            setPadding(padding, padding, padding, padding);

        } else {
            //间距取最大值
            int hor = Math.max(getPaddingStart(), getPaddingEnd());
            // Otherwise each axis is made symmetric using its larger side; for example, a start of
            // 4 and an end of 10 become 10 on both sides.
            int vet = Math.max(getPaddingTop(), getPaddingBottom());
            //设置间距
            setPadding(hor, vet, hor, vet);
        }
        //广告宽度
        adWidth = DensityUtil.screenWidth(context) - DensityUtil.dp(context, 76.0f) + getPaddingStart() + getPaddingEnd();
        // Auto-load runs inside the constructor, before any setListener call can happen.
        if (autoLoad) {
            //加载广告
            loadAd();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        //获取view高度
        int h = getHeight();
        //计算padding高度
        int ph = h - (getPaddingTop() + getPaddingBottom());
        // Draws the card only when the height exceeds the vertical padding. It is drawn before the
        // children so ad views paint on top, and it spans adWidth, which matches the forced
        // measured width.
        if (ph > 0) {
            //画圆角矩形
            canvas.drawRoundRect(0, 0, adWidth, h, radius, radius, backgroundPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any background is dropped on draw, leaving the card from dispatchDraw as the only
        // backdrop.
        if (getBackground() != null) {
            //背景不为空，置空
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to adWidth: the screen width minus 76dp plus both horizontal paddings,
        // computed once in the constructor. For example, 5dp of padding per side gives the screen
        // width minus 66dp.
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            //居中
            centerLayout(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * 居中
     * @param params
     */
    public final void centerLayout(ViewGroup.LayoutParams params) {
        // Only LinearLayout, RelativeLayout and FrameLayout params are centered, and other types
        // pass through unchanged; the gravity assignment replaces any gravity already set.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;

        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);

        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    //========================================原生广告========================================

    /**
     * 加载广告
     */
    public void loadAd() {
        // Loading is skipped while the request client reports unavailable, unless ignoreAppOpen is
        // set.
        if (!ignoreAppOpen && !ApiHolder.getRequestClient().isAvailable()) {
            return;
        }
        //上下文
        Context context = getContext();
        // Only an Activity context loads; any other context, including a wrapper around an
        // Activity, does nothing.
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd((Activity) context, this, adCode, autoCache, new BaseInterstitialAd(){

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // The superclass handler runs first, then the listener is looked up and
                    // null-checked on each event, so it can be set or cleared after loading
                    // starts.
                    if (getListener(QfqFeedAdView.this) != null) {
                        //点击广告
                        getListener(QfqFeedAdView.this).onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (getListener(QfqFeedAdView.this) != null) {
                        //曝光
                        getListener(QfqFeedAdView.this).onAdShow();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (getListener(QfqFeedAdView.this) != null) {
                        //错误
                        getListener(QfqFeedAdView.this).onError(errorCode, message);
                    }
                }
            });
        }
    }
}
