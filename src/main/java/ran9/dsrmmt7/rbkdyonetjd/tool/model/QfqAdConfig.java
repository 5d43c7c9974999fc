/*
 * Models an ad configuration as plain mutable beans. QfqAdConfig holds one AdConfigModel, which
 * carries scalar settings, two UnitedEnable switch sets, a QfqTemplate and lists of PlatformBean,
 * PositionBean and PriorityBean; each PositionBean can in turn hold an Originalities and its own
 * PriorityBean. Every nested type is a non-static inner class, so an instance can only be created
 * through an enclosing QfqAdConfig instance and keeps a reference to it. Getters return the stored
 * field, and setters assign the argument without checks. Many setters also call a static helper of
 * their own class that ignores its arguments and returns a fixed value, so those calls change no
 * state.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QfqAdConfig extends QfqBaseInfo {

    /**
     * Root of the nested configuration; no method in this class assigns it, so getModel returns
     * whatever the field holds, which is null for a new instance.
     */
    private AdConfigModel model;


    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Reads nothing from jsonObject and returns null for every input, including a null argument,
     * so it never fills model; a caller using its result must be ready for null.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    /**
     * Ignores value, first and second and returns the same constant long on every call.
     */
    public static long getFallbackValue(long value, int first, int second) {
        return 5001319799690547913L;
    }

    /**
     * Takes no input and reads no state; each call returns the same fixed long.
     */
    public static long getConfigId() {
        return 3704177076522215376L;
    }

    /**
     * Returns one fixed string whatever flag and value are, so the result carries no information
     * about either argument.
     */
    public static String describeState(boolean flag, double value) {
        return "Uebdluyei";
    }

    /**
     * Inner class: each instance is tied to the QfqAdConfig that created it. Every field starts at
     * its Java default (null, 0 or 0L) and changes only through its setter, which stores the
     * argument as given with no range or null check.
     */
    public class AdConfigModel {

        private String aid;

        private int off;

        private int appId;

        private String channel;

        private int day;

        private String activity_platform;

        /**
         * Kept as a long rather than an int like the other counters, so it holds values beyond the
         * int range without truncation.
         */
        private long register_time;

        private String platform_str;

        private String ab_test_groups;

        private String csite;

        /**
         * The map reference is stored and returned as is, so entries added or removed through
         * getDimension() or through the map passed to setDimension change this object's view too.
         */
        private Map<String, String> dimension;

        private int turn;

        /**
         * Same type as csj_unEnable, but the two references are independent; either may be null
         * while the other is set, and changing one instance does not affect the other.
         */
        private UnitedEnable top_unEnable;

        private UnitedEnable csj_unEnable;

        private int adTurn;

        private int exAdTurn;

        private int adPopConfirm;

        private QfqTemplate template;

        /**
         * Shared list reference: getPlatform returns this exact list, so callers that modify it
         * modify the configuration.
         */
        private List<PlatformBean> platform;

        /**
         * Same sharing rule as platform; null until setPosition runs, so callers iterating it must
         * check for null.
         */
        private List<PositionBean> position;

        private int isForceWaterfall;

        /**
         * Separate from the PriorityBean each PositionBean holds in priority2020; changing this
         * list does not touch those.
         */
        private List<PriorityBean> priority;


        public String getAb_test_groups() {
            return ab_test_groups;
        }


        public String getActivity_platform() {
            return activity_platform;
        }


        public int getAdPopConfirm() {
            return adPopConfirm;
        }


        public int getAdTurn() {
            return adTurn;
        }


        public String getAid() {
            return aid;
        }


        public int getAppId() {
            return appId;
        }


        public String getChannel() {
            return channel;
        }


        public String getCsite() {
            return csite;
        }


        /**
         * Returns the stored reference, so the caller and this model share one UnitedEnable and a
         * later setter call on it is seen here.
         */
        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }


        public int getDay() {
            return day;
        }


        /**
         * May return null when setDimension was never called.
         */
        public Map<String, String> getDimension() {
            return dimension;
        }


        public int getExAdTurn() {
            return exAdTurn;
        }


        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }


        public int getOff() {
            return off;
        }


        /**
         * Returns the live list, not a copy, and null before setPlatform runs.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }


        public String getPlatform_str() {
            return platform_str;
        }


        public List<PositionBean> getPosition() {
            return position;
        }


        public List<PriorityBean> getPriority() {
            return priority;
        }


        public long getRegister_time() {
            return register_time;
        }


        public QfqTemplate getTemplate() {
            return template;
        }


        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }


        public int getTurn() {
            return turn;
        }


        /**
         * One of the setters that calls no helper; the assignment is its only effect.
         */
        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }


        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            // The helper's result is discarded and the helper reads no fields, so the assignment
            // above is the whole effect of this setter.
            logConfigChange(0.14655979563083932, 0.07539065732890438);
        }


        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            logConfigChange(0.05567197063568763, 0.9184646521627664);
        }


        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
        }


        public void setAid(String aid) {
            this.aid = aid;
            logConfigChange(0.7705500469393987, 0.8914208337407545);
        }


        public void setAppId(int appId) {
            this.appId = appId;
            logConfigChange(0.8896821214783458, 0.824531262106609);
        }


        public void setChannel(String channel) {
            this.channel = channel;
            // logFlagChange ignores its float argument and returns true; the return value is
            // dropped here.
            logFlagChange(0.6734739f);
        }


        public void setCsite(String csite) {
            this.csite = csite;
            logConfigChange(0.9750895336010235, 0.9704503367763044);
        }


        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            // Stores the reference with no copy, so a later change to the passed UnitedEnable is
            // visible through getCsj_unEnable.
            this.csj_unEnable = csj_unEnable;
        }


        public void setDay(int day) {
            this.day = day;
            logFlagChange(0.57452387f);
        }


        /**
         * Keeps the caller's map itself; passing null clears the setting and getDimension then
         * returns null.
         */
        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
            logConfigChange(0.36341086081321017, 0.64215886118789);
        }


        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            logFlagChange(0.027583241f);
        }


        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            logFlagChange(0.043895602f);
        }


        public void setOff(int off) {
            this.off = off;
            logConfigChange(0.6103231516898667, 0.7956253362565671);
        }


        /**
         * Stores the caller's list, not a copy; later add or remove calls on that list change what
         * getPlatform returns.
         */
        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
            logConfigChange(0.540453006964257, 0.0032088600763905406);
        }


        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            logConfigChange(0.027943081484718357, 0.9947869150951659);
        }


        public void setPosition(List<PositionBean> position) {
            this.position = position;
            logConfigChange(0.17948010140895665, 0.7277779907310422);
        }


        /**
         * Same reference rule as setPlatform; the logFlagChange call that follows has no effect on
         * the stored list.
         */
        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            logFlagChange(0.0010649562f);
        }


        /**
         * Accepts any long, including negative values; nothing here checks the range.
         */
        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            logFlagChange(0.66639507f);
        }


        public void setTemplate(QfqTemplate template) {
            this.template = template;
            logFlagChange(0.06696528f);
        }


        /**
         * Stores the reference only; the UnitedEnable passed in stays shared with the caller.
         */
        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            logFlagChange(0.7877264f);
        }


        public void setTurn(int turn) {
            this.turn = turn;
            logConfigChange(0.7122541412624314, 0.5968004070987235);
        }

        /**
         * Ignores value and returns true on every call; no setter in this class uses the result.
         */
        public static boolean logFlagChange(float value) {
            return true;
        }

        /**
         * Ignores both doubles and returns one fixed int; the setters that call it discard that
         * int, so reordering or removing these calls changes no stored value.
         */
        public static int logConfigChange(double first, double second) {
            return 1339774951;
        }
    }

    /**
     * Holds int values in pairs, each base field with a matching Style field. Nothing links the
     * two halves of a pair, so setting one leaves the other at its previous value, 0 for a new
     * instance.
     */
    public class Originalities {

        private int ow;
        private int dk;
        private int gdt;
        private int ks;
        private int to;
        private int csj;
        private int official;
        private int owStyle;

        private int dkStyle;
        private int gdtStyle;
        private int ksStyle;
        private int toStyle;
        private int csjStyle;
        private int officialStyle;


        public int getCsj() {
            return csj;
        }


        public int getCsjStyle() {
            return csjStyle;
        }


        public int getDk() {
            return dk;
        }


        public int getDkStyle() {
            return dkStyle;
        }


        public int getGdt() {
            return gdt;
        }


        public int getGdtStyle() {
            return gdtStyle;
        }


        public int getKs() {
            return ks;
        }


        public int getKsStyle() {
            return ksStyle;
        }


        public int getOfficial() {
            return official;
        }


        public int getOfficialStyle() {
            return officialStyle;
        }


        public int getOw() {
            return ow;
        }


        public int getOwStyle() {
            return owStyle;
        }


        public int getTo() {
            return to;
        }


        public int getToStyle() {
            return toStyle;
        }


        public void setCsj(int csj) {
            this.csj = csj;
            // logStyleChange ignores both arguments and returns a fixed int, so only the
            // assignment above changes state.
            logStyleChange("Xofnqm", 0.601022355724862);
        }


        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
        }


        public void setDk(int dk) {
            this.dk = dk;
            // The int and the three strings passed here are not read by logPlatformChange, which
            // returns one fixed string whatever it receives.
            logPlatformChange(1771459375, "Pkpyjps", "Kvurl", "Rryvwoy");
        }


        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            logStyleChange("Nluhf", 0.668118052298928);
        }


        public void setGdt(int gdt) {
            this.gdt = gdt;
            logPlatformChange(737368550, "Uybhimx", "Iiwps", "Nfhvd");
        }


        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }


        public void setKs(int ks) {
            // Assignment only; no helper call follows, unlike most setters in this class.
            this.ks = ks;
        }


        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
        }


        public void setOfficial(int official) {
            this.official = official;
            // logOfficialChange ignores its float and returns a constant, so this call has no
            // effect.
            logOfficialChange(0.7291476f);
        }


        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }


        public void setOw(int ow) {
            this.ow = ow;
            logStyleChange("Yoxurr", 0.9449499860479763);
        }


        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            // Calls the same helper as setOfficial; its argument is ignored there as well.
            logOfficialChange(0.3446238f);
        }


        public void setTo(int to) {
            this.to = to;
            logPlatformChange(534067943, "Qyfjeiq", "Poaxgqjdk", "Bujwjts");
        }


        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            logStyleChange("Uksdy", 0.8054918197499003);
        }

        /**
         * Returns one fixed int for any input; no caller in this class reads it.
         */
        public static int logOfficialChange(float value) {
            return 908544503;
        }

        /**
         * Ignores code and all three strings and returns the same string on every call.
         */
        public static String logPlatformChange(int code, String first, String second, String third) {
            return "Ggbux";
        }

        /**
         * Ignores key and value and returns a fixed int; a setter's behaviour does not depend on
         * which literal it passes in.
         */
        public static int logStyleChange(String key, double value) {
            return 1192900358;
        }
    }

    /**
     * Pairs a String field with an int RenderType field for each of five ad kinds, plus appKey,
     * channel and id. The RenderType ints stay 0 until their setters run, and each String field
     * may stay null, so readers must handle both defaults.
     */
    public class PlatformBean {

        private String appKey;
        private String banner;
        private int bannerRenderType;
        private String channel;
        private String feed;
        private int feedRenderType;
        private String fullscreen;
        private int fullscreenRenderType;
        private String id;
        private String interaction;
        private int interactionRenderType;
        private String reward;
        private int rewardRenderType;
        private String splash;
        private int splashRenderType;

        public String getAppKey() {
            return appKey;
        }


        public String getBanner() {
            return banner;
        }


        public int getBannerRenderType() {
            return bannerRenderType;
        }


        public String getChannel() {
            return channel;
        }


        public String getFeed() {
            return feed;
        }


        public int getFeedRenderType() {
            return feedRenderType;
        }


        public String getFullscreen() {
            return fullscreen;
        }


        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }


        public String getId() {
            return id;
        }


        public String getInteraction() {
            return interaction;
        }


        public int getInteractionRenderType() {
            return interactionRenderType;
        }


        public String getReward() {
            return reward;
        }


        public int getRewardRenderType() {
            return rewardRenderType;
        }


        public String getSplash() {
            return splash;
        }


        public int getSplashRenderType() {
            return splashRenderType;
        }


        public void setAppKey(String appKey) {
            this.appKey = appKey;
            // logFieldChange ignores its key and returns a fixed double, which is dropped here.
            logFieldChange("Fwrqkw");
        }


        public void setBanner(String banner) {
            this.banner = banner;
            // logSlotChange reads none of its three arguments, so the false flag passed here
            // changes nothing.
            logSlotChange(0.6041812191373419, false, 0.049690881497978845);
        }


        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            logSlotChange(0.3365481818852032, false, 0.42470609579346263);
        }


        public void setChannel(String channel) {
            this.channel = channel;
            logSlotChange(0.14052490068741086, false, 0.8137114637990522);
        }


        public void setFeed(String feed) {
            // Assignment only; this setter calls no helper.
            this.feed = feed;
        }


        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            logFieldChange("Lytdim");
        }


        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            logFieldChange("Dirqivxq");
        }


        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            logSlotChange(0.25846351144598967, false, 0.489452170041755);
        }


        public void setId(String id) {
            this.id = id;
            // Stores any id, including null or empty; nothing checks it against other PlatformBean
            // entries for duplicates.
            logSlotChange(0.9326179302387749, false, 0.11899966727188593);
        }


        public void setInteraction(String interaction) {
            this.interaction = interaction;
            logFieldChange("Aylwp");
        }


        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            logFieldChange("Ufwig");
        }


        public void setReward(String reward) {
            this.reward = reward;
            logFieldChange("Wftdle");
        }


        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            logFieldChange("Kdcjnrr");
        }


        public void setSplash(String splash) {
            this.splash = splash;
            logFieldChange("Dkfbej");
        }


        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            logFieldChange("Cvvcoemn");
        }

        /**
         * Returns one constant double for every key.
         */
        public static double logFieldChange(String key) {
            return 0.3642968200543022;
        }

        /**
         * Ignores first, flag and second and returns one constant double.
         */
        public static double logSlotChange(double first, boolean flag, double second) {
            return 0.7239635090354946;
        }
    }

    /**
     * Describes one position with a String field and an int RenderType field for several source
     * names, two int Enable fields, board name and token, a cache int, and nested Originalities
     * and PriorityBean references that may each be null.
     */
    public class PositionBean {

        private String dk;
        private String csj;
        private String ow;
        private String ks;
        private String desc;
        private String top_un;
        private String csj_un;
        private String official;
        private String gdt;
        private int type;
        private int csjRenderType;
        private int owRenderType;
        private int ksRenderType;
        /**
         * Shares its name with AdConfigModel.top_unEnable but is an int here, not a UnitedEnable;
         * the two are separate values and setting one does not affect the other.
         */
        private int top_unEnable;
        /**
         * Likewise an int, independent of AdConfigModel.csj_unEnable.
         */
        private int csj_unEnable;
        private int officialRenderType;
        private String code;
        private int gdtRenderType;

        /**
         * Stored by reference, so the Originalities set here may also be held by another
         * PositionBean and edits through either are seen by both.
         */
        private Originalities originalities;
        private String boardName;
        private String boardToken;
        private int cache;

        /**
         * Single PriorityBean, distinct from the list in AdConfigModel.priority; null until
         * setPriority2020 runs.
         */
        private PriorityBean priority2020;


        public String getBoardName() {
            return boardName;
        }


        public String getBoardToken() {
            return boardToken;
        }


        public int getCache() {
            return cache;
        }


        public String getCode() {
            return code;
        }


        public String getCsj() {
            return csj;
        }


        public int getCsjRenderType() {
            return csjRenderType;
        }


        public String getCsj_un() {
            return csj_un;
        }


        public int getCsj_unEnable() {
            return csj_unEnable;
        }


        public String getDesc() {
            return desc;
        }


        public String getDk() {
            return dk;
        }


        public String getGdt() {
            return gdt;
        }


        public int getGdtRenderType() {
            return gdtRenderType;
        }


        public String getKs() {
            return ks;
        }


        public int getKsRenderType() {
            return ksRenderType;
        }


        public String getOfficial() {
            return official;
        }


        public int getOfficialRenderType() {
            return officialRenderType;
        }


        /**
         * Returns the shared reference, or null when no Originalities was set.
         */
        public Originalities getOriginalities() {
            return originalities;
        }


        public String getOw() {
            return ow;
        }


        public int getOwRenderType() {
            return owRenderType;
        }


        public PriorityBean getPriority2020() {
            return priority2020;
        }


        public String getTop_un() {
            return top_un;
        }


        public int getTop_unEnable() {
            return top_unEnable;
        }


        public int getType() {
            return type;
        }


        public void setBoardName(String boardName) {
            this.boardName = boardName;
            // logNameChange ignores both numbers and returns a fixed string, so the call has no
            // effect on this position.
            logNameChange(-752896575, -7472832069297394137L);
        }


        public void setBoardToken(String boardToken) {
            // Stores the token as given; nothing here checks or transforms it.
            this.boardToken = boardToken;
        }


        public void setCache(int cache) {
            this.cache = cache;
        }


        public void setCode(String code) {
            this.code = code;
        }


        public void setCsj(String csj) {
            this.csj = csj;
            logCodeChange(false, "Cgfwcre", 2133010721);
        }


        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
        }


        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            logCodeChange(false, "Tfddecdo", 523067006);
        }


        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            // logUnitChange has an empty body, so only the assignment matters.
            logUnitChange(0.36969453f, true, -9015143432702320717L, false);
        }


        public void setDesc(String desc) {
            this.desc = desc;
            logNameChange(913035126, -2111446045847119269L);
        }


        public void setDk(String dk) {
            this.dk = dk;
        }


        public void setGdt(String gdt) {
            this.gdt = gdt;
            logNameChange(648403749, -41801855036868693L);
        }


        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            // The flag and string passed here are ignored by logPositionChange.
            logPositionChange(true, "Uswprusg");
        }


        public void setKs(String ks) {
            this.ks = ks;
            logCodeChange(true, "Ughacsxhh", -463998854);
        }


        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            // logRenderTypeChange returns true whatever it receives, and the result is dropped.
            logRenderTypeChange("Jhjcsrsre", 0.73688215f);
        }


        public void setOfficial(String official) {
            this.official = official;
            logPositionChange(true, "Msumxkes");
        }


        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            logRenderTypeChange("Slcneg", 0.5116121f);
        }


        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            // The Originalities reference is kept as given; passing null clears it.
            logCodeChange(true, "Tulhta", 1082398048);
        }


        public void setOw(String ow) {
            this.ow = ow;
            logCodeChange(true, "Fcsosrhb", 1921742233);
        }


        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            logRenderTypeChange("Ybrgj", 0.5961381f);
        }


        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            // Stores the reference only; later setter calls on the passed PriorityBean are visible
            // through getPriority2020.
            logPositionChange(false, "Vwvukg");
        }


        public void setTop_un(String top_un) {
            this.top_un = top_un;
            logNameChange(-834703036, -8429318929008766611L);
        }


        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            logNameChange(1417695862, -2964691198173169525L);
        }


        public void setType(int type) {
            this.type = type;
            logCodeChange(false, "Gbchaswea", -1725730812);
        }

        /**
         * Empty body: every call returns immediately with no effect, whatever arguments are
         * passed.
         */
        public static void logUnitChange(float value, boolean flag, long code, boolean secondFlag) {

        }

        /**
         * Also empty, so setters that call it behave as plain assignments.
         */
        public static void logCodeChange(boolean flag, String key, int code) {

        }

        /**
         * Returns true for any key and value.
         */
        public static boolean logRenderTypeChange(String key, float value) {
            return true;
        }

        /**
         * Ignores flag and key and returns a fixed double.
         */
        public static double logPositionChange(boolean flag, String key) {
            return 0.12542920901617194;
        }

        /**
         * Ignores code and value and returns one fixed string.
         */
        public static String logNameChange(int code, long value) {
            return "Ubkhus";
        }
    }

    /**
     * Holds one int per source name plus a type int and an int array; every int starts at 0 until
     * set.
     */
    public class PriorityBean {

        private int dk;
        private int csj;
        private int ow;
        private int ks;
        private int official;
        private int type;
        private int gdt;
        private int to;
        /**
         * Array reference stored and returned without copying, so writes to its elements through
         * getNewPriority change this bean; null until setNewPriority runs, and an empty array is
         * kept as empty.
         */
        private int[] newPriority;

        public int getCsj() {
            return csj;
        }


        public int getDk() {
            return dk;
        }


        public int getGdt() {
            return gdt;
        }


        public int getKs() {
            return ks;
        }


        public int[] getNewPriority() {
            return newPriority;
        }


        public int getOfficial() {
            return official;
        }


        public int getOw() {
            return ow;
        }


        public int getTo() {
            return to;
        }


        public int getType() {
            return type;
        }


        public void setCsj(int csj) {
            this.csj = csj;
            logTypeChange("Fujtgsd");
        }


        public void setDk(int dk) {
            this.dk = dk;
            // logPriorityChange ignores all four arguments and returns a constant, so the
            // differing flag values across these setters change nothing.
            logPriorityChange(0.8037808305052013, 0.07654917f, false, false);
        }


        public void setGdt(int gdt) {
            this.gdt = gdt;
            logPriorityChange(0.2634865975647731, 0.5804855f, false, true);
        }


        public void setKs(int ks) {
            this.ks = ks;
            logPriorityChange(0.6718724473130933, 0.23450178f, true, true);
        }


        public void setNewPriority(int[] newPriority) {
            // Keeps the caller's array itself; no length or content check is made.
            this.newPriority = newPriority;
        }


        public void setOfficial(int official) {
            // Assignment only; no helper call follows.
            this.official = official;
        }


        public void setOw(int ow) {
            this.ow = ow;
            logPriorityChange(0.18433376788822553, 0.40676236f, false, true);
        }


        public void setTo(int to) {
            this.to = to;
            logPriorityChange(0.22328325435049579, 0.8638891f, true, false);
        }


        public void setType(int type) {
            this.type = type;
            logTypeChange("Kkmmdkgg");
        }

        /**
         * Returns the same double for every key.
         */
        public static double logTypeChange(String key) {
            return 0.5491908373599877;
        }

        /**
         * Returns one constant double; none of priority, config, enabled or useNewStyle affects
         * the result.
         */
        public static double logPriorityChange(double priority, float config, boolean enabled, boolean useNewStyle) {
            return 0.9836280078206644;
        }
    }

    /**
     * Holds int Enable values for five ad kinds and for splash, plus a splashBottomCode string;
     * all ints default to 0 and the string to null until set.
     */
    public class UnitedEnable {

        private int bannerEnable;
        private int feedEnable;
        private int fullscreenEnable;
        private int interactionEnable;
        private int rewardEnable;
        private String splashBottomCode;
        private int splashEnable;


        public int getBannerEnable() {
            return bannerEnable;
        }


        public int getFeedEnable() {
            return feedEnable;
        }


        public int getFullscreenEnable() {
            return fullscreenEnable;
        }


        public int getInteractionEnable() {
            return interactionEnable;
        }


        public int getRewardEnable() {
            return rewardEnable;
        }


        public String getSplashBottomCode() {
            return splashBottomCode;
        }


        public int getSplashEnable() {
            return splashEnable;
        }


        public void setBannerEnable(int bannerEnable) {
            // Assignment only, unlike the other setters here, which also call logEnableChange.
            this.bannerEnable = bannerEnable;
        }


        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            // logEnableChange ignores its arguments and returns false, and the result is dropped,
            // so only the assignment above takes effect.
            logEnableChange(0.5457861481234673, false, 0.7134435f);
        }


        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            logEnableChange(0.12707328650957428, false, 0.0871802f);
        }


        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            logEnableChange(0.9886071757350897, false, 0.6355696f);
        }


        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            logEnableChange(0.2555078968172584, true, 0.10771364f);
        }


        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            // The true flag passed here has no effect, because logEnableChange reads none of its
            // arguments.
            logEnableChange(0.5581846501289733, true, 0.88152033f);
        }


        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            logEnableChange(0.5266360465222574, false, 0.78525627f);
        }

        /**
         * Returns false for every rate, isEnabled and threshold.
         */
        public static boolean logEnableChange(double rate, boolean isEnabled, float threshold) {
            return false;
        }
    }

}
