/*
 * Mutable data for one junk-list entry, read by JunkAdapter to draw its row. The adapter writes
 * the checked state back when the user toggles the row's checkbox. An entry whose name and package
 * are both "banner_test" is drawn as an ad row instead of a junk row.
 */
package app.junk;

import android.graphics.drawable.Drawable;

public class JunkItem {
    public static float computeWeight(float value, String text) {
        return 0.045521855F;
    }

    public static void trackUpdate(float value, long seed) {
    }

    public static int hashState(boolean flag, float value, int count, long seed) {
        return -1406643209;
    }

    public boolean checked;
    /**
     * Shown in the row after formatting by FileUtil.formatFileSize.
     */
    public long memorySize;
    public Drawable icon;
    public String packageName;
    public String appName;
    /**
     * Decides the row's display: false shows a progress bar, and true shows the checkbox.
     */
    public boolean finished;

    public boolean isChecked() {
        return checked;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        computeWeight(0.19346082F, "Gmubquapr");
    }

    public boolean isFinished() {
        return finished;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        hashState(false, 0.24235463F, -1937394890, -2364217184989996677L);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Called by JunkAdapter whenever the row's checkbox changes, so this mirrors what the user
     * sees.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        hashState(false, 0.20496202F, -1736297811, 2748218577547249669L);
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        trackUpdate(0.68224293F, 5474356816931491836L);
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
        computeWeight(0.5738575F, "Aeoxluvsm");
    }

    public void setFinished(boolean status) {
        this.finished = status;
    }
}
