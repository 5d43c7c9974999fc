/*
 * Fragment base that inflates the layout a subclass chooses as contentView, then calls the
 * onCreateView(Bundle) hook for setup. View lookups search only that view until onDestroy clears
 * it.
 */
package vip.qqf.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class QfqBaseFragment2 extends QfqBaseFragment {

    public View contentView;

    @LayoutRes
    public abstract int getContentLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        onCreateView(savedInstanceState);
        return contentView;
    }

    public void onCreateView(Bundle savedInstanceState) {

    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null before inflation and after onDestroy.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public TextView setTextView(@IdRes int id, CharSequence text) {
        TextView view = findViewById(id);
        // There is no null check, so the id must exist in contentView.
        view.setText(text);
        return view;
    }

    public Context getApplicationContext() {
        // Falls back to getContext when there is no activity; that can be null once the fragment
        // is detached.
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    public boolean isFragmentDestory() {
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        contentView = null;
    }
}
