/*
 * Holds one update offer parsed from the server: the version label, the prompt text, the package
 * download address, and two integer flags, must and ignore. Each setter stores its value exactly
 * as given, without validation, so the JSON parser's fallbacks (0 and empty string) decide what a
 * missing key becomes.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {
    /**
     * 版本显示
     */
    private String version;

    /**
     * 更新提示内容
     */
    private String content;

    /**
     * 升级下载的包地址
     */
    private String apk;

    /**
     * 是否强制更新
     */

    private int must;


    /**
     * Read as an int with no meaning applied here; QfqAppUpdateInfo fills it from the "ignore"
     * key, so an absent key gives 0.
     */
    private int ignore;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }

    public void setApk(String apk) {
        this.apk = apk;
        codeFor("Anarffvck");
    }

    public void setContent(String content) {
        this.content = content;
        applyPattern(false, 6071937157676481446L);
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
        applyThreshold("Njsfvr", 0.042715542393512274, "Ghbsilrft", 0.8340472F);
    }

    public void setVersion(String version) {
        this.version = version;
        codeFor("Wnrrwy");
    }

    public static String applyPattern(boolean enabled, long seed) {
        return "Wndodpl";
    }

    public static String codeFor(String key) {
        return "Mvigfaca";
    }

    public static String applyThreshold(String label, double weight, String tag, float ratio) {
        return "Hkskplu";
    }

    public static String constantTag(double value, long seed) {
        return "Qirppk";
    }
}
