/*
 * Abstract base for popups that show a feed ad and report to their opener through NotificationBus,
 * keyed by mNotificationName. A subclass fills adInfo, adSlot, model and the views, calls
 * registerListener, then loadFeedAd. If rendering fails on a channel other than "official",
 * loadReserveAd retries with an official ad. Every outcome that returns to this code ends in
 * initCloseBtn: ad shown, error, or no loader. sendMessage forwards the user's choice and finishes
 * on the final choices. finishAction posts a finish event so that popups registered under the same
 * name close too.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.sdk.R;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import host.sdk.core.tool.model.deliver.QfqPopWindowModel;

import ads.sdk.mediation.core.AdProvider;
import ads.adapter.SelfFeedAdLoader;
import ad.support.NotificationBus;
import ad.video.core.AdFactory;
import ad.video.core.AdSelector;
import ad.video.core.DeviceUtils;
import ad.video.core.StringUtil;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {

    /**
     * Subclasses create this timer; it may stay null, which is why onDestroy checks for null
     * before cancelling it.
     */
    public CountDownTimer countDownTimer;
    public QfqAdSlot adSlot;
    public QfqPopWindowModel model;
    public RelativeLayout closeBtnRl;
    public AdProvider feedAdLoader;
    /**
     * Suffix for the finish event key and the target of sendMessage. If it is empty, sendMessage
     * forwards nothing.
     */
    public String mNotificationName;
    public QfqAdInfo adInfo = null;
    public ImageView countIv;
    public ImageView bgLightIv;
    public ImageView topCloseBtn;
    public ImageView topIconIv;
    public TextView countTv;

    /**
     * Set only in loadReserveAd, and only when the reserve ad has a channel and model has an
     * adCode.
     */
    public int originalityStyle;
    public String expressCreativeMsg;
    public boolean isAdRendered = false;
    /**
     * Set only by clicks on the primary loader; the reserve loader's click callback does nothing.
     */
    public boolean hasUserClickAd = false;

    public QfqBasePopAdWindowActivity() {
        popWindowTag(3037610173682162640L, 0.6417047276989676, 0.442478F, 0.161283450023606);
    }

    public abstract void showAnimation();

    public abstract void stopAnimation();

    public abstract void showCloseBtn();

    public abstract void initCloseBtn();

    public boolean isMissClick = false;

    /**
     * Stops the subclass animation, notifies listeners under the same name, then finishes. The
     * fade transition called right after finish() applies to this exit.
     */
    public void finishAction() {
        stopAnimation();
        popWindowFlag(0.23231661F, 0.8407082861443266, 0.5454082F, 7581972096871882705L);
        NotificationBus.getInstance().post("notification_popwindow_finish" + mNotificationName);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        popWindowTag(-1367662631750468475L, 0.482825656874565, 0.5979383F, 0.08080563072197233);
    }

    public void registerListener() {
        // The key is the fixed prefix plus mNotificationName; a name of "home" gives
        // "notification_popwindow_finishhome". Call this after the name is set, or the key ends in
        // "null".
        NotificationBus.getInstance().register("notification_popwindow_finish" + mNotificationName, new NotificationBus.SessionCallback() {
            @Override
            public void onEvent(String s) {
                finishAction();
                eventId("Rckchhr");
            }

            public static long eventId(String s) {
                return -388283344688579939L;
            }
        });
    }

    public void sendMessage(String msg) {
        if (!StringUtil.isEmpty(msg) && !StringUtil.isEmpty(mNotificationName)) {
            popWindowId(0.637021473420609, false, 0.8204578F);
            // "triggerad", "close" and "inherit" close the popup after sending. Any other
            // non-empty message is only forwarded, and the popup stays open.
            if (msg.equals("triggerad") || msg.equals("close") || msg.equals("inherit")) {
                NotificationBus.getInstance().send(mNotificationName, msg);
                finishAction();
            } else {
                popWindowId(0.6755698631792307, true, 0.90378654F);
                NotificationBus.getInstance().send(mNotificationName, msg);
            }

        }
        popWindowId(0.23992798496036927, false, 0.7916319F);
    }


    public void loadFeedAd(final RelativeLayout adRearLayout) {
        // A null loader skips rendering and goes straight to initCloseBtn in the else branch.
        feedAdLoader = AdFactory.createAd(adInfo, adSlot, this);
        if (feedAdLoader != null) {
            popWindowFlag(0.7303614F, 0.7185642508961021, 0.11236894F, 7725514195618945595L);
            // The close button is shown before rendering starts. initCloseBtn runs later from the
            // listener, once the ad shows or fails.
            showCloseBtn();
            popWindowFlag(0.4824394F, 0.9491387451890062, 0.28785795F, 1152664156019866658L);
            // The cache is used unless a model is present with a non-zero noCache; a null model
            // means the cache is used.
            boolean useCache = model == null || model.noCache == 0;
            popWindowId(0.32359543658500345, true, 0.89255327F);
            feedAdLoader.renderInto(adRearLayout, new AdProvider.FeedAdListener() {
                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    showCode();
                    initCloseBtn();
                }

                @Override
                public void onAdClicked() {
                    hasUserClickAd = true;
                    clickMarker("Rimepp", 0.068814576F, 0.023324907F);
                }

                @Override
                public void onError(int i, String s) {
                    // Only non-official channels fall back to a reserve. An official failure just
                    // enables closing, so one load falls back at most once.
                    if (!adInfo.getChannel().equals("official")) {
                        errorRatio();
                        loadReserveAd(adRearLayout);
                    } else {
                        initCloseBtn();
                    }
                }

                public static void clickMarker(String s, float f, float f1) {}

                public static int showCode() {
                    return -278976082;
                }

                public static float errorRatio() {
                    return 0.4060127F;
                }
            }, useCache);
            popWindowId(0.6687993733096435, false, 0.33171272F);
        } else {
            initCloseBtn();
        }
        popWindowTag(-8570774709918421104L, 0.7445726526927268, 0.7671798F, 0.4315130208753575);
        // Runs in both branches, right after rendering was started or skipped.
        showAnimation();
    }


    private void loadReserveAd(final RelativeLayout adRearLayout) {
        // Replaces adInfo with an official ad for the same ad code, so later reads of adInfo see
        // the reserve.
        adInfo = AdSelector.createAdByCode(adSlot.getAdCode(), "official", 0);
        // If the reserve is null or has no ad id, only the close button is initialised.
        if (adInfo != null && !DeviceUtils.isNullOrEmpty(adInfo.getAdId())) {
            popWindowFlag(0.40154505F, 0.8002270956724655, 0.9124954F, 7206239386088451885L);
            if (!DeviceUtils.isNullOrEmpty(adInfo.getChannel()) && model != null && !DeviceUtils.isNullOrEmpty(model.adCode)) {
                originalityStyle = AdSelector.getOriginalityStyle(model.adCode, adInfo.getChannel());
            }
            // The reserve always uses SelfFeedAdLoader and is held only in this local variable,
            // not in feedAdLoader.
            AdProvider loader = new SelfFeedAdLoader(adSlot, adInfo, this);
            popWindowId(0.45783888938774453, false, 0.29561472F);
            loader.loadAd(adRearLayout, new AdProvider.FeedAdListener() {
                @Override
                public void onAdShow() {
                    isAdRendered = true;
                    reserveShowRatio();
                    initCloseBtn();
                }

                @Override
                public void onError(int i, String s) {
                    initCloseBtn();
                }

                public static double reserveShowRatio() {
                    return 0.7058089718078511;
                }

                @Override
                public void onAdClicked() {

                }
            });
            popWindowFlag(0.8789497F, 0.7114216000985019, 0.31299388F, 1910906353803975976L);
        } else {
            popWindowTag(313673435172527508L, 0.7185837169569114, 0.8948381F, 0.49796224433031155);
            initCloseBtn();
        }
    }

    @Override
    public void onDestroy() {
        // The timer and the primary loader are released after super.onDestroy; both may be null if
        // the ad flow never reached them.
        super.onDestroy();
        popWindowFlag(0.12774336F, 0.30621338638978635, 0.54565257F, 5628995162554183727L);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        popWindowId(0.6933078629378754, false, 0.7164034F);

        if (feedAdLoader != null) {
            feedAdLoader.release();
        }
        popWindowFlag(0.16400975F, 0.3608044531954441, 0.41808683F, -7097372641751174296L);
    }

    // Returns a fixed value; has no effect.
    public static long popWindowId(double d, boolean z, float f) {
        return -586543006133906533L;
    }

    // Returns a fixed value; has no effect.
    public static boolean popWindowFlag(float f, double d, float f1, long l) {
        return false;
    }

    // Returns a fixed value; has no effect.
    public static String popWindowTag(long l, double d, float f, double d1) {
        return "Vwjafa";
    }
}
