/*
 * A FrameLayout that reads its ad code from the qfq_ad_code attribute of the QfqNativeFeedAdView
 * styleable when it is created. load makes the card visible, clears its children and asks
 * QfqAdLoaderUtil to load a feed ad into it. play and loadVideo do the same as load.
 */
package cn.core.content.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import rewardapp.client.main.ad.QfqAdLoaderUtil;
import vip.qqf.clean_lib.R;

/** The big video card of the result pages: shows itself and loads the ad of its XML {@code qfq_ad_code} into it. */
public class QfqVideoCardView extends FrameLayout {
    /**
     * Null when the view is built in code or the attribute is absent; load then shows the empty
     * card and loads nothing.
     */
    private final String adCode;

    public QfqVideoCardView(Context context) {
        this(context, null);
    }

    public QfqVideoCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        adCode = array.getString(R.styleable.QfqNativeFeedAdView_qfq_ad_code);
        // A TypedArray must be recycled once it has been read.
        array.recycle();
    }

    public void load() {
        setVisibility(View.VISIBLE);
        // The loader needs an Activity, so a card whose context wraps one, such as a
        // ContextThemeWrapper, shows but loads no ad.
        if (getContext() instanceof Activity && !TextUtils.isEmpty(adCode)) {
            // Clearing first keeps a repeated load from stacking two ads in the card.
            removeAllViews();
            QfqAdLoaderUtil.loadFeed((Activity) getContext(), this, adCode, null);
        }
    }

    public void play() {
        load();
    }

    public void loadVideo() {
        load();
    }
}
