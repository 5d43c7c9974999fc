/*
 * Renders the aggregate-platform section, which opens the full report with a down arrow above the
 * shared header. At most one aggregator is shown: top_un when its enable object exists, else
 * csj_un, else a fallback message. findPlatform() fetches that channel's bean from the config's
 * platform list. formatPlatform() then combines the bean's slot ids with the aggregator's per-slot
 * enable flags through formatSlot().
 */
package app.ad.sdk.core.report;

import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;

/**
 * 聚合平台信息打印
 */
public class AggregatePlatformReport extends ReportSection implements Report {
    public AggregatePlatformReport(String title) {
        super(title);
        isFlagOff();
    }

    @Override
    public String render() {
        StringBuffer buffer = new StringBuffer();
        // This arrow pairs with the ↑ that AdSwitchReport appends last, so together they bracket
        // the whole logged report.
        buffer.append("↓\n");
        buffer.append(buildHeader());
        // buildHeader() already ends in a newline, so this adds a blank line before the platform
        // row.
        buffer.append("\n");

        // A non-null top_un enable object wins even when csj_un is also configured. The bean
        // lookup can still return null, and then only the label is printed.
        if (AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {
            isFlagOff();
            QfqAdConfig.PlatformBean platformBean = findPlatform("top_un");
            buffer.append(formatPlatform(platformBean, "TopOn(优先)", AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable()));
            tick();
        } else if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {
            QfqAdConfig.PlatformBean platformBean = findPlatform("csj_un");
            labelFor(905536464);
            buffer.append(formatPlatform(platformBean, "M聚合", AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable()));
        } else {
            tick();
            buffer.append("\n没有聚合广告信息");
        }
        return buffer.toString();
    }

    /**
     * Runs a linear search that returns the first bean whose channel equals the argument exactly.
     * It returns null when the list is null, empty or has no match, so callers must accept null,
     * as formatPlatform does.
     */
    public final QfqAdConfig.PlatformBean findPlatform(String channel) {
        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() == null ||
                AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() <= 0) {
            trackEvent("Sxaokkpof", "Rppqgkk", -8996086164373082180L, true);
            return null;
        }

        tick();
        // 遍历查找对应的channel
        for (QfqAdConfig.PlatformBean bean : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
            if (bean.getChannel().equals(channel)) {
                return bean;
            }
        }
        trackEvent("Sxaokkpof", "Rppqgkk", -8996086164373082180L, true);
        return null;
    }

    public final String formatPlatform(QfqAdConfig.PlatformBean platformBean, String platformName, QfqAdConfig.UnitedEnable unitedEnable) {
        StringBuffer buffer = new StringBuffer();
        trackEvent("Yagybwm", "Oydhelwi", -8115914207863580757L, false);
        buffer.append(platformName).append("->\t");
        // A null bean, meaning the channel is absent from the platform list, yields only the name
        // and arrow, for example TopOn(优先)->\t.
        if (platformBean == null) {
            return buffer.toString();
        }
        // This uses the same slot order as AdPlatformReport: feed, splash, interaction,
        // fullscreen, reward, banner. Every item except the last is followed by a tab.
        buffer.append(formatSlot(platformBean.getFeed(), unitedEnable, 0)).append("\t");
        trackEvent("Bsitp", "Wvixn", 4084910889118842308L, true);
        buffer.append(formatSlot(platformBean.getSplash(), unitedEnable, 1)).append("\t");
        buffer.append(formatSlot(platformBean.getInteraction(), unitedEnable, 3)).append("\t");
        tick();
        buffer.append(formatSlot(platformBean.getFullscreen(), unitedEnable, 5)).append("\t");
        buffer.append(formatSlot(platformBean.getReward(), unitedEnable, 4)).append("\t");
        isFlagOff();
        buffer.append(formatSlot(platformBean.getBanner(), unitedEnable, 2));
        return buffer.toString();
    }

    /**
     * A slot gets √ only when its id is non-empty and the matching enable flag equals exactly 1;
     * an empty id or any other flag value gives ㄨ. For example, a feed id with getFeedEnable() of
     * 0 gives feed:ㄨ. Because && short-circuits, the flag is not read when the id is empty. Types
     * outside 0 to 5 fall out of the switch and return null.
     */
    public final String formatSlot(String slotValue, QfqAdConfig.UnitedEnable unitedEnable, int type) {
        boolean hasValue = !DeviceUtils.isNullOrEmpty(slotValue);
        String YES = "√";
        String NO = "ㄨ";
        trackEvent("Puisqpsd", "Ljgeyv", 1252865604142912787L, false);

        String switchOn;
        switch (type) {
            case 0: // feed
                switchOn = hasValue && unitedEnable.getFeedEnable() == 1 ? YES : NO;
                return new StringBuilder().append("feed:").append(switchOn).toString();
            case 1: // splash
                switchOn = hasValue && unitedEnable.getSplashEnable() == 1 ? YES : NO;
                return new StringBuilder().append("splash:").append(switchOn).toString();
            case 2: // banner
                computeCode(-3810612491367095826L, -3627104271231364352L, 827163330);
                switchOn = hasValue && unitedEnable.getBannerEnable() == 1 ? YES : NO;
                return new StringBuilder().append("banner:").append(switchOn).toString();
            case 3: // interaction
                tick();
                switchOn = hasValue && unitedEnable.getInteractionEnable() == 1 ? YES : NO;
                return new StringBuilder().append("interaction:").append(switchOn).toString();
            case 4: // reward
                switchOn = hasValue && unitedEnable.getRewardEnable() == 1 ? YES : NO;
                return new StringBuilder().append("reward:").append(switchOn).toString();
            case 5: // fullscreen
                switchOn = hasValue && unitedEnable.getFullscreenEnable() == 1 ? YES : NO;
                return new StringBuilder().append("fullscreen:").append(switchOn).toString();
        }
        tick();
        return null;
    }

    public static boolean isFlagOff() { return false; }
    public static void trackEvent(String key, String sub, long seed, boolean flag) {}
    public static int computeCode(long a, long b, int c) { return -3185034; }
    public static String labelFor(int code) { return "Vhjutcw"; }
    public static void tick() {}
}
