package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen page's input fields above the soft keyboard: while the keyboard is up, the
 * content view is shrunk to the visible part of the window.
 */
public class SoftKeyboardWatcher {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private final int originalHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;
    private int lastVisibleHeight;

    private SoftKeyboardWatcher(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content == null ? null : content.getLayoutParams();
        originalHeight = params == null ? ViewGroup.LayoutParams.MATCH_PARENT : params.height;
        listener = this::resize;
        if (content != null) {
            content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    public static SoftKeyboardWatcher create(Activity activity) {
        return new SoftKeyboardWatcher(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.bottom;
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        lastVisibleHeight = visibleHeight;
        int fullHeight = content.getRootView().getHeight();
        // a keyboard takes more than a quarter of the screen; less is a bar or a notch
        params.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : originalHeight;
        content.requestLayout();
    }

    public void release() {
        if (content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            params.height = originalHeight;
        }
    }
}
