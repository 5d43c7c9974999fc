// Stand-in for the bundled JSON viewer library's row view: a key on the left, its value on the right.
package com.evrizo.demo.info.lib.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JsonItemView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public JsonItemView(Context context, CharSequence key, CharSequence value, float textSize) {
        super(context);
        left = new TextView(context);
        right = new TextView(context);
        left.setTextSize(textSize);
        right.setTextSize(textSize);
        left.setText(key + ": ");
        right.setText(value);
        addView(left);
        addView(right);
    }

    public CharSequence getRightText() {
        return right.getText();
    }
}
