/*
 * Opens in-app web pages such as cashout, feedback, profile, protocol, privacy, speed test and a
 * debug help page. Most openers fill a map with toolbar, status bar and button settings via
 * putToolbar, putStatusBar and putButtonInfo, serialise it with QfqStringUtil.toJson, and pass it
 * to openPage, which prefixes relative paths with ServerUrls.getWebUrl() before calling
 * AdHelper.openAdWithType. Query strings carry app version, channel and app id, optionally after a
 * millisecond timestamp. The logCycle*, recordBoolFloat and extractPayload helpers do nothing or
 * return constants.
 */
package app.ads;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.Map;

import host.app.main.R;
import app.qfq.host.sdk.QfqManager;

import app.ad.api.AdHelper;
import app.user.ServerUrls;

import app.base.core.web.model.ShareInfo;

import vip.qqf.common.utils.QfqStringUtil;

public class NavigationUtil {

    /**
     * Nests title and background colour under the "toolbar" key, so a second call replaces the
     * earlier toolbar entry in map.
     */
    public static void putToolbar(Map<String, Object> map, String bgColor, String title) {
        Map<String, Object> toolbarMap = new HashMap<>();
        toolbarMap.put("toolbarBgColor", bgColor);
        logCycleNoop(0.15996116f);
        toolbarMap.put("title", title);
        map.put("toolbar", toolbarMap);
    }

    /**
     * With an activity class the page opens in that activity with the URL and info.toString() as
     * page config; without one it falls back to AdHelper with type 0, which needs context to be an
     * Activity or the cast throws ClassCastException.
     */
    public static void openWebPage(Context context, ShareInfo info) {
        if (info.getActivityClass() != null) {
            recordBoolFloat("Lswyeg", 1382230906, true);
            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", info.getUrl());
            bundle.putString("ext_webView_pageconfig", info.toString());
            // The bottom tab name is put only when non-empty, so the target activity sees no
            // bottomTabName extra otherwise.
            if (!TextUtils.isEmpty(info.getTabName())) {
                recordBoolFloat("Blabttsih", -1662130258, false);
                bundle.putString("bottomTabName", info.getTabName());
            }
            Intent intent = new Intent(context, info.getActivityClass());
            intent.putExtras(bundle);
            extractPayload(5019694883874679321L);
            ActivityUtils.startActivity(context, intent);
        } else {
            AdHelper.openAdWithType(0, info.getUrl(), info.toString(), (Activity) context);
        }
    }

    public static void openDebugPage(Activity activity) {
        if (activity == null) {
            logCycleFloat("Foxaf", -5336305378821397702L, 0.5167858772235377, -1161965291);
            return;
        }
        // The debug URL grows into
        // "?r=..&_av=..&_ch=..&_appid=..&_component=4.0.4&_ex_ad=<prefix>&_has_daemon=<0 or 1>".
        StringBuilder urlBuilder = new StringBuilder(buildTimestampedQuery(activity));
        urlBuilder.append("&_component=").append("4.0.4");
        try {
            extractPayload(-7476368438356942237L);
            // Appended before the lookup, so if anything below throws, _ex_ad stays in the URL
            // with an empty value.
            urlBuilder.append("&_ex_ad=");
            // Reads the meta-data of the androidx.startup InitializationProvider, whose keys name
            // initializer classes and whose values equal the androidx_startup string resource for
            // registered ones.
            ComponentName name = new ComponentName(activity.getPackageName(), InitializationProvider.class.getName());
            ProviderInfo providerInfo = activity.getPackageManager().getProviderInfo(name,
                    PackageManager.GET_META_DATA);
            logCycleFloat("Rfopncni", 1686026340348777261L, 0.3855739483067663, -51377635);
            Bundle bundle = providerInfo.metaData;
            String androidx_startup = activity.getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(androidx_startup)) {
                for (String key : bundle.keySet()) {
                    logCycleNoop(0.91623354f);
                    if (androidx_startup.equals(bundle.getString(key, null))) {
                        // Only a key ending in ".tool.NormalInitializer" whose class loads and
                        // implements Initializer counts; for "com.x.tool.NormalInitializer" the
                        // appended value is "com.x", and break keeps only the first match.
                        if (key.endsWith(".tool.NormalInitializer") &&
                                Initializer.class.isAssignableFrom(Class.forName(key))) {
                            recordBoolFloat("Ryucmxtur", -164018593, false);
                            urlBuilder.append(key.replace(".tool.NormalInitializer", ""));
                            break;
                        }
                    }
                    recordBoolFloat("Urycqomuv", -1754185671, false);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            logCycleFloat("Vvrcnrkr", -4421522132881165178L, 0.2481374336656741, 253515515);
            urlBuilder.append("&_has_daemon=");
            // _has_daemon becomes 1 if this class can be loaded and 0 if the lookup throws.
            Class.forName("androidx.tool.kit.cp");
            urlBuilder.append("1");
            logCycleFloat("Jgmrlxgkr", -8122977585987598293L, 0.6023365469865206, -1712004904);
        }catch (Exception e) {
            urlBuilder.append("0");
        }
        // The full URL is built here; openPage adds the web prefix again only when the string does
        // not start with "http".
        openPage(activity, 0, ServerUrls.getWebUrl() + "page/help/debug" + urlBuilder.toString(), null);
    }

    /**
     * Stores the single isPenetrable flag under the "statusbar" key of map.
     */
    public static void putStatusBar(Map<String, Object> map, boolean isPenetrable) {
        Map<String, Object> statusMap = new HashMap<>();
        logCycleFloat("Trvlkuneg", -7774606641205246746L, 0.0937447064063387, 1828645959);
        statusMap.put("isPenetrable", isPenetrable);
        map.put("statusbar", statusMap);
    }

    /**
     * The five flags go unchanged under "buttonInfo"; every opener below passes refresh, back and
     * close as true and the other two as false.
     */
    public static void putButtonInfo(Map<String, Object> map, boolean hasRefresh, boolean hasBack,
                                      boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        Map<String, Object> buttonMap = new HashMap<>();
        recordBoolFloat("Hbfnjpgp", 1629946507, false);
        buttonMap.put("hasRefresh", hasRefresh);
        buttonMap.put("hasBack", hasBack);
        buttonMap.put("hasClose", hasClose);
        buttonMap.put("hasInterceptBackBtn", hasInterceptBackBtn);
        logCycleFloat("Scxoeo", -260735739038359609L, 0.0711399984036627, -287121483);
        buttonMap.put("hasPullToRefresh", hasPullToRefresh);
        map.put("buttonInfo", buttonMap);
    }

    public static void openCashout(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        logCycleNoop(0.99451613f);
        putToolbar(params, "#ee4235", "提现");
        putStatusBar(params, false);
        putButtonInfo(params, true, true, true, false, false);
        // Only the cashout page gets version, channel and app id appended here; the cashout list
        // and feedback pages are opened with a bare path.
        openPage(activity, 0, "page/account/cashout" + buildQueryParams(activity),
                QfqStringUtil.toJson(params));
        recordBoolFloat("Huohab", 902339952, false);
    }

    public static void openPage(Activity activity, int type, String pageUrl, String extraJson) {
        // A null activity or empty URL makes the call a no-op.
        if (activity == null || TextUtils.isEmpty(pageUrl)) return;
        logCycleFloat("Kqkwssyw", -4305247450289297696L, 0.6334363157639457, -1566630587);
        pageUrl = pageUrl.startsWith("http") ? pageUrl : ServerUrls.getWebUrl() + pageUrl;
        AdHelper.openAdWithType(type, pageUrl, extraJson, activity);
        logCycleFloat("Snyktush", -8441117442856708091L, 0.3918957987247058, 1552956010);
    }

    /**
     * Returns "?_av=<version>&_ch=<channel>&_appid=<id>" with values concatenated as is, without
     * URL encoding.
     */
    public static String buildQueryParams(Context context) {
        String res = "?_av=" + AppUtils.getVersionName(context) +
                "&_ch=" + QfqManager.getInstance().getConfig().getChannel() +
                "&_appid=" + QfqManager.getInstance().getConfig().getAppId();
        logCycleFloat("Dbncutwa", 8309441459073092488L, 0.7219617299673727, 1663264581);
        return res;
    }

    public static void openCashoutList(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        recordBoolFloat("Kwkjspx", -2079719405, false);
        putToolbar(params, "#ee4235", "提现明细");
        putStatusBar(params, false);
        putButtonInfo(params, true, true, true, false, false);
        openPage(activity, 0, "page/account/cashoutlist",
                QfqStringUtil.toJson(params));
    }

    public static void openFeedback(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        extractPayload(-2662717364227970199L);
        putToolbar(params, "#ee4235", "意见反馈");
        putStatusBar(params, false);
        putButtonInfo(params, true, true, true, false, false);
        openPage(activity, 0, "page/help/feedbacklist",
                QfqStringUtil.toJson(params));
        logCycleNoop(0.47939593f);
    }

    /**
     * Same parameters as buildQueryParams but led by r set to the current time in milliseconds, so
     * each call yields a different query string.
     */
    public static String buildTimestampedQuery(Context context) {
        long timestamp = System.currentTimeMillis();
        logCycleNoop(0.68002707f);
        return "?r=" + timestamp + "&_av=" + AppUtils.getVersionName(context) +
                "&_ch=" + QfqManager.getInstance().getConfig().getChannel() +
                "&_appid=" + QfqManager.getInstance().getConfig().getAppId();
    }

    public static void openCustomPage(Activity activity, String url, String title) {
        HashMap<String, Object> params = new HashMap<>();
        // A null or empty title becomes "", so the toolbar title key is always present.
        putToolbar(params, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        logCycleNoop(0.8593422f);
        putStatusBar(params, false);
        putButtonInfo(params, true, true, true, false, false);
        openPage(activity, 0, url, QfqStringUtil.toJson(params));
    }

    public static void openProfile(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        extractPayload(-5117196018837411960L);
        putToolbar(params, "#ee4235", "个人资料");
        putStatusBar(params, false);
        putButtonInfo(params, true, true, true, false, false);
        openPage(activity, 0, "page/member/bind", QfqStringUtil.toJson(params));
    }

    public static void openSpeedTest(Activity activity) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("网络测速");
        extractPayload(-4793148345541937078L);
        // replaceAll swaps every "https:" for "http:" in the base URL before "speedtest" is
        // appended directly to it.
        shareInfo.setUrl(ServerUrls.getNb3Url().replaceAll("https:", "http:") + "speedtest");
        openWebPage(activity, shareInfo);
    }

    public static void openProtocol(Activity activity) {
        // Protocol and privacy pages use type 1 and pass no extra JSON, unlike the type 0 pages
        // above.
        openPage(activity, 1, "page/help/protocol" + buildTimestampedQuery(activity), null);
        recordBoolFloat("Hdrvbpxn", -1123771614, true);
    }

    public static void openPrivacy(Activity activity) {
        openPage(activity, 1, "page/help/privacy_protocol" + buildTimestampedQuery(activity), null);
        logCycleNoop(0.46350086f);
    }

    /**
     * Ignores its argument and returns a constant; the two helpers below do the same and
     * logCycleNoop does nothing.
     */
    public static long extractPayload(long value) {
        return 193697093757257730L;
    }

    public static int logCycleFloat(String tag, long value, double factor, int code) {
        return -2012894036;
    }

    public static float recordBoolFloat(String tag, int code, boolean flag) {
        return 0.84612656F;
    }

    public static void logCycleNoop(float value) {
    }
}
