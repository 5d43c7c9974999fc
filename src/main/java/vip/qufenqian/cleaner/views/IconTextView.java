/*
 * Compound view showing an icon, a label and a value text, styled from the android text, src,
 * textColor and background XML attributes. The constructor reads those attributes into fields,
 * then initView inflates view_icon_text and applies them. setValue and setAction change the value
 * text and the click handler afterwards.
 */
package vip.qufenqian.cleaner.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vip.qufenqian.cleaner.R;

public class IconTextView extends RelativeLayout {
    public String text;
    public Drawable icon;
    public int textColor;
    public Drawable background;
    public TextView valueView;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRx) {
        super(context, attrs, defStyleAttr, defStyleRx);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        text = ta.getString(R.styleable.IconTextView_android_text);
        icon = ta.getDrawable(R.styleable.IconTextView_android_src);
        // Text color falls back to #333333 when the attribute is absent, and it is used for both
        // the label and the value.
        textColor = ta.getColor(R.styleable.IconTextView_android_textColor, Color.parseColor("#333333"));
        background = ta.getDrawable(R.styleable.IconTextView_android_background);
        // Recycled before initView, which uses only the values already copied into fields.
        ta.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_text, this, true);
        // Without a background attribute, a white rounded-rectangle drawable is used.
        if (background == null) {
            background = ContextCompat.getDrawable(context, R.drawable.shape_round_rectangle_white);
        }
        setBackground(background);
        TextView textView = findViewById(R.id.tv_text);
        textView.setText(text);
        textView.setTextColor(textColor);

        ImageView imageView = findViewById(R.id.iv_icon);
        imageView.setImageDrawable(icon);

        valueView = findViewById(R.id.tv_value);
        valueView.setTextColor(textColor);
    }

    public void setValue(String value) {
        // valueView is set in initView, which every constructor reaches, so this works right after
        // construction.
        valueView.setText(value);
    }

    public void setAction(OnClickListener action) {
        setOnClickListener(action);
    }
}
