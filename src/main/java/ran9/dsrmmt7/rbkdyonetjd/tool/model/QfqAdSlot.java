/*
 * Describes a request for one ad placement: the container size, the user, task and action it
 * belongs to, the channel, the orientation and the interaction type. Callers assemble it through
 * the nested Builder, whose build copies each collected value into a new slot. The Builder has no
 * fields for param or errChannel, so those two can only be set through setters on the built slot.
 * QfqEventReporter.create reads the action ID, task ID and ad code from a slot.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

public class QfqAdSlot {
    /**
     * Left unassigned here and set to 1 in the static block below, while the vertical value is 0.
     * An orientation never set through the Builder is therefore 0, the vertical value.
     */
    public static int VIDEO_ORIENTATION_HORIZONTAL;//横向视频展示
    public static int VIDEO_ORIENTATION_VERTICAL = 0;//纵向视频展示


    private String adCode;
    private int adWidth;//广告容器预期宽
    private int adHeight;//广告容器预期高

    private boolean isOtherSplash;
    /**
     * No Builder method sets this field, so it is null in every built slot until setErrChannel
     * runs.
     */
    private String errChannel;

    private String userId;
    private String taskId;//任务ID
    private String actionId;//行为ID
    private String channel;

    private int orientation;//铺满广告方向，VIDEO_ORIENTATION_HORIZONTAL横向展示，VIDEO_ORIENTATION_VERTICAL纵向展示
    private int interactionType;

    /**
     * No Builder method sets this field either, so it stays 0 until setParam is called on the
     * built slot.
     */
    private int param;

    static {
        verifyStaticInit(-5619530980015791342L, 8737172244610676368L);
        VIDEO_ORIENTATION_HORIZONTAL = 0x1;
    }

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
    }

    public void setParam(int param) {
        this.param = param;
        markParamSet(true, true, true, false);
    }


    /**
     * Collects values in its own fields and hands them over only in build, so calls on the Builder
     * after build do not reach slots that are already built. Every setter returns the same Builder
     * for chaining, and unset values keep the Java defaults: null strings, 0 ints and false.
     */
    public static class Builder {
        private String adCode;
        private int adWidth;
        private int adHeight;
        private String channel;

        private String userId;
        private String taskId;
        private String actionId;

        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {
            markBuilderStep("Vglfinh", false, 0.5511070117295945);
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            markBuilderSet(-1168513984, "Frldt", "Xfopyi", -113409469060918147L);
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Sets width and height together; both stay 0 if this method is never called.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            markBuilderStep("Aatety", false, 0.9047817450741642);
            return this;
        }

        /**
         * Makes a new QfqAdSlot on every call, so one Builder can produce several independent
         * slots. For example, adCode("a").build() called twice gives two objects with adCode "a",
         * orientation 0 and size 0 by 0. It writes the slot's private fields directly, which is
         * allowed because Builder is nested in QfqAdSlot.
         */
        public QfqAdSlot build() {
            QfqAdSlot qfqAdSlot = new QfqAdSlot();
            markBuilderSet(1307130987, "Gqgowwm", "Ueiakghn", 9021114049995836240L);
            qfqAdSlot.adCode = this.adCode;
            qfqAdSlot.adWidth = this.adWidth;
            qfqAdSlot.adHeight = this.adHeight;
            qfqAdSlot.userId = this.userId;
            qfqAdSlot.actionId = this.actionId;
            markBuilderStep("Jsraonx", false, 0.7985261413831055);
            qfqAdSlot.taskId = this.taskId;
            qfqAdSlot.channel = this.channel;
            qfqAdSlot.orientation = this.orientation;
            qfqAdSlot.interactionType = this.interactionType;
            markBuilderStep("Uttlresn", true, 0.7963287214901072);
            qfqAdSlot.isOtherSplash = this.isOtherSplash;
            return qfqAdSlot;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            markBuilderSet(-602996576, "Qvxpey", "Qpqlmrv", 3156230509117405385L);
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            markBuilderSet(1681733685, "Kffuoi", "Fmmpjdtla", -4567285957948881523L);
            return this;
        }

        public Builder isOtherSplash(boolean otherSplash) {
            isOtherSplash = otherSplash;
            markBuilderSet(-864130127, "Deqtmtje", "Kinoomvm", -3839553071717718271L);
            return this;
        }

        /**
         * Accepts any int without checking it against the two constants; for example,
         * orientation(5) passes through build unchanged.
         */
        public Builder orientation(int orientation) {
            this.orientation = orientation;
            markBuilderSet(1882264655, "Noesbol", "Vfxaj", -7262338304123161213L);
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            markBuilderSet(-110844431, "Dcuio", "Jkuniyt", -6455976744972758811L);
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            markBuilderSet(-549087314, "Vffycoen", "Ntkdusbe", 7676212087451527001L);
            return this;
        }

        public static String markBuilderStep(String s, boolean z, double d) {
            return "Hmgcsivo";
        }

        public static float markBuilderSet(int i, String s, String s1, long j) {
            return 0.50581485f;
        }
    }

    public static void markParamSet(boolean z, boolean z1, boolean z2, boolean z3) {
    }

    public static boolean verifyStaticInit(long l, long l1) {
        return false;
    }

    public static boolean checkCode(String s) {
        return false;
    }

    public static void reportStatus(boolean z, String s, long l) {
    }
}
