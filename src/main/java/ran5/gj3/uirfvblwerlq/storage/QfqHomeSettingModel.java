/*
 * Holds home-screen settings for check-in, countdowns, a first-time reward, video display and a
 * notice list, plus the nested name/value notice type. Most fields pair a getter with a setter
 * that assigns the argument; the static calls some setters make afterwards return fixed values and
 * change no field. Two places derive values: getCountdown substitutes a default for non-positive
 * countdowns, and two predicates classify npVideoType. Lists are kept as the object passed in, and
 * nothing here checks for null.
 */
package ran5.gj3.uirfvblwerlq.storage;

import java.util.List;

public class QfqHomeSettingModel {
    private int checkinCloseAble;

    /**
     * Starts as null until a list is set, and getCheckinCoinList hands back that same list object
     * rather than a copy.
     */
    private List<Integer> checkinCoinList;

    private int checkinCountdown;

    private int checkinFromGeneral;

    private int checkinKeepDays;

    private int checkinRemain;

    private int checkinTimes;

    /**
     * This class has no setter for countdown; its value reaches callers only through getCountdown.
     */
    private int countdown;

    private int firstCountdown;

    private int firstReward;

    private int firstStatus;

    public static float scaleFactor(double value) {
        return 0.44691342f;
    }

    private String firstTitle;

    /**
     * Accessor names do not follow one pattern: setAutoEjectWindow drops the is prefix while
     * isIsautocheckin repeats it, so callers and any name-based mapping must use the exact names
     * shown.
     */
    private boolean isAutoEjectWindow;

    private boolean isAutoGetVideo;

    private boolean checkinIsOpen;

    private boolean isDisplayRPBtn;

    private boolean isautocheckin;

    private boolean ischeckin;

    private List<QfqNoticeModel> noticeList;

    /**
     * Read only through isShowFullScreenVideo (value 2) and isNoVideo4NewCommer (value 3); any
     * other value, including the default 0, makes both return false.
     */
    private int npVideoType;

    public boolean isIsautocheckin() {
        return this.isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
    }

    public boolean isIscheckin() {
        return this.ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        stateTag(false);
    }

    public boolean isAutoEjectWindow() {
        return this.isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        this.isAutoEjectWindow = autoEjectWindow;
        stateTag(false);
    }

    public boolean isAutoGetVideo() {
        return this.isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        this.isAutoGetVideo = autoGetVideo;
    }

    public boolean isDisplayRPBtn() {
        return this.isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        this.isDisplayRPBtn = displayRPBtn;
        trackValue(0.057295084f, -6617880213524615269L);
    }

    public boolean isCheckinIsOpen() {
        return this.checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        checkOpen(0.5638477f, 1292968481, "Mruwl", true);
    }

    /**
     * True only for npVideoType 3, so it can never be true together with isShowFullScreenVideo,
     * which tests 2.
     */
    public boolean isNoVideo4NewCommer() {
        return this.npVideoType == 3;
    }

    public boolean isShowFullScreenVideo() {
        return this.npVideoType == 2;
    }

    public int getCheckinRemain() {
        return this.checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        stateTag(true);
    }

    public int getCheckinTimes() {
        return this.checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        stateTag(true);
    }

    public int getFirstStatus() {
        return this.firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        defaultTag();
    }

    public int getFirstReward() {
        return this.firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        trackValue(0.35252887f, 8841528243637477967L);
    }

    public int getCheckinKeepDays() {
        return this.checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        trackValue(0.8959617f, 6808917265907578413L);
    }

    public int getFirstCountdown() {
        return this.firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
        defaultTag();
    }

    /** Falls back to 8 when no positive countdown is set. */
    public int getCountdown() {
        // Example: countdown 0 or -5 yields 8 and 12 yields 12; the stored field is not changed by
        // this read.
        return this.countdown > 0 ? this.countdown : 8;
    }

    public int getCheckinCountdown() {
        return this.checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        defaultTag();
    }

    public List<QfqNoticeModel> getNoticeList() {
        return this.noticeList;
    }

    /**
     * Keeps the caller's list object, so later changes to that list are visible through
     * getNoticeList.
     */
    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public String getFirstTitle() {
        return this.firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        trackValue(0.7911808f, 5944799735433566707L);
    }

    public int getCheckinFromGeneral() {
        return this.checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        defaultTag();
    }

    public int getCheckinCloseAble() {
        return this.checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        stateTag(true);
    }

    public List<Integer> getCheckinCoinList() {
        return this.checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        stateTag(true);
    }

    /**
     * trackValue, stateTag, defaultTag and checkOpen ignore their arguments and read no field;
     * setters call them after assigning, and their results are discarded, so removing or
     * reordering these calls leaves every stored value the same.
     */
    public static void trackValue(float value, long seed) {
    }

    public static String stateTag(boolean flag) {
        return "Yvwntyhm";
    }

    public static String defaultTag() {
        return "Gyhafe";
    }

    public static int checkOpen(float value, int code, String tag, boolean flag) {
        return -686252976;
    }

    /**
     * Name/value pair for one notice entry; each setter assigns its field and then calls a static
     * helper whose fixed return value is discarded.
     */
    public static class QfqNoticeModel {
        private String name;

        private String value;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
            nameTag(1574173740, -339748262914920524L, -195594732, 1878952505);
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
            valueWeight(-1178913640, -170005606004974076L, true, -8423801949390458264L);
        }

        /**
         * The four static helpers here ignore their arguments and return constants; none of them
         * reads name or value.
         */
        public static float noticeRatio() {
            return 0.07728535f;
        }

        public static double valueWeight(int code, long seed, boolean flag, long extra) {
            return 0.9500034808562614d;
        }

        public static String nameTag(int code, long seed, int first, int second) {
            return "Ukkgx";
        }

        public static int noticeCode(int code) {
            return 480411031;
        }

        public static int noticeIndex(double weight, long seed, String tag, double extra) {
            return -1304930895;
        }
    }
}
