package vip.qqf.clean_lib.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import app.ads.WindowUtils;
import app.display.statusbar.StatusBarUtils;
import app.util.GradientUtil;
import vip.qqf.clean_lib.R;

/**
 * Base screen of the cleaning pages: sets the layout of {@link #getLayoutId()}, colours the status bar and
 * the page, fills the toolbar of {@code clean_toolbar} (title, back) and then calls {@link #init()}.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public WeakReference<Activity> weakReference;
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract int getLayoutId();

    public abstract void init();

    public String getPageTitle() {
        return "";
    }

    /** Status-bar colour; the page is laid out under a transparent status bar by default. */
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    /** The view that is padded below the status bar, usually the toolbar. */
    public View getFixContentTopView() {
        return findViewById(R.id.toolbarRoot);
    }

    /** Colours of the page background, top to bottom; one colour paints it plain, null leaves the layout's. */
    public int[] getBackgroundColors() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakReference = new WeakReference<>(this);
        setContentView(getLayoutId());
        WindowUtils.setStatusBarColor(this, getStatusColor());
        ViewGroup content = findViewById(android.R.id.content);
        View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        int[] colors = getBackgroundColors();
        if (root != null && colors != null && colors.length > 0) {
            if (colors.length == 1) {
                root.setBackgroundColor(colors[0]);
            } else {
                root.setBackground(GradientUtil.createDefaultGradient(colors));
            }
        }
        View top = getFixContentTopView();
        if (top != null) {
            top.setPadding(top.getPaddingLeft(), top.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this),
                    top.getPaddingRight(), top.getPaddingBottom());
        }
        TextView title = findViewById(R.id.tv_page_title);
        if (title != null) {
            title.setText(getPageTitle());
        }
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        init();
    }

    public TextView setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        return textView;
    }

    /** Shows or hides the toolbar's back button. */
    public void toogleBackNavigationIcon(boolean show) {
        View back = findViewById(R.id.iv_back);
        if (back != null) {
            back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
