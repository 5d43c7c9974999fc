package adsdk.mediation.base.core;

import android.app.Activity;

import ad.support.AdRouter;
import ads.InteractionAd;
import ads.adapter.UserInfoFetcher;
import ads.config.AdSdkManager;
import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardVideoAd;
import ads.sdk.mediation.core.UserInfoSource;
import adsdk.open.core.api.AdSdk;
import adsdk.open.core.api.UserService;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUser;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUserInfo;

/**
 * The ad SDK's manager: creates the ad of each kind for a slot (through AdRouter) and gives the
 * signed-in user.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private final UserInfoFetcher userInfo = new UserInfoFetcher();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public InteractionAd loadInteractionAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.interaction(slot, AdRouter.select(slot, 3), activity);
    }

    public RewardVideoAd createRewardVideoAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.reward(slot, AdRouter.select(slot, 4), null, activity);
    }

    /** A rewarded video after one failed on failedChannel: another channel, the same extra. */
    public RewardVideoAd createRewardVideoAd(QfqAdSlot slot, String failedChannel, String extra, Activity activity) {
        return AdRouter.rewardAfterError(slot, failedChannel, extra, activity);
    }

    public RewardVideoAd loadRewardVideo(QfqAdSlot slot, Activity activity) {
        return createRewardVideoAd(slot, activity);
    }

    public RewardVideoAd loadRewardVideoFrom(QfqAdSlot slot, String failedChannel, String extra, Activity activity) {
        return createRewardVideoAd(slot, failedChannel, extra, activity);
    }

    public FullScreenAd createFullScreenAd(QfqAdSlot slot, Activity activity) {
        return AdRouter.fullScreen(slot, AdRouter.select(slot, 5), null, activity);
    }

    public FullScreenAd loadFullScreenAd(QfqAdSlot slot, Activity activity) {
        return createFullScreenAd(slot, activity);
    }

    /** The signed-in user, or null before sign-in. */
    public QfqUserInfo getUserInfo() {
        return userInfo.getUserInfo();
    }

    /** Told when a user is signed in: at once when there is one, else after a default sign-in. */
    public void addLoginCallback(UserInfoSource.ErrorCallback callback) {
        QfqUserInfo info = getUserInfo();
        if (info != null) {
            callback.onSuccess(info, null);
        } else {
            userInfo.bindDefault(callback);
        }
    }

    public static Session getSession() {
        QfqUser user = AdSdkManager.getInstance().getUser();
        return user == null ? null : new Session(user);
    }

    public static MicroAppLauncher getMicroAppLauncher() {
        UserService.MiniProgramLauncher launcher = AdSdk.getMiniProgramLauncher();
        return launcher == null ? null : launcher::launch;
    }

    public interface MicroAppLauncher {
        void openMicroApp(String appId, String path);
    }

    /** The signed-in user's session and account. */
    public static class Session {
        private final QfqUser user;

        Session(QfqUser user) {
            this.user = user;
        }

        public ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqBaseInfo.ResExt getAccount() {
            return user.getExt();
        }
    }
}
