package ad.click;

/**
 * Click state of rewarded videos. A rewarded video that closes releases it; the app keeps no
 * such state yet, so release has nothing to free.
 */
public class RewardAdManager {

    private static final RewardAdManager INSTANCE = new RewardAdManager();

    public static RewardAdManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
