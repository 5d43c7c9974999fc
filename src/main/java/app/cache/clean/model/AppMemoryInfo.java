package app.cache.clean.model;

import android.graphics.drawable.Drawable;

/** A running app found by the memory scanners: its package, process ids, label, icon and memory. */
public class AppMemoryInfo {
    public String processName;
    public String packageName;
    public int pid;
    public int uid;
    public boolean isSystem;
    public Drawable icon;
    public String appName;
    /** kB for the process scanners, bytes of cache for the usage-stats scanner. */
    public long memory;

    public AppMemoryInfo(String processName, int pid, int uid) {
        this.processName = processName;
        // "com.app:remote" runs in package "com.app".
        int colon = processName.indexOf(':');
        this.packageName = colon > 0 ? processName.substring(0, colon) : processName;
        this.pid = pid;
        this.uid = uid;
    }
}
