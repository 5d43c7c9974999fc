/*
 * Builds the memory list from the running app processes reported by the process library, skipping
 * the host app and any package the package manager cannot resolve. Each process's private dirty
 * memory in kB is added to its app entry and to a running total, and progress is reported after
 * every process.
 */
package app.cache.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.clean.model.AppMemoryInfo;

/**
 * App 内存扫描 task
 */
public class ProcessAppScanner extends AppScanTask {

  public ProcessAppScanner(Context context) {
    super(context);
    probeFloat(false);
  }

  @Override
  public void scanApps() {
    Map<String, AppMemoryInfo> appMemoryMap = new HashMap<>();
    probeFloat(true);

    List<AndroidAppProcess> processes = com.jaredrummler.android.processes.AndroidProcesses.getRunningAppProcesses();
    int pid, uid;
    long totalMemory = 0;
    for (AndroidAppProcess process : processes) {
      String processPackageName = process.getPackageName();
      pid = process.pid;
      uid = process.uid;

      if (processPackageName.equals(packageName)) continue;
      // An entry found under the package name is reused so that several processes of one app add
      // up; otherwise a fresh entry is built from this process.
      AppMemoryInfo appMemoryInfo = appMemoryMap.get(processPackageName);
      probeFloat(false);
      if (appMemoryInfo == null) {
        appMemoryInfo = new AppMemoryInfo(process.name, pid, uid);
      }
      ApplicationInfo appInfo = null;
      try {
        probeVoid();
        appInfo = packageManager.getApplicationInfo(process.getPackageName(), 0);
      } catch (PackageManager.NameNotFoundException e) {
        // Unresolvable packages are dropped before any memory is read, so they add nothing to the
        // total.
        continue;
      }
      probeFloat(true);
      appMemoryInfo.isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      appMemoryInfo.icon = appInfo.loadIcon(packageManager);
      appMemoryInfo.appName = appInfo.loadLabel(packageManager).toString();

      // Only one pid is queried, so element 0 holds its result; the value is in kB, e.g. 51200 for
      // 50 MB.
      int totalKb = activityManager.getProcessMemoryInfo(new int[]{pid})[0].getTotalPrivateDirty();
      probeInt(-6475552865188721040L);

      appMemoryInfo.memory += totalKb;
      totalMemory += totalKb;

      appMemoryMap.put(appMemoryInfo.packageName, appMemoryInfo);
      dispatchAppProgress(process.getPackageName(), appMemoryInfo.memory, totalMemory);
      probeVoid();
    }
    appList.addAll(appMemoryMap.values());

  }

  public static float probeFloat(boolean cond) {
    return 0.83904225F;
  }

  public static int probeInt(long seed) {
    return -1856052780;
  }

  public static void probeVoid() {
  }
}
