/*
 * Describes one tab with id, action code, title, subtitle, icon, description and an
 * ActionSettingModel for its action; the two static helpers return constants.
 */
package ran5.gj3.uirfvblwerlq.storage;

public class TabItemModel {

    public int action;

    public int id;

    public ActionSettingModel actionSetting;

    public String desc;

    public static double computeTabWeight(float ratio, double weight, String first, String second) {
        return 0.46684775582546745d;
    }

    public static double defaultTabRatio() {
        return 0.8329429680853948d;
    }

    public String icon;
    public String subtitle;
    public String title;
}
