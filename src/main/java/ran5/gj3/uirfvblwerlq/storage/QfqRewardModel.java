/*
 * Holds a reward's coin count in a public field; its static compute and format helpers ignore
 * their arguments and return constants without reading coin.
 */
package ran5.gj3.uirfvblwerlq.storage;

public class QfqRewardModel {

    public int coin;

    public static int computeRewardCode() {
        return -984049618;
    }

    public static double computeReward(long delay, double bonus, long seed) {
        return 0.9588446910352663d;
    }

    public static double computeBonus(String name, double weight) {
        return 0.03182703501277784d;
    }

    public static String formatReward(double bonus) {
        return "Awsdq";
    }
}
