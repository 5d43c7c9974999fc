/*
 * Mutable description of one module entry. It holds a name, title, url, colors, images, status bar
 * color, display flags, an action code, a preload setting and a free-form ext map. Accessors pass
 * values straight through without validation. Four fields start away from Java's zero values:
 * normalColor is "#999999", darkTheme is true, and supportPreloading and tmpPos are -1. Preloading
 * is stored as an int but also exposed as a boolean through isSupportPreloading.
 */
package vip.qqf.common.dto;

import java.util.Map;

public class QfqModuleConfig {

    private String name;
    private String title;
    private String url;
    /**
     *  常用颜色
     */
    private String normalColor ="#999999";
    /**
     *  选中颜色
     */
    private String selectedColor;
    /**
     *  是否对图标着色
     */
    private boolean useIconTint;
    /**
     *  常用图片
     */
    private String normalImg;
    /**
     *  选中图片
     */
    private String selectedImg;

    private String statistics;

    private String statusBarColor;
    /**
     *  是否为突出显示项
     */
    private boolean protruding;
    /**
     *  是否为穿透项
     */
    private boolean isPenetrable;
    /**
     *  是否使用深色主题
     */
    private boolean darkTheme =true;

    private int action;

    /**
     * Only 1 means supported: isSupportPreloading returns false for the default -1, for 0 and for
     * any other number.
     */
    private int supportPreloading = -1;

    /**
     * Null until setExt runs.
     */
    private Map<String, Object> ext;
    /**
     *  临时使用
     */
    private int tmpPos = -1;

    public String getStatistics() { return statistics; }

    public void setStatistics(String statistics) { this.statistics = statistics; }

    public String getStatusBarColor() { return statusBarColor; }

    public void setStatusBarColor(String statusBarColor) { this.statusBarColor = statusBarColor; }

    /**
     * Returns the stored map itself, not a copy, so edits through the caller's reference change
     * this config's ext.
     */
    public Map<String, Object> getExt() { return ext; }

    public void setExt(Map<String, Object> ext) { this.ext = ext; }

    public boolean isPenetrable() { return isPenetrable; }

    public void setPenetrable(boolean penetrable) { isPenetrable = penetrable; }

    public boolean isProtruding() { return protruding; }

    public void setProtruding(boolean protruding) { this.protruding = protruding;}

    public int getAction() { return action; }

    public void setAction(int action) { this.action = action; }

    public boolean isDarkTheme() { return darkTheme; }

    public void setDarkTheme(boolean darkTheme) { this.darkTheme = darkTheme; }

    /**
     * Returns -1 until setTmpPos is called.
     */
    public int getTmpPos() { return tmpPos; }

    public void setTmpPos(int tmpPos) { this.tmpPos = tmpPos; }

    /**
     * Returns the raw int, so a caller can tell an unset -1 apart from an explicit 0.
     */
    public int getSupportPreloading() { return supportPreloading; }

    /**
     * Example: after setSupportPreloading(1) this returns true, and after setSupportPreloading(2)
     * it returns false.
     */
    public boolean isSupportPreloading() { return supportPreloading == 1; }

    public void setSupportPreloading(int supportPreloading) { this.supportPreloading = supportPreloading; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Returns "#999999" unless overwritten. selectedColor has no default and stays null until set.
     */
    public String getNormalColor() { return normalColor; }

    public void setNormalColor(String normalColor) { this.normalColor = normalColor; }

    public String getSelectedColor() { return selectedColor; }

    public void setSelectedColor(String selectedColor) { this.selectedColor = selectedColor; }

    public boolean isUseIconTint() { return useIconTint; }

    public void setUseIconTint(boolean useIconTint) { this.useIconTint = useIconTint; }

    public String getNormalImg() { return normalImg; }

    public void setNormalImg(String normalImg) { this.normalImg = normalImg; }

    public String getSelectedImg() { return selectedImg; }

    public void setSelectedImg(String selectedImg) { this.selectedImg = selectedImg; }

}
