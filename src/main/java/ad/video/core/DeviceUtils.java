package ad.video.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import ad.callback.StepCallback;
import ads.config.AdSdkManager;
import app.client.sdk.tool.service.QfqDownloadApkService;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdInfo;

/**
 * Device facts and small checks used all over the ad layer.
 */
public class DeviceUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The server's ad switch: the ad config has arrived with adTurn on. */
    public static boolean isAdTurnOn() {
        QfqAdConfig.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        return model != null && model.getAdTurn() > 0;
    }

    public static boolean hasAdId(QfqAdInfo info) {
        return info != null && !isNullOrEmpty(info.getAdId());
    }

    /** Names a GroMore network platform id as the ad config names the channel. */
    public static String getSdkPlatformName(int platformId) {
        switch (platformId) {
            case 1:
                return "csj";
            case 3:
                return "gdt";
            case 7:
                return "ks";
            default:
                return "";
        }
    }

    /** Names a TopOn network firm id; the same ids the reward ad's custom data sends (pangle 15, gdt 8, ks 28). */
    public static String getAdPlatformName(int firmId) {
        switch (firmId) {
            case 15:
                return "csj";
            case 8:
                return "gdt";
            case 28:
                return "ks";
            default:
                return "";
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getMacAddress2(Context context) {
        return getMacAddress(context);
    }

    /** The IMEI is not readable by apps from Android 10 on; empty then or without the permission. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        if (context == null || Build.VERSION.SDK_INT >= 29) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Android id, or else an id made once and kept. */
    public static String getUniqueId(Context context) {
        String id = getAndroidId(context);
        if (!isNullOrEmpty(id)) {
            return id;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        id = mmkv.decodeString("qfq_unique_id");
        if (isNullOrEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            mmkv.encode("qfq_unique_id", id);
        }
        return id;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isVivoOs() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    public static String getCarrierName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", "mobile", or "none" without a connection. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType2(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    /** Values a web page keeps on the device. */
    public static String getVipValue(String key) {
        return MMKV.defaultMMKV().decodeString("vip_" + key, "");
    }

    public static void saveVipValue(String key, String value) {
        MMKV.defaultMMKV().encode("vip_" + key, value);
    }

    public static void removeVipValue(String key) {
        MMKV.defaultMMKV().removeValueForKey("vip_" + key);
    }

    /**
     * Installs the APK downloaded for actionId (a file name under the app's download folder).
     * Step 1: the installer was started; -1: no such file.
     */
    public static void installApk(Activity activity, String actionId, StepCallback callback) {
        if (activity != null && Looper.myLooper() != Looper.getMainLooper()) {
            // a page's bridge calls on its own thread: the installer and the answer go on the activity's UI thread
            activity.runOnUiThread(() -> installApk(activity, actionId, callback));
            return;
        }
        File dir = activity == null ? null : QfqDownloadApkService.downloadDir(activity);
        File apk = dir == null || isNullOrEmpty(actionId) ? null : new File(dir, actionId.endsWith(".apk") ? actionId : actionId + ".apk");
        if (apk == null || !apk.exists()) {
            if (callback != null) {
                callback.onStepChanged(-1);
            }
            return;
        }
        try {
            activity.startActivity(QfqDownloadApkService.installIntent(activity, apk));
            if (callback != null) {
                callback.onStepChanged(1);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onStepChanged(-1);
            }
        }
    }

    /**
     * Colours the status bar (a "#RRGGBB" colour, or transparent when null) and picks dark or
     * light icons; immersive lets the page draw under the bar.
     */
    public static void setStatusBarStyle(Activity activity, boolean immersive, String color, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility();
        if (immersive) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        int barColor = Color.TRANSPARENT;
        if (!TextUtils.isEmpty(color)) {
            try {
                barColor = Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        window.setStatusBarColor(barColor);
    }
}
