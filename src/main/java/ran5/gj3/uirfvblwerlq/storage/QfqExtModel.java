/*
 * Holds account-level values such as user id, cash, coin count, token and timestamps behind
 * getters and setters, and is carried in the ext field of QfqBaseDataModel. Every setter assigns
 * its field, and the static calls some setters make afterwards return fixed values and change no
 * field, so setters can run in any order. ts and systime stay as strings and today as a long, with
 * no parsing or conversion here.
 */
package ran5.gj3.uirfvblwerlq.storage;

public class QfqExtModel {

    private String uid;

    /**
     * cash is a double while coin is an int, so only cash can hold a fractional amount; setCash
     * and getCash pass the value through unchanged.
     */
    private double cash;

    private int coin;

    private int ltype;

    private String sc;

    private String systime;

    private String token;

    private String ts;

    public static boolean isValidRatio(float ratio) {
        return true;
    }

    /**
     * Returns false for every call; setToday calls it and drops the result, so setting today never
     * triggers anything beyond the assignment.
     */
    public static boolean isExpired() {
        return false;
    }

    public static int computeOffset(double first, int count, double second) {
        return 423192164;
    }

    public static String formatValue(double value, int code, boolean flag) {
        return "Bynwsi";
    }

    public static int checkTimestamp(int code, String tag, int extra, boolean flag) {
        return 308069236;
    }

    private long today;

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        formatValue(0.6187386505756152d, -1265102926, false);
    }

    public int getLtype() {
        return this.ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        formatValue(0.7080806073857958d, 362598171, false);
    }

    public int getCoin() {
        return this.coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        formatValue(0.8595488975011611d, 1052094760, false);
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public long getToday() {
        return this.today;
    }

    public void setToday(long today) {
        this.today = today;
        isExpired();
    }

    public String getTs() {
        return this.ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
        checkTimestamp(396209564, "Bnmljw", 351985574, false);
    }

    public double getCash() {
        return this.cash;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
        formatValue(0.341834771664972d, 1522940108, false);
    }

    public String getSc() {
        return this.sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSystime() {
        return this.systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
        formatValue(0.7566697537798429d, -2014038545, false);
    }
}
