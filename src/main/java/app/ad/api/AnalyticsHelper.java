/*
 * Wraps the Sensors Data analytics SDK for the ad SDK. init starts the SDK in the main process
 * only, then registers fixed super properties once and a dynamic-property callback that is
 * re-evaluated on every event. Events pass through trackEvent, which either tracks them at once or
 * queues them with SensorsDataUploader until a distinct id exists and the uploaded flag is set.
 * Config values come from the AdSdkManager singleton, and dates and hours are computed in UTC+8.
 */
package app.ad.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import ad.support.SensorsDataUploader;
import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;
import ad.video.core.DisplayUtil;
import ad.video.core.PermissionUtil;
import ad.video.core.StringUtil;

public class AnalyticsHelper {

    /**
     * Created lazily by getDateFormat and shared by every caller; formats as yyyy-MM-dd in GMT+8.
     */
    public static SimpleDateFormat dateFormat;

    /**
     * Returns null when no ad config model is loaded or when key is none of the three known names;
     * key must be non-null, since key.equals is called on it.
     */
    public static String getAppInfoValue(String key) {

        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            return null;
        }
        if (key.equals("aid")) {
            return AdSdkManager.getInstance().getAdConfigModel().getAid();
        }
        if (key.equals("ab_test_groups")) {
            return AdSdkManager.getInstance().getAdConfigModel().getAb_test_groups();
        }
        if (key.equals("platform_str")) {
            return AdSdkManager.getInstance().getAdConfigModel().getPlatform_str();
        }
        return null;
    }

    /**
     * With unloaded false the event is tracked at once. Otherwise it is queued while no distinct
     * id exists. Once an id exists, it is tracked only if the uploaded flag is set; if not, it is
     * queued and a device-property upload is triggered.
     */
    public static void trackEvent(String eventName, JSONObject properties, boolean unloaded) {

        if (!unloaded) {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } else {
            if (DeviceUtils.isNullOrEmpty(SensorsDataAPI.sharedInstance().getDistinctId())) {
                SensorsDataUploader.addPendingEvent(eventName, properties);
            } else {
                if (SensorsDataUploader.getUploadedStatus().get()) {
                    SensorsDataAPI.sharedInstance().track(eventName, properties);
                } else {
                    SensorsDataUploader.addPendingEvent(eventName, properties);
                    SensorsDataUploader.sendDeviceProperties();
                }
            }
        }
    }

    /**
     * Super properties are attached to every later event, so event_date and event_hour record when
     * this method ran, not when each event fires. A JSONException is only printed, and nothing is
     * registered.
     */
    public static void registerCommonProperties() {

        try {
            String imei = DeviceUtils.getImei(AdSdkManager.getInstance().getContext());

            JSONObject common_properties = new JSONObject();
            common_properties.put("app_package", AdSdkManager.getInstance().sdkConfig.getAppPackage());
            common_properties.put("app_name", AdSdkManager.getInstance().sdkConfig.getAppName());
            common_properties.put("app_id", AdSdkManager.getInstance().sdkConfig.getAppId());
            // When StringUtil.isEmpty reports the IMEI as empty, an empty string is stored
            // instead.
            common_properties.put("imei", StringUtil.isEmpty(imei) ? "" : imei);
            common_properties.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            common_properties.put("qfq_sv", AdHelper.getClientVersion());
            common_properties.put("qfq_cv", AdSdkManager.getInstance().sdkConfig.getClientVersion());
            common_properties.put("cur_channel", AdSdkManager.getInstance().getDefaultChannel());
            common_properties.put("event_date", getCurrentDate());
            common_properties.put("event_hour", getCurrentHour());

            SensorsDataAPI.sharedInstance().registerSuperProperties(common_properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static int getCurrentHour() {

        try {
            // Whole hours since the epoch, plus 8 and taken mod 24, give the UTC+8 hour. For
            // example, 23:00 UTC gives (k*24+23+8)%24 = 7.
            long countryTime = (System.currentTimeMillis() / (60 * 60 * 1000L) + 8) % 24; //获取北京时间的小时数
            return (int)countryTime;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Does nothing outside the main process. The SDK is started first because the register calls
     * below all go through sharedInstance.
     */
    public static void init(Application application, SAConfigOptions saConfigOptions) {

        if (!isMainProcess(application)) {
            return;
        }

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        registerCommonProperties();

        registerDynamicProperties();
    }

    public static void trackAppInstall() {
        trackAppInstall2();
    }

    public static void trackAppInstall2() {

        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", AdHelper.getChannel());
            // App 安装渠道
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCurrentDate() {

        String event_date = null;
        try {
            // Stays null if formatting throws, so callers can receive null.
            event_date = getDateFormat().format(System.currentTimeMillis());
        } catch (Exception e) {


        }
        return event_date;
    }

    public static String getAppInfo(String key) {

        return getAppInfoValue(key);
    }

    public static void trackAppProcessVisit() {
        // Sent with null properties and tracked at once, bypassing the pending queue.
        track2("appProcessVisitor", null);
    }

    public static void track2(String eventName, JSONObject properties) {
        trackEvent(eventName, properties, false);
    }

    public static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Pinned to GMT+8 so that event_date agrees with the UTC+8 hour from getCurrentHour.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }
        return dateFormat;
    }

    public static String getCarrierName(Context context) {
        // Returns an empty string when the phone-state permission is missing or when the lookup
        // throws.
        if (!PermissionUtil.hasPhoneStatePermission(context)) {
            return "";
        }
        try {
            return DeviceUtils.getCarrierName(context);
        } catch (Exception e) {
            return "";
        }
    }

    public static void registerDynamicProperties() {
        //用户自定义的动态公共属性 register 一次就行，每次触发事件都会动态获取一次属性值
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                try {
                    JSONObject dynamicProperties = new JSONObject();
                    String oaid = AdSdkManager.getInstance().getOaid();
                    dynamicProperties.put("oaid", oaid);
                    dynamicProperties.put("member_id", AdHelper.getMemberId());

                    String sessionID = AdHelper.getSessionId();
                    dynamicProperties.put("imei2", sessionID);
                    dynamicProperties.put("channel_id", AdSdkManager.getInstance().getChannel());
                    dynamicProperties.put("activity_channel", AdSdkManager.getInstance().getChannel());

                    long register_days = AdHelper.getRegisterDays();
                    // A register day count of 0 means registration on the current day, so
                    // is_first_day is true only then.
                    boolean is_first_day = (register_days == 0);

                    dynamicProperties.put("ab_test_groups", AnalyticsHelper.getAppInfo("ab_test_groups"));
                    dynamicProperties.put("aid", AnalyticsHelper.getAppInfo("aid"));
                    dynamicProperties.put("platform_str", AnalyticsHelper.getAppInfo("platform_str"));
                    dynamicProperties.put("registe_day", register_days); // 第几天注册（从0开始，0表示当日注册）
                    dynamicProperties.put("is_first_day", is_first_day);
                    // getAdConfigModel is dereferenced directly here. If it is null, the exception
                    // is caught below and the callback returns null for that event.
                    dynamicProperties.put("activity_platform", AdSdkManager.getInstance().getAdConfigModel().getActivity_platform());

                    dynamicProperties.put("registe_date", AdHelper.formatRegisterTime("yyyy-MM-dd"));
                    dynamicProperties.put("registe_time", AdHelper.formatRegisterTime("yyyy-MM-dd HH:mm:ss"));

                    // csite is added only when non-empty, so otherwise the key is absent.
                    if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAdConfigModel().getCsite())) {
                        dynamicProperties.put("csite", AdSdkManager.getInstance().getAdConfigModel().getCsite());
                    }

                    return dynamicProperties;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an exception; any properties built so far are discarded.
                return null;
            }
        });
    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name, which is the default name of the main process. Returns false when no entry
     * matches.
     */
    public static boolean isMainProcess(Application application) {
        // 利用 Application api 在任意进程中获取当前进程的名字
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return application.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    public static void setDeviceProfile(boolean weixin) {

        try {
            boolean wifienabled = false;

            String net_type = DeviceUtils.getNetworkType2(AdSdkManager.getInstance().getContext());
            // wifi is true only for the exact string wifi. A null or empty type leaves it false
            // and is still stored as network_type.
            if (!DeviceUtils.isNullOrEmpty(net_type)) {
                if (net_type.equals("wifi")) {
                    wifienabled = true;
                }
            }

            JSONObject user_properties = new JSONObject();
            user_properties.put("brand", Build.MANUFACTURER);
            user_properties.put("model", Build.MODEL);
            user_properties.put("os", "android");
            // Numeric values are stored as strings by concatenating them with an empty string.
            user_properties.put("osversion", "" + Build.VERSION.SDK_INT);   // 版本号
            user_properties.put("screen_height", "" + DisplayUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            user_properties.put("screen_width", "" + DisplayUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            user_properties.put("wifi", wifienabled);
            user_properties.put("carrier", getCarrierName(AdSdkManager.getInstance().getContext()));
            user_properties.put("network_type", net_type);
            user_properties.put("weixin", weixin);

            // profileSetOnce sets only the profile properties that are not already set, so later
            // calls do not overwrite earlier values.
            SensorsDataAPI.sharedInstance().profileSetOnce(user_properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackFragmentView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }
}
