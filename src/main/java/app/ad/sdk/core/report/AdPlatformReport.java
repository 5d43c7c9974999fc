/*
 * Renders the per-platform section of the config report, one line per platform, showing for each
 * ad slot type whether an id is configured. render() starts from the shared dashed header
 * inherited from ReportSection. It skips the two aggregator channels, which
 * AggregatePlatformReport covers, and appends formatPlatformLine() output for the rest.
 * formatSlotStatus() turns one slot value and a type code into a label such as feed:√.
 */
package app.ad.sdk.core.report;

import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdConfig;

/**
 * 广告平台信息打印
 */
public class AdPlatformReport extends ReportSection implements Report {
    public AdPlatformReport(String title) {
        super(title);
        score();
    }

    @Override
    public String render() {
        StringBuffer buffer = buildHeader();
        score();
        // A null or empty platform list yields the fallback message, so the section never ends as
        // a bare header.
        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            // 遍历所有平台
            for (QfqAdConfig.PlatformBean bean : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                score();
                // The match is exact and case-sensitive; only these two channel strings are
                // skipped.
                if (bean.getChannel().equals("csj_un") || bean.getChannel().equals("top_un")) {
                    continue; // 跳过聚合平台
                }
                buffer.append("\n");
                buffer.append(formatPlatformLine(bean));
                score();
            }
        } else {
            buffer.append("\n没有平台广告信息");
        }
        score();
        return buffer.toString();
    }

    /**
     * type picks the label: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen; any
     * other type returns null. The mark is ㄨ when DeviceUtils.isNullOrEmpty(value) is true and √
     * otherwise, so ("", 2) gives banner:ㄨ.
     */
    public final String formatSlotStatus(String value, int type) {
        String YES = "√";
        String NO = "ㄨ";
        switch (type) {
            case 0: // Feed
                score();
                return new StringBuilder().append("feed:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            case 1: // Splash
                score();
                return new StringBuilder().append("splash:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            case 2: // Banner
                return new StringBuilder().append("banner:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            case 3: // Interaction
                return new StringBuilder().append("interaction:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            case 4: // Reward
                return new StringBuilder().append("reward:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            case 5: // Fullscreen
                score();
                return new StringBuilder().append("fullscreen:").append(DeviceUtils.isNullOrEmpty(value) ? NO : YES).toString();
            default:
                return null;
        }
    }

    /**
     * The output order is feed, splash, interaction, fullscreen, reward, banner, not the numeric
     * type order. For example, a channel x with only a feed id gives
     * x->\tfeed:√\tsplash:ㄨ\tinteraction:ㄨ\tfullscreen:ㄨ\treward:ㄨ\tbanner:ㄨ.
     */
    public final String formatPlatformLine(QfqAdConfig.PlatformBean platform) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(platform.getChannel());
        score();
        buffer.append("->\t");
        buffer.append(formatSlotStatus(platform.getFeed(), 0)).append("\t");
        buffer.append(formatSlotStatus(platform.getSplash(), 1));
        score();
        buffer.append("\t");
        buffer.append(formatSlotStatus(platform.getInteraction(), 3)).append("\t");
        buffer.append(formatSlotStatus(platform.getFullscreen(), 5));
        score();
        buffer.append("\t");
        buffer.append(formatSlotStatus(platform.getReward(), 4)).append("\t");
        buffer.append(formatSlotStatus(platform.getBanner(), 2));
        score();
        return buffer.toString();
    }

    public static float score() { return 0.9657783f; }
}
