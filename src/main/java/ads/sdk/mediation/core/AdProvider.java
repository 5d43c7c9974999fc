package ads.sdk.mediation.core;

import android.view.ViewGroup;

/**
 * A feed (information-flow) ad of one channel, shown into a caller's container.
 */
public interface AdProvider {

    void loadAd(ViewGroup container, FeedAdListener listener);

    /** Shows into the container; the flag is the adapter's own option (cached ad, app flag). */
    void renderInto(ViewGroup container, FeedAdListener listener, boolean flag);

    void release();

    interface FeedAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String msg);
    }
}
