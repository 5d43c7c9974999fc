/*
 * Builds the configuration for a mediation ad SDK and starts that SDK, skipping the work on later
 * calls once a static flag is set. init only delegates to initOnce, which calls buildAdConfig and
 * passes the result to GMMediationAdSdk.initialize. buildAdConfig reads the device ID, channel,
 * dimension map and OAID from the AdSdkManager singleton, so that singleton should be filled
 * before the first call.
 */
package ads.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

import java.util.HashMap;
import java.util.Map;

import ad.video.core.DeviceUtils;

public class AdSdkInitializer {
    /**
     * Set only after initialize returns, so an exception from initialize leaves it false and a
     * later call tries again.
     */
    public static boolean initialized = false;

    public static void init(Context context, String appName, String appId, boolean debug) {
        initOnce(context, appName, appId, debug);
    }

    public static void initOnce(Context context, String appName, String appId, boolean debug) {
        if (initialized) return;

        // An appId that is null or empty makes this return null, and that null is passed to
        // initialize unchanged.
        GMAdConfig adConfig = buildAdConfig(appName, appId, debug, context);
        GMMediationAdSdk.initialize(context, adConfig);
        initialized = true;
    }

    public static GMAdConfig buildAdConfig(String appName, String appId, boolean isDebug, Context context) {

        // Returns before AdSdkManager is read at all.
        if (DeviceUtils.isNullOrEmpty(appId)) {
            return null;
        }
        //设置开发者自己的用户信息，包括用户ID、渠道号等
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        userInfoForSegment.setUserId(AdSdkManager.getInstance().getDeviceId()); //用户ID
        userInfoForSegment.setChannel(AdSdkManager.getInstance().getChannel()); //用户渠道
        // Any exception while reading the dimension map is dropped here, so the config is still
        // built, just without custom infos.
        try {
            //用户维度信息
            if (AdSdkManager.getInstance().getAdConfigModel() != null
                    && AdSdkManager.getInstance().getAdConfigModel().getDimension() != null
                    && AdSdkManager.getInstance().getAdConfigModel().getDimension().size() > 0) {
                Map<String, String> customInfos = null;
                customInfos = new HashMap<>();
                // Only entries with non-empty values are copied, so {vip:"1", tag:""} becomes
                // {vip:"1"}. When every value is empty, setCustomInfos is skipped.
                for (Map.Entry<String, String> entry : AdSdkManager.getInstance().getAdConfigModel().getDimension().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        customInfos.put(entry.getKey(), entry.getValue());
                    }
                }
                if (customInfos.size() > 0) {
                    userInfoForSegment.setCustomInfos(customInfos);
                }
            }
        } catch (Exception e) {
        }

        GMAdConfig gmAdConfig = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(isDebug)
                .setPublisherDid(DeviceUtils.getAndroidId(context))
                .setOpenAdnTest(false) //广告联盟测试
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)//是否是重要用户
                        .setTitleBarTheme(1)//导量弹窗的标题的显示主题
                        .setAllowShowNotify(true)//当广告点击或者下载后，点击通知栏，是否弹出导量弹窗（用户进入广告落地页后返回软件，弹起弹窗）
                        .setAllowShowPageWhenScreenLock(true)//锁屏页，当设备处于睡眠状态时，是否允许显示小程序类广告的落地页广告
                        .setDirectDownloadNetworkType(4, 3)//允许直接下载的网络状态集合
                        .setIsUseTextureView(true)       //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Runs when the SDK asks for the OAID, not when the config is built. It
                    // prefers the AdSdkManager value and falls back to the base class when that
                    // value is null or empty.
                    @Override
                    public String getDevOaid() {
                        String oaid = AdSdkManager.getInstance().getOaid();
                        if (!DeviceUtils.isNullOrEmpty(oaid)) {
                            return oaid;
                        }
                        return super.getDevOaid();
                    }
                })
                .build();
        return gmAdConfig;
    }
}
