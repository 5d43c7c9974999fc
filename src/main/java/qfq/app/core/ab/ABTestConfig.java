package qfq.app.core.ab;

/**
 * A/B switches of the reward screens, read from the "ABTestConfig" object of the app's JSON
 * configuration ({@link base.core.common.abtest.AbTestLoader}).
 */
public class ABTestConfig {
    private int tabClickInterval;
    private boolean showInteractionAfterDialogClose;
    private int maxPacketTimes;
    private String newcomerAdCode;
    private boolean supportWriteCalendar;
    private boolean showFloatPacket;
    private boolean nativeWithdraw;

    /** Every n-th tab tap shows an interstitial; 0 never. */
    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    /** "type,code" of the newcomer ad. */
    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public boolean isNativeWithdraw() {
        return nativeWithdraw;
    }
}
