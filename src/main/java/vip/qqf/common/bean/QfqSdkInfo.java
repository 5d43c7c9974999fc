/*
 * Mutable settings holder for the SDK: a debug flag, app identity strings (appId, appName,
 * appChannel, memberId, csjId), the int counters turn, adTurn and exAdTurn, the appOpen and
 * adPopConfirm flags, and three loader objects for data, ads and networking. Every field is read
 * and written through a plain getter and setter with no checks, so unset values keep Java defaults
 * of false, 0 or null. Callers fill the object through setters and later read the loaders back to
 * load data, ads or network work.
 */
package vip.qqf.common.bean;

import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqDataLoader;
import vip.qqf.common.loader.QfqNetworkLoader;

public class QfqSdkInfo {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    //数据获取加载器
    private transient QfqDataLoader qfqDataLoader;

    /**
     * Returns null until setQfqDataLoader runs, because nothing here builds a default loader. The
     * field is transient, so Java serialization and serializers that honor the modifier skip it. A
     * copy made that way comes back with all three loaders null.
     */
    public QfqDataLoader getQfqDataLoader() {
        return qfqDataLoader;
    }

    public void setQfqDataLoader(QfqDataLoader qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
    }

    //广告加载器
    private transient QfqAdLoader qfqAdLoader;

    /**
     * Same contract as the data loader: null until set, and dropped by serialization because the
     * field is transient.
     */
    public QfqAdLoader getQfqAdLoader() {
        return qfqAdLoader;
    }

    public void setQfqAdLoader(QfqAdLoader qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
    }

    //网路框架加载器
    private transient QfqNetworkLoader qfqNetworkLoader;

    /**
     * Same contract again: null until setQfqNetworkLoader runs, and transient like the other two
     * loaders.
     */
    public QfqNetworkLoader getQfqNetworkLoader() {
        return qfqNetworkLoader;
    }

    public void setQfqNetworkLoader(QfqNetworkLoader qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
    }

    private int adTurn;

    public int getAdTurn() {
        return adTurn;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    //是否显示提示弹窗
    private boolean adPopConfirm;

    public boolean isAdPopConfirm() {
        return adPopConfirm;
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
    }

    private int exAdTurn;

    private String appId;
    private String appName;
    private String appChannel;
    private String memberId;
    private boolean appOpen;

    private String csjId;

    public int getExAdTurn() {
        return exAdTurn;
    }

    public void setExAdTurn(int exAdTurn) {
        this.exAdTurn = exAdTurn;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
    }

    public String getCsjId() {
        return csjId;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
    }

    private int turn;

    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

}
