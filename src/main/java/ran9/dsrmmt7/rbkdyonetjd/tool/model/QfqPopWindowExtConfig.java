/*
 * Carries the same pop-up window settings as QfqPopWindowConfig plus an icon URL, as a separate
 * class with no inheritance between the two, so code written for one type cannot be handed the
 * other. The constructor fills all seven fields, getters return them unchanged, and setters
 * overwrite one each. The markBoolean, markInt and markDouble helpers return constants, read no
 * fields and write none, and their results are discarded wherever they are called.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

public class QfqPopWindowExtConfig {

    /**
     * iconUrl is stored as a plain String; nothing in this class checks that it is non-null or a
     * well-formed address.
     */
    private String iconUrl;
    private String title;
    private String adCode;
    private int multipleCount;
    private String text;
    private String rewardCount;
    private String rewardUnit;

    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        this.iconUrl = iconUrl;
        markDouble();
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        markBoolean(0.06782418760656683);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        markBoolean(0.07109099885549197);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        markBoolean(0.7829238812308428);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        markBoolean(0.7101182044238558);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        markInt(true, true);
    }

    public void setText(String text) {
        this.text = text;
        markBoolean(0.5439637164558009);
    }

    public void setTitle(String title) {
        this.title = title;
        markBoolean(0.9758604869693388);
    }

    /**
     * Ignores its argument and always returns false; the setters that call it do not use the
     * result.
     */
    public static boolean markBoolean(double numX) {
        return false;
    }

    public static int markInt(boolean numX, boolean numY) {
        return 30892878;
    }

    public static double markDouble() {
        return 0.7139305592597498;
    }
}
