/*
 * Inflates the layout a subclass names, optionally pads one content view down by a system-bar
 * height, then calls initView. It also merges three signals into the single isVisible flag: the
 * user-visible hint, the hidden state and pause/resume. onFragmentVisible fires only when that
 * flag actually changes. findViewById and setTextView return null until onCreateView has stored
 * the inflated view.
 */
package vip.qufenqian.cleaner.base_abstract;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ad.api.AdHelper;

import app.ads.DensityUtil;

import vip.qufenqian.cleaner.R;

/**
 * 支持用户可见监听和内容为沉浸式的Fragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView; findViewById and setTextView search only inside this view.
     */
    private View mContentView;
    /**
     * Starts false, so the first resume that counts as visible fires onFragmentVisible(true).
     */
    public boolean isVisible;

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void initView();

    /**
     * 是否对内容区顶部进行修正
     */
    public boolean neeeFixContentTop() {
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int viewId) {
        return mContentView != null ? (T) mContentView.findViewById(viewId) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(getContentLayoutId(), container, false);
        fixContentTop();
        initView();
        return mContentView;
    }

    /**
     * Only the view with id scroll_content is padded; if the layout lacks it, fixContentTop(View)
     * gets null and returns at once.
     */
    private void fixContentTop() {
        if (!neeeFixContentTop()) {
            return;
        }
        fixContentTop(findViewById(R.id.scroll_content));
    }

    /**
     * Called from updateVisible after isVisible already holds the new value; overrides get one
     * call per real change.
     */
    public void onFragmentVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment counts as visible only if it is not hidden and its visible hint is
        // still set, so an off-screen pager page stays invisible.
        updateVisible(!isHidden() && getUserVisibleHint());
    }

    private void updateVisible(boolean newVisible) {
        // Removes duplicates: onResume followed by setUserVisibleHint(true) yields a single
        // callback.
        if (isVisible != newVisible) {
            isVisible = newVisible;
            onFragmentVisible(newVisible);
        }
    }

    /**
     * 修复内容区布局
     */
    public void fixContentTop(View contentView) {
        if (contentView == null) {
            return;
        }
        // With no attached activity the top padding ends up 0.
        int paddingTop = 0;
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            // check whether has soft navigation bar
            if (AdHelper.isNavigationBarShown(activity)) {
                // The 10 is raw pixels, not dp.
                paddingTop = AdHelper.getNavigationBarHeight(activity) + 10;
            } else {
                paddingTop = AdHelper.getStatusBarHeight(activity);
            }
            // Failsafe to avoid layout issues.
            if (paddingTop == 0) {
                paddingTop = DensityUtil.dip2px(activity, 20.0F);
            }
        }
        // Only the top padding is replaced; start/end are read back so right-to-left padding is
        // kept.
        contentView.setPadding(contentView.getPaddingStart(), paddingTop, contentView.getPaddingEnd(), contentView.getPaddingBottom());
    }

    public TextView setTextView(@IdRes int id, CharSequence text) {
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        return textView;
    }
}
