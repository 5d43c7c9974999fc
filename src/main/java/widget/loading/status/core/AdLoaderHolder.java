/*
 * One static provider, set by register, is shared by every wrapper. showState records the state,
 * asks the provider for a view and swaps it into the container only when the provider returns a
 * different view object. Passing the current statusView as convertView lets the provider reuse it,
 * and returning null removes the status view. Without a registered provider the state is still
 * stored but nothing is drawn.
 */
package widget.loading.status.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loading-status views: one registered {@link ViewProvider} draws the status view (loading,
 * loaded, failed, empty) over a wrapped container.
 */
public class AdLoaderHolder {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;

    private static ViewProvider provider;

    public static void register(ViewProvider viewProvider) {
        provider = viewProvider;
    }

    public static ViewProvider getProvider() {
        return provider;
    }

    /** Wraps a container; its status view is added on top of the container's own views. */
    public static AdLoader wrap(ViewGroup container, Runnable retry) {
        return new AdLoader(container, retry);
    }

    public interface ViewProvider {
        View getView(AdLoader adLoader, View convertView, int state);
    }

    public static class AdLoader {
        private final ViewGroup container;
        private final Runnable retryAction;
        private View statusView;
        private int state;

        AdLoader(ViewGroup container, Runnable retryAction) {
            this.container = container;
            this.retryAction = retryAction;
        }

        public Context getContext() {
            return container.getContext();
        }

        public Runnable getRetryAction() {
            return retryAction;
        }

        public int getState() {
            return state;
        }

        public void showState(int newState) {
            state = newState;
            if (provider == null) {
                return;
            }
            View view = provider.getView(this, statusView, newState);
            // This is an identity comparison: a reused view stays where it is, with no remove and
            // re-add.
            if (view != statusView) {
                if (statusView != null) {
                    container.removeView(statusView);
                }
                statusView = view;
                if (view != null) {
                    container.addView(view);
                }
            }
        }
    }
}
