/*
 * Holds a list of withdrawal entries plus two int fields, todayVideoTime and wechat, as public
 * data; the static helpers ignore their arguments, return constants, and never read or change
 * list.
 */
package ran5.gj3.uirfvblwerlq.storage;

import java.util.List;

public class QfqWithdrawListModel {

    public List<QfqWithdrawModel> list;

    public int todayVideoTime;

    public int wechat;

    public static boolean isListReady() {
        return true;
    }

    public static void resetList(long delay, boolean label, long seed, int count) {
    }

    public static long computeListTime(boolean label) {
        return 6874008270140959245L;
    }

    public static float computeListRatio(double bonus) {
        return 0.23469925f;
    }

    public static String formatListTitle(String name, String title, double bonus, int offset) {
        return "Mehniyli";
    }
}
