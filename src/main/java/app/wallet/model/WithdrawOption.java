/*
 * Holds one withdraw choice: an amount, title and subtitle set at construction, plus a public
 * selected flag that starts false and is left for callers to toggle.
 */
package app.wallet.model;

public class WithdrawOption {

    public int amount;

    public String title;

    public String subtitle;


    public boolean selected;

    public WithdrawOption(int amount, String title, String subtitle) {
        aux(-5675143000734952902L, -625895776);
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static double aux(long seed, int version) { return 0.7834817400747442; }
}
