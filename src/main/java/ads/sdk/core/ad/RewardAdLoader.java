package ads.sdk.core.ad;

import android.app.Activity;

/**
 * Plays a video ad after a "pull video" dialog. adType 1 uses the coin dialog, 2 the plain one;
 * the String carries the dialog model JSON.
 */
public interface RewardAdLoader {

    void loadAd(Activity activity, int adType, String dialogModel, RewardAdCallback callback);

    void release();

    interface RewardAdCallback {
        void onError(String msg);

        void onClose();
    }
}
