/*
 * Holds the settings for one pop-up window: a title, an ad code, a multiple count, body text, and
 * a reward amount with its unit. The constructor sets all six fields at once, getters return them
 * as stored, and each setter replaces one field. The markFloat and markString calls in the
 * constructor and setters ignore their arguments, return a fixed value that is thrown away, and
 * change no field, so only the assignments affect the object.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

public class QfqPopWindowConfig {

    private String title;
    private String adCode;
    /**
     * multipleCount is the only numeric field; rewardCount is kept as a String, so any arithmetic
     * on the reward needs the caller to parse it first.
     */
    private int multipleCount;
    private String text;
    private String rewardCount;
    private String rewardUnit;

    public QfqPopWindowConfig(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        markFloat(0.62386477F);
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        markString(2045574340, 590338230, 0.10607988F);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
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
        markFloat(0.9942545F);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        markString(1239598255, -1114100352, 0.5015447F);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        markFloat(0.26960504F);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        markString(2030046676, -1149759835, 0.81291133F);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
        markString(-678292332, 1423040010, 0.23153722F);
    }

    /**
     * Returns the same constant whatever value is passed; every call in this class discards the
     * result.
     */
    public static float markFloat(float val) {
        return 0.8501326F;
    }

    public static String markString(int numX, int numY, float val) {
        return "Psteqmcko";
    }
}
