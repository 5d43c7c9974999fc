/*
 * Groups configuration for several features: one settings object each for download, desktop, lock
 * screen, power warning, timed eject, master control and splash, plus string switches and IDs and
 * two bottom navigation lists. Each section is a nested Serializable class reached through getters
 * and setters on the outer object. Every nested class except SplashOption is an inner class, so
 * its instances keep a hidden reference to a QfqTemplate, and serializing one also writes that
 * template. The mark helpers ignore their arguments and return constants, so setter calls to them
 * never alter state.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QfqTemplate implements Serializable {

    /**
     * Each section field is null until its setter runs, and the getters return it as is, so
     * callers must check for null before reading nested values.
     */
    private Download download;
    private Desktop desktop;
    private LockScreen lockScreen;
    private PowerWarn powerWarn;
    private TimingEject timingEject;
    private MasterControl masterControl;
    private SplashOption splashOption;
    /**
     * These two switches are Strings rather than booleans, so callers have to compare text instead
     * of testing a flag.
     */
    private String isWifiWarn;
    private String isChargeWarn;
    /**
     * The remaining top-level settings are plain Strings with no parsing or validation; each
     * getter returns exactly what its setter stored.
     */
    private String ksDownloadGuide;
    private String weChatAppID;
    private String xiQuAppID;
    private String umengAppkey;
    private String umengMessageSecret;
    /**
     * Kept as a String like the other switches, so a value such as "true" must be interpreted by
     * the caller.
     */
    private String requirePrivacyAgreement;
    /**
     * Two separate lists of the same inner type; each is set and read on its own, and nothing in
     * this class chooses between them.
     */
    private BottomNavigationList bottomNavigationList;
    private BottomNavigationList verifyBottomNavigationList;


    public Download getDownload() {
        return download;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public TimingEject getTimingEject() {
        return timingEject;
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    public void setIsWifiWarn(String isWifiWarn) {

    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    public void setIsChargeWarn(String isChargeWarn) {

    }

    public String getKsDownloadGuide() {
        return ksDownloadGuide;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public void setDownload(Download download) {
        this.download = download;
        markLongFlag(3733484979010130811L, false);
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        markFloat();
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
        markFloat();
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
    }

    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
        markInt(1827038471);
    }

    public void setKsDownloadGuide(String ksDownloadGuide) {
        this.ksDownloadGuide = ksDownloadGuide;
        markLongFlag(-3548965750480891634L, false);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        markLongFlag(-4478357308255761339L, false);
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        markFloat();
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        markInt(596922201);
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        markLongFlag(-7022999510943109518L, true);
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        markFloat();
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        markInt(-369944439);
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        markLongFlag(508916853049997951L, false);
    }

    /**
     * Returns the same double whatever the arguments; the setters that call it throw the value
     * away.
     */
    public static double markLongFlag(long numX, boolean numY) {
        return 0.4249091178658656;
    }

    public static float markFloat() {
        return 0.59970194F;
    }

    /**
     * Always returns false regardless of the argument passed.
     */
    public static boolean markInt(int numX) {
        return false;
    }

    /**
     * Describes a navigation bar as two int positions and a list of loosely typed entries, each a
     * String-keyed map of Object values, so readers must cast each value themselves. defaultIndex
     * and defaultIndexV2 are independent fields, both 0 until set, and nothing here checks either
     * against the list size.
     */
    public class BottomNavigationList implements Serializable {

        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * The list and its maps are held by reference, so edits made through the list returned by
         * getList change this object's state directly.
         */
        private List<Map<String, Object>> list;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            markNavRatio(true);
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            markNavRatio(true);
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
        }

        public static double markNavRatio(boolean numX) {
            return 0.8511520314534177;
        }

        public static float markNavFloat(boolean numX) {
            return 0.56793016F;
        }

        public static String markNavText() {
            return "Hdnwojpq";
        }

        public static void markNavVoid(boolean numX, float numY) {
        }

        public static int markNavCode() {
            return -749211060;
        }

    }

    /**
     * The only static nested class here, so it can be created without a QfqTemplate and serialized
     * on its own; both positions default to 0.
     */
    public static class SplashOption implements Serializable {

        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            markPosition1();
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            markPosition2();
        }

        public static int markCode() {
            return -1897271966;
        }

        public static double markLabel(String strX) {
            return 0.5234206474898171;
        }

        public static double markPosition1() {
            return 0.42756584228562533;
        }

        public static String markPosition2() {
            return "Rerrgplom";
        }

    }

    /**
     * Lock screen settings: an on/off switch, two auto flags, an interval, an eject count and a
     * video ratio. Accessor names are mixed: getOnoff reads onoff, while the is-prefixed fields
     * use isAutoAdOn and isAutoPullApp with setters that drop the prefix (setAutoAdOn,
     * setAutoPullApp).
     */
    public class LockScreen implements Serializable {

        private boolean onoff;
        private boolean isAutoAdOn;
        private boolean isAutoPullApp;//默认false
        /**
         * Plain ints with no bounds checks; zero or negative values are stored as given.
         */
        private int interval;
        private int ejectCount;
        /**
         * Stored as given; no range is enforced on the ratio.
         */
        private double videoRatio;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }


        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public void setAutoAdOn(boolean autoAdOn) {
            isAutoAdOn = autoAdOn;
        }

        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            markLockText("Bwafk", 2037666944645863536L);
        }


        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            markLockId(0.020847188019673557);
        }

        public static long markLockId(double numX) {
            return -1991741961425981064L;
        }

        public static void markLockText(String strX, long numY) {
        }

        public static int markLockCount(boolean numX, float numY, float numZ) {
            return 1399825714;
        }

        public static long markLockTime(double numX) {
            return 3315577814098768159L;
        }

        public static double markLockRatio(int numX) {
            return 0.009954121576644548;
        }

    }

    /**
     * Download settings: a switch, an eject count, an interval, an auto time and a list of
     * GuideInfo entries. The ints default to 0 and the list to null until set.
     */
    public class Download implements Serializable {

        private boolean onoff;
        private int ejectCount;
        private int interval;
        private int autoTime;
        /**
         * Unlike QfqRewardPreviewModel, no empty list is created up front, so getList returns null
         * on a fresh instance.
         */
        private List<GuideInfo> list;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            markDownloadRatio(true, "Hbhvkk");
        }

        public void setInterval(int interval) {
            this.interval = interval;
            markDownloadRatio(false, "Vugphad");
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
            markDownloadFlag("Rtvhoocn", 628591530, "Dhmvlubb");
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            markDownloadFlag("Qnfoatt", 314363871, "Oysygi");
        }

        public static double markDownloadRatio(boolean numX, String strX) {
            return 0.9132821141978881;
        }

        public static boolean markDownloadFlag(String strX, int numY, String strZ) {
            return true;
        }

    }

    /**
     * Pairs a package name with a URL, both plain Strings without validation; as an inner class,
     * each entry needs an enclosing QfqTemplate.
     */
    public class GuideInfo implements Serializable {

        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static String markGuide(String strX, long numY, boolean numZ, long numQ) {
            return "Pjsbwkbb";
        }

        public static double markGuideRatio(long numX, boolean numY) {
            return 0.29119353342358045;
        }

    }

    /**
     * Desktop settings: a switch, an eject count, an eject interval and an auto-play flag. The
     * interval is named ejectInterval here but interval in LockScreen and Download, so code that
     * moves values between sections must use each class's own accessor.
     */
    public class Desktop implements Serializable {

        private boolean onoff;
        private int ejectCount;
        private int ejectInterval;
        private boolean autoPlay;

        /**
         * Returns the stored count as is; 0 until setEjectCount is called.
         */
        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            markDesktopTimed(1571909793415601858L, true, "Esjyrc");
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            markDesktopTimed(-3440931429598526142L, true, "Tvncyuc");
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            markDesktopInt();
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            markDesktopFlag();
        }

        public static boolean markDesktopFlag() {
            return true;
        }

        public static int markDesktopInt() {
            return 114407967;
        }

        public static void markDesktopTimed(long numX, boolean numY, String strX) {
        }

        public static long markDesktopId(boolean numX, String strX, String strY) {
            return 2309313148081723227L;
        }

        public static String markDesktopText(double numX, String strX, int numY) {
            return "Uoexlpcpa";
        }

    }

    /**
     * Timed eject settings: a switch, count, interval, auto-play flag, video ratio and two extra
     * flags. Both getOnoff and isOnoff return the same onoff field, so either accessor gives the
     * same answer.
     */
    public class TimingEject implements Serializable {

        private boolean onoff;
        private int ejectCount;
        private int ejectInterval;
        private boolean autoPlay;
        private double videoRatio;
        /**
         * These follow LockScreen's pattern: the getters are isSplash and isOffOpen, and the
         * setters drop the prefix (setSplash, setOffOpen).
         */
        private boolean isSplash;
        private boolean isOffOpen;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            markTimingFloat(-1117418630, 1163234794, "Afmxxgwg");
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            markTimingFloat(1649375601, 1995341707, "Muixn");
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            markTimingFloat(2143951756, 1211153994, "Ipooxj");
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            markTimingFloat(-1464193234, 403373386, "Npnyhrpq");
        }

        public boolean isOnoff() {
            return onoff;
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        public boolean isSplash() {
            return isSplash;
        }

        public void setOffOpen(boolean offOpen) {
            isOffOpen = offOpen;
            markTimingFloat(1423883576, 259247611, "Mulnlsxr");
        }

        public void setSplash(boolean splash) {
            isSplash = splash;
        }

        public static float markTimingFloat(int numX, int numY, String strX) {
            return 0.9581119F;
        }

    }

    /**
     * Holds two int settings and one boolean flag; the ints default to 0, and nothing here rejects
     * negative values.
     */
    public class MasterControl implements Serializable {

        private int installActiveMin;
        private int freezeExAdMin;
        /**
         * Read through isManualAdOpen and written through setManualAdOpen, matching the is-prefix
         * pattern used elsewhere in this file.
         */
        private boolean isManualAdOpen;

        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            markMasterFlag(7708039379403204623L, 0.3113528F);
        }

        public void setManualAdOpen(boolean manualAdOpen) {
            isManualAdOpen = manualAdOpen;
            markMasterFlag(729977570686009882L, 0.75330603F);
        }

        public static float markMasterFloat(int numX, double numY, String strX) {
            return 0.7199238F;
        }

        public static boolean markMasterFlag(long numX, float numY) {
            return false;
        }

        public static float markMasterRatio(boolean numX, String strX) {
            return 0.04708606F;
        }

        public static void markMasterText(String strX, String strY) {
        }

        public static double markMasterValue(int numX, long numY) {
            return 0.5786229604474618;
        }

    }

    /**
     * Power warning settings: a switch, an auto-play flag, two int values and a video ratio. Its
     * boolean getters use the get prefix (getAutoPlay, getOnoff), unlike Desktop's isAutoPlay and
     * isOnoff, so callers working across sections must use each class's own names.
     */
    public class PowerWarn implements Serializable {

        private boolean onoff;
        private boolean autoPlay;
        /**
         * fallCount and fallCoefficient are both ints; nothing in this class combines or bounds
         * them.
         */
        private int fallCount;
        private int fallCoefficient;
        /**
         * Stored as given, with no range check.
         */
        private double videoRatio;

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public int getFallCount() {
            return fallCount;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            markPowerId(-1794675187);
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            markPowerId(565714257);
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
            markPowerEmpty(-1198216902832771971L);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            markPowerText(-6622954542121584372L, 463062870534137102L);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            markPowerEmpty(-2520342898046166802L);
        }

        public static void markPowerEmpty(long numX) {
        }

        public static void markPowerVoid() {
        }

        public static String markPowerText(long numX, long numY) {
            return "Idgslcp";
        }

        public static long markPowerId(int numX) {
            return -3570419083971798797L;
        }

    }

}
