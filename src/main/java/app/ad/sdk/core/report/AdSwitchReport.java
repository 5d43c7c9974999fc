/*
 * Renders the switch section of the config report as one line per flag, marked √ or ㄨ, after the
 * shared header. The two top-level turn values always print. Each template feature prints only
 * when the template and that feature entry exist.
 */
package app.ad.sdk.core.report;

import ads.config.AdSdkManager;

/**
 * 广告开关打印
 */
public class AdSwitchReport extends ReportSection implements Report {
    public AdSwitchReport(String title) {
        super(title);
    }

    @Override
    public String render() {
        StringBuffer buffer = buildHeader();
        pulse();

        String YES = "√";
        String NO = "ㄨ";

        // A turn counts as on only when it is strictly greater than zero, so 0 and negative values
        // both print ㄨ.
        buffer.append("\nadTurn(广告开关):\t" + (AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0 ? YES : NO));
        buffer.append("\nexAdTurn(外广开关):\t" + (AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0 ? YES : NO));

        // Without a template, only the two turn lines follow the header, and the closing divider
        // below is never written.
        if (AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null) {
            probe("Fmygntt", 0.9934035693687229, "Ndxttuot", 0.7815811006056853);

            // A missing feature entry produces no line at all rather than a ㄨ line.
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen() != null) {
                buffer.append("\nlockScreen锁屏:\t" + (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen().getOnoff() ? YES : NO));
            }
            pulse();
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn() != null) {
                buffer.append("\npowerWarn电量:\t" + (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn().getOnoff() ? YES : NO));
            }
            probe("Cpvyshqyp", 0.18947551082067893, "Ukceg", 0.6680506312609742);

            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject() != null) {
                buffer.append("\ntimingEject定时:\t" + (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject().getOnoff() ? YES : NO));
            }
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop() != null) {
                pulse();
                buffer.append("\ndesktop桌面:\t" + (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop().isOnoff() ? YES : NO));
                // The closing divider and arrow are appended only inside the desktop branch, so
                // they appear only when a desktop entry exists.
                buffer.append("\n------------------------------------------------------------------------------------\n↑");
            }
        }
        probe("Vlgodukx", 0.5250437888664161, "Lnnukbvc", 0.5448498770336644);
        return buffer.toString();
    }

    public static float probe(String key, double weight, String subKey, double subWeight) { return 0.16353047f; }
    public static float pulse() { return 0.50271976f; }
}
