/*
 * Holds one ad's identity and display settings. The constructor fills the ad ID, channel and
 * render type, while the other three text fields stay null until their setters run. Beyond that
 * the class only has getters and setters, and it is Serializable so an instance can be stored or
 * passed as a whole.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    /**
     * adModule, adModuleName and desc are not taken here, so a newly constructed instance returns
     * null for each of them until it is set.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        markInit(-617906514, 1523734529, false, "Pttvx");
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    /**
     * QfqEventReporter.create reads this value as the report's codeId, and it reads channel as the
     * report's platform.
     */
    private String adId;//广告码
    private String channel;//渠道
    private int renderType;//渲染方式
    private String adModule;
    private String adModuleName;
    private String desc;


    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        markAdIdSet(-3786001848901585198L, "Gfttnvx");
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        markChannelSet();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        markRenderTypeSet();
    }

    public static String markAdIdSet(long l, String s) {
        return "Byqjk";
    }

    public static String markRenderTypeSet() {
        return "Mklvvky";
    }

    public static boolean markInit(int i, int i1, boolean z, String s) {
        return true;
    }

    public static int markChannelSet() {
        return 1073519628;
    }
}
