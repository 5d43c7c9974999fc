// Stand-in for Umeng's MobclickAgent: page statistics with no analytics service behind it; nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
