package ads.sdk.core.ad;

/**
 * A rewarded video ad. setAdListener loads and shows it with that listener.
 */
public interface RewardVideoAd {

    void loadAd(RewardVideoAdListener listener, boolean preload);

    /** Shows again, keeping the cache. */
    void showAd(RewardVideoAdListener listener);

    default void setAdListener(RewardVideoAdListener listener) {
        loadAd(listener, false);
    }

    /** Each caller overrides its own subset; the paired forms hand on to each other. */
    interface RewardVideoAdListener {
        default void onAdShow() {
        }

        default void onAdVideoBarClick() {
        }

        default void onAdClose(String msg) {
        }

        default void onRewardVerify() {
        }

        default void onRewardVerify(int code, String msg, String channel, String extra) {
            onAdError(code, msg, channel, extra);
        }

        default void onSkippedVideo() {
        }

        default void onError(int code, String msg, String channel, String extra) {
            onRewardVerify(code, msg, channel, extra);
        }

        default void onAdError(int code, String msg, String channel, String extra) {
        }

        default void onVideoError(int code, String msg) {
            onError(code, msg);
        }

        default void onError(int code, String msg) {
        }

        default void onAdStatus(int code, String msg) {
        }

        default void onInstalled() {
        }

        default void onDownloadFinished() {
        }
    }
}
