/*
 * Defines the shared skeleton for app memory scans: the constructor fetches the system services, a
 * subclass's scanApps fills appList, and run drives the sequence start, scan, update, stop the
 * background processes of every listed package, then finish. Listener callbacks fire on whichever
 * thread runs the task and are skipped while no listener is set. The usage stats manager stays
 * null below API 22 and the storage stats manager below API 26, so a subclass that uses them must
 * only run on those levels.
 */
package app.cache.scan;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.cache.clean.model.AppMemoryInfo;

public abstract class AppScanTask implements Runnable {

  public PackageManager packageManager;
  public ActivityManager activityManager;
  public StorageStatsManager storageStatsManager;
  public UsageStatsManager usageStatsManager;
  /**
   * Filled by scanApps and only appended to here; run reads it afterwards to decide which packages
   * to stop.
   */
  public List<AppMemoryInfo> appList = new ArrayList<>();
  /**
   * The host app's own package, which subclasses skip so the scan never reports or stops itself.
   */
  public String packageName;
  public AppScanListener listener;

  public AppScanTask(Context context) {
    probeSeed(7435568046892780506L, "Jxpnyqx", false, -1102518241);
    packageName = context.getPackageName();
    probeDouble();
    packageManager = context.getPackageManager();
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
    probeDouble();

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
    }
  }

  public void dispatchUpdate() {
    if (listener != null) {
      probeFlag(5322959366912406044L, 1045584661);
      listener.onUpdate();
    }
  }

  /**
   * memory is the running figure for pkgName and total is the sum over everything reported so far
   * in this scan; the unit depends on the subclass.
   */
  public void dispatchAppProgress(String pkgName, long memory, long total) {
    if (listener != null) {
      probeRatio(0.09991007170942201);
      listener.onAppProgress(pkgName, memory, total);
    }
  }

  public final void dispatchStart() {
    if (listener != null) {
      probeLong(-2718490312997459445L);
      listener.onStart();
    }
  }

  public final void dispatchFinish() {
    if (listener != null) {
      probeFlag(-7471093409893378877L, -1982598114);
      listener.onFinish();
    }
  }

  public abstract void scanApps();

  @Override
  public void run() {
    dispatchStart();
    scanApps();
    dispatchUpdate();
    probeFlag(-3452841321939823119L, -944008155);
    // killBackgroundProcesses is called once for each entry and needs the
    // KILL_BACKGROUND_PROCESSES permission; with an empty list this step is skipped and onFinish
    // follows onUpdate directly.
    if (!appList.isEmpty()) {
      // 主动释放一下
      for (AppMemoryInfo appMemoryInfo : appList) {
        activityManager.killBackgroundProcesses(appMemoryInfo.packageName);
      }
    }
    probeFlag(1922971699224377759L, 1396422191);
    dispatchFinish();
  }

  public void setListener(AppScanListener listener) {
    this.listener = listener;
    probeLong(5661971670376266641L);
  }

  public static long probeLong(long seed) {
    return -5798602081514359231L;
  }

  public static boolean probeFlag(long seed, int salt) {
    return false;
  }

  public static long probeRatio(double ratio) {
    return -2047986714784403048L;
  }

  public static double probeDouble() {
    return 0.4214635550665421;
  }

  public static long probeSeed(long seed, String label, boolean flag, int salt) {
    return -792700064268199515L;
  }

  public interface AppScanListener {
    void onStart();

    void onUpdate();

    void onAppProgress(String pkgName, long memory, long total);

    void onFinish();
  }
}
