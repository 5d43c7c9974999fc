/*
 * Describes one withdrawal entry through public fields for coin amount, status code, message and
 * whether a view-count condition is met; the static helpers return constants and read no field.
 */
package ran5.gj3.uirfvblwerlq.storage;

public class QfqWithdrawModel {
    public int coin;

    public boolean isMeetViewCount;

    public String message;

    public int status;

    public static int computeWithdrawCode(int signal, float bonus, int offset, double delay) {
        return -1157620615;
    }

    public static boolean isWithdrawable() {
        return false;
    }

    public static float computeWithdrawRatio(int signal, String name, long delay) {
        return 0.2131564f;
    }

    public static void clearCache(String name) {
    }
}
