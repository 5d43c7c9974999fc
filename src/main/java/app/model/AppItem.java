/*
 * Mutable entry for one app in a multi-type list, with setters that return this so calls can be
 * chained. Its natural order sorts by duration, longest first.
 */
package app.model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppItem implements Comparable<AppItem>, MultiItemEntity {
    public static float getIconScale() {
        return 0.8031613F;
    }

    public static void logSizeUpdate(long first, double factor, int flag, long second) {
    }

    /**
     * Returned by getItemType to pick the row layout; it defaults to 0 and has no setter.
     */
    public int itemType = 0;
    public String appTitle;
    public long duration;
    public Drawable appIcon;
    public long mobile;
    public String packageName;
    //Apk的大小
    public long pkgSize;
    public boolean selected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public AppItem setAppIcon(Drawable icon) {
        this.appIcon = icon;
        getIconScale();
        return this;
    }

    public AppItem setAppTitle(String name) {
        this.appTitle = name;
        return this;
    }

    public AppItem setPackageName(String pkgName) {
        this.packageName = pkgName;
        return this;
    }

    public AppItem setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
        logSizeUpdate(827289322385155120L, 0.7423233921604453D, -963661068, 3121132270860724299L);
        return this;
    }

    /**
     * Orders by descending duration. With durations 10 and 5, the 10 entry returns -1 and sorts
     * first. Equal durations return 0, so a stable sort keeps their original order.
     */
    @Override
    public int compareTo(AppItem e) {
        if (duration > e.duration) {
            return -1;
        } else if (duration == e.duration) {
            return 0;
        } else {
            return 1;
        }
    }
}
