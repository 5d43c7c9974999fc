package app.ad;

/**
 * The wallet balance as the server last reported it (reply ext), kept for the wallet screens.
 */
public class WalletManager {

    private static final WalletManager INSTANCE = new WalletManager();

    private int coinCount;
    private double bonusCash;

    public static WalletManager getInstance() {
        return INSTANCE;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setBonusCash2(double bonusCash) {
        this.bonusCash = bonusCash;
    }
}
