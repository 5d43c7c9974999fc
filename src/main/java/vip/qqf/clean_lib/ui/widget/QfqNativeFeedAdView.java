package vip.qqf.clean_lib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import vip.qqf.clean_lib.R;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * A native feed ad of its position code (XML {@code qfq_ad_code} or {@link #setAdCode}), loaded into
 * this view through the ad layer.
 */
public class QfqNativeFeedAdView extends FrameLayout {
    public interface Listener {
        void onAdShow();

        void onError(int code, String msg);

        void onAdClose();
    }

    private String adCode;
    private Listener listener;
    private int widthPx;
    private int heightPx;

    public QfqNativeFeedAdView(Context context) {
        this(context, null);
    }

    public QfqNativeFeedAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        adCode = array.getString(R.styleable.QfqNativeFeedAdView_qfq_ad_code);
        array.recycle();
    }

    /** Sets the code and loads its ad. */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        refresh();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The size (px) asked of the ad; the screen width when not set. */
    public void setSize(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /** Loads a new ad into this view, replacing the one shown. */
    public void refresh() {
        if (!(getContext() instanceof Activity) || TextUtils.isEmpty(adCode)) {
            return;
        }
        removeAllViews();
        int width = widthPx > 0 ? widthPx : getResources().getDisplayMetrics().widthPixels;
        QfqAdLoaderUtil.loadNativeFeed((Activity) getContext(), 0, this, width, heightPx, adCode, new QfqAdLoader.QfqFeedCallback() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    public void refreshAd() {
        refresh();
    }

    public void loadAd() {
        refresh();
    }

    public void show() {
        refresh();
    }
}
