package app.ad.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import ad.support.NotificationBus;
import ad.video.core.AdSelector;
import ad.video.core.AppRouter;
import ad.video.core.DeviceUtils;
import ad.video.core.RequestSigner;
import ads.InteractionAd;
import ads.config.AdSdkManager;
import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardVideoAd;
import adsdk.mediation.base.core.AdManager;
import app.ad.sdk.core.api.unit.AdUnitIds;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqUser;

/**
 * The app's ad and account facts, window styling and the ad show for a session, in one place.
 */
public class AdHelper {

    /** Ad types by number, as the ad config numbers positions. */
    private static final String[] AD_TYPES = {"feed", "splash", "banner", "interaction", "reward", "fullscreen"};

    private static final String KEY_MANUAL_AD = "qfq_manual_ad_open";

    private static String sessionId;

    /** Result of an app launch: -1 when it could not be started. */
    public interface InstallCallback {
        void onResult(int result);
    }

    // ---- window style ----

    /**
     * Styles the window of a screen: the status bar in colour ("#AARRGGBB"), drawn over when
     * immersive, with dark icons when dark.
     */
    public static void showRewardDialog(Activity activity, boolean immersive, String colour, boolean dark) {
        DeviceUtils.setStatusBarStyle(activity, immersive, colour, dark);
    }

    public static void setStatusBarColor(Activity activity, boolean immersive, String colour, boolean dark) {
        showRewardDialog(activity, immersive, colour, dark);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** A navigation bar takes part of the screen: the real display is taller than the usable one. */
    public static boolean isNavigationBarShown(Context context) {
        if (!(context instanceof Activity)) {
            return getNavigationBarHeight(context) > 0;
        }
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    private static int dimen(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---- text ----

    /** prefix + value + suffix, the value in colour and size (sp). */
    public static void setStyledText(TextView view, String prefix, String suffix, int value, String colour, int sp) {
        SpannableStringBuilder text = new SpannableStringBuilder(prefix == null ? "" : prefix);
        appendStyled(text, String.valueOf(value), colour, sp);
        text.append(suffix == null ? "" : suffix);
        view.setText(text);
    }

    /** prefix + value, the value in colour and size (sp). */
    public static void setColoredText(TextView view, String prefix, String value, String colour, int sp) {
        SpannableStringBuilder text = new SpannableStringBuilder(prefix == null ? "" : prefix);
        appendStyled(text, value, colour, sp);
        view.setText(text);
    }

    private static void appendStyled(SpannableStringBuilder text, String value, String colour, int sp) {
        int start = text.length();
        text.append(value == null ? "" : value);
        int end = text.length();
        text.setSpan(new ForegroundColorSpan(Color.parseColor(colour)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(sp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // ---- identity ----

    /** The user's id on the app server (the member id). */
    public static String getMemberId() {
        return AdSdkManager.getInstance().getUserId();
    }

    /** The user's token. */
    public static String getToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    /** The client version the SDK reports. */
    public static String getClientVersion() {
        return AdSdkManager.getInstance().sdkConfig == null ? "" : AdSdkManager.getInstance().sdkConfig.getClientVersion();
    }

    /** The app id the SDK was started with. */
    public static String getAppId() {
        return AdSdkManager.getInstance().sdkConfig == null ? "" : AdSdkManager.getInstance().sdkConfig.getAppId();
    }

    public static String getChannel() {
        return AdSdkManager.getInstance().sdkConfig == null ? "" : AdSdkManager.getInstance().sdkConfig.getDefaultChannel();
    }

    /** One id for this run of the app. */
    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString().replace("-", "");
        }
        return sessionId;
    }

    public static String getCsjId() {
        return AdSelector.getPlatformId("csj");
    }

    private static Date registerTime() {
        QfqUser user = AdSdkManager.getInstance().getUser();
        if (user == null || user.getModel() == null || TextUtils.isEmpty(user.getModel().getTime())) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(user.getModel().getTime());
        } catch (Exception e) {
            return null;
        }
    }

    /** Whole days since the user registered; 0 when unknown. */
    public static long getRegisterDays() {
        Date time = registerTime();
        return time == null ? 0 : (System.currentTimeMillis() - time.getTime()) / 86_400_000L;
    }

    public static String formatRegisterTime(String pattern) {
        Date time = registerTime();
        return time == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    // ---- switches ----

    private static QfqAdConfig.AdConfigModel config() {
        return AdSdkManager.getInstance().getAdConfigModel();
    }

    /** Ads are held back: no ad config yet, or the server's review switch (turn) is off. */
    public static boolean isAdReady() {
        QfqAdConfig.AdConfigModel config = config();
        return config == null || config.getTurn() == 0;
    }

    /** The server's review switch (turn) is on: the full feature set shows. */
    public static boolean isEnabled() {
        QfqAdConfig.AdConfigModel config = config();
        return config != null && config.getTurn() != 0;
    }

    /** The user's ad setting; until the user chooses, the server template's manual-ad flag. */
    public static boolean isAdAvailable() {
        int chosen = MMKV.defaultMMKV().decodeInt(KEY_MANUAL_AD, -1);
        if (chosen >= 0) {
            return chosen == 1;
        }
        QfqAdConfig.AdConfigModel config = config();
        if (config == null || config.getTemplate() == null || config.getTemplate().getMasterControl() == null) {
            return true;
        }
        return config.getTemplate().getMasterControl().isManualAdOpen();
    }

    public static void checkAdSetting(boolean open) {
        MMKV.defaultMMKV().encode(KEY_MANUAL_AD, open ? 1 : 0);
    }

    /** The app was installed at least the server's installActiveMin minutes ago. */
    public static boolean isInstalledLongEnough() {
        Context context = AdSdkManager.getInstance().getContext();
        QfqAdConfig.AdConfigModel config = config();
        if (context == null || config == null || config.getTemplate() == null || config.getTemplate().getMasterControl() == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            long minutes = (System.currentTimeMillis() - info.firstInstallTime) / 60_000L;
            return minutes >= config.getTemplate().getMasterControl().getInstallActiveMin();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getAdPopConfirm() {
        QfqAdConfig.AdConfigModel config = config();
        return config != null && config.getAdPopConfirm() != 0;
    }

    public static int getTurn() {
        QfqAdConfig.AdConfigModel config = config();
        return config == null ? 0 : config.getTurn();
    }

    public static int getAdTurn() {
        QfqAdConfig.AdConfigModel config = config();
        return config == null ? 0 : config.getAdTurn();
    }

    public static int getExAdTurn() {
        QfqAdConfig.AdConfigModel config = config();
        return config == null ? 0 : config.getExAdTurn();
    }

    public static int getTurn2() {
        return getTurn();
    }

    public static int getAdTurn2() {
        return getAdTurn();
    }

    public static int getExAdTurn2() {
        return getExAdTurn();
    }

    // ---- ads ----

    /** The ad config as the server last sent it. */
    public static String getCachedAdInfo() {
        return MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367", "");
    }

    public static String mapAdType(int type) {
        return type >= 0 && type < AD_TYPES.length ? AD_TYPES[type] : "";
    }

    /** Opens a web page: type 0 in the app's page, 1 in the X5 page, 2 in the browser. */
    public static void openAdWithType(int type, String url, String pageConfig, Activity activity) {
        AppRouter.openWebViewByType(type, url, pageConfig, activity);
    }

    /** Starts the app of ids.appId; -1 when it is not there to start. */
    public static void checkInstall(Activity activity, AdUnitIds ids, InstallCallback callback) {
        Intent intent = activity == null || ids == null || TextUtils.isEmpty(ids.appId) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(ids.appId);
        int result = -1;
        if (intent != null) {
            try {
                activity.startActivity(intent);
                result = 1;
            } catch (Exception ignored) {
            }
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /** Opens a mini program at path through the host's launcher. */
    public static void saveAdInfo(String miniProgramId, String path) {
        if (AdManager.getMicroAppLauncher() != null) {
            AdManager.getMicroAppLauncher().openMicroApp(miniProgramId, path);
        }
    }

    /**
     * Shows an ad of type (3 interstitial, 4 rewarded video, 5 full-screen video) for the code in
     * options (the code, or JSON with "adCode"), and posts its progress on NotificationBus under
     * md5(sessionId): "show", "click", "reward", then "close"; "error" when it failed.
     */
    public static void showAd(int type, String sessionId, Activity activity, String options) {
        final String key = RequestSigner.md5Hex(sessionId);
        String code = options;
        try {
            code = new JSONObject(options).optString("adCode", options);
        } catch (Exception ignored) {
        }
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(code).userId(getMemberId()).build();
        NotificationBus bus = NotificationBus.getInstance();
        if (activity == null || !DeviceUtils.isAdTurnOn()) {
            bus.post(key, "close");
            return;
        }
        if (type == 4) {
            RewardVideoAd ad = AdManager.getInstance().createRewardVideoAd(slot, activity);
            if (ad == null) {
                bus.post(key, "error");
                return;
            }
            ad.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    bus.post(key, "show");
                }

                @Override
                public void onAdVideoBarClick() {
                    bus.post(key, "click");
                }

                @Override
                public void onRewardVerify() {
                    bus.post(key, "reward");
                }

                @Override
                public void onAdClose(String msg) {
                    bus.post(key, "close");
                }

                @Override
                public void onAdError(int code, String msg, String channel, String extra) {
                    bus.post(key, "error");
                }
            });
        } else if (type == 5) {
            FullScreenAd ad = AdManager.getInstance().createFullScreenAd(slot, activity);
            if (ad == null) {
                bus.post(key, "error");
                return;
            }
            ad.setAdListener(new FullScreenAd.FullScreenAdListener() {
                @Override
                public void onAdShow() {
                    bus.post(key, "show");
                }

                @Override
                public void onAdVideoBarClick() {
                    bus.post(key, "click");
                }

                @Override
                public void onAdClose(String msg) {
                    bus.post(key, "close");
                }

                @Override
                public void onError(int code, String msg) {
                    bus.post(key, "error");
                }

                @Override
                public void onSkippedVideo() {
                }
            });
        } else {
            InteractionAd ad = AdManager.getInstance().loadInteractionAd(slot, activity);
            if (ad == null) {
                bus.post(key, "error");
                return;
            }
            ad.showIn(null, new InteractionAd.InterstitialAdListener() {
                @Override
                public void onAdShow() {
                    bus.post(key, "show");
                }

                @Override
                public void onAdClicked() {
                    bus.post(key, "click");
                }

                @Override
                public void onDismiss() {
                    bus.post(key, "close");
                }

                @Override
                public void onError(int code, String msg) {
                    bus.post(key, "error");
                }
            });
        }
    }
}
