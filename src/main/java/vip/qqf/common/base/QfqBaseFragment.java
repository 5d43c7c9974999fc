/*
 * Fragment base that routes lifecycle messages through log and tracks whether the fragment is
 * visible to the user. Visibility comes from four places: the user-visible hint, hide and show
 * changes, resume (visible only if not hidden and the hint is true) and pause (always not
 * visible). Each one goes through updateVisible, which calls onFragmentVisible only when the value
 * actually changes.
 */
package vip.qqf.common.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class QfqBaseFragment extends Fragment {

    private static final String TAG = QfqBaseFragment.class.getName();

    //Fragment是否对用户可见
    public boolean isVisible;

    /**
     * Receives every lifecycle message; the body is empty, so a subclass must override it to
     * output them.
     */
    public void log(String msg) {
    }


    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        log("[" + getTag() + "]onAttach");
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("[" + getTag() + "]onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        log("[" + getTag() + "]onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @CallSuper
    @Override
    public void onDestroy() {
        log("[" + getTag() + "]onDestroy");
        super.onDestroy();
    }


    @CallSuper
    @Override
    public void onDetach() {
        log("[" + getTag() + "]onDetach");
        super.onDetach();
    }


    @CallSuper
    @SuppressLint("Deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        log("[" + getTag() + "]setUserVisibleHint:[isVisibleToUser=" + isVisibleToUser + "]");
        updateVisible(isVisibleToUser);
    }

    @CallSuper
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        log("[" + getTag() + "]onHiddenChanged:[hidden=" + hidden + "]");
        updateVisible(!hidden);
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment or one whose hint is false stays not visible.
        updateVisible(!isHidden() && getUserVisibleHint());
        log("[" + getTag() + "]onResume");
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
        // A paused fragment is never counted as visible, whatever its hint is.
        updateVisible(false);
        log("[" + getTag() + "]onPause");
    }


    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        log("[" + getTag() + "]onStop");
    }

    /**
     * Example: a paged fragment that resumes with its hint false stays false and gets no callback.
     * When it is paged in, the hint becomes true and onFragmentVisible(true) fires once; a
     * repeated true hint fires nothing.
     */
    private void updateVisible(boolean visible) {
        if (isVisible != visible) {
            //可见状态改变才回调
            isVisible = visible;
            onFragmentVisible(isVisible);
        }
    }

    /**
     * 是否可见状态变化
     */
    public void onFragmentVisible(boolean visible) {
        // updateVisible has already set isVisible before calling this; an override that skips
        // super loses the log line.
        log("[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]");
        isVisible = visible;
    }
}
