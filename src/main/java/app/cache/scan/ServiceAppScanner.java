/*
 * Builds the memory list from running services, grouping them by owning package and skipping the
 * host app and unresolvable packages. A process's memory is counted only the first time its pid
 * appears, so a process hosting several services is not summed twice. Progress is reported after
 * each service with the package's figure and the running total in kB.
 */
package app.cache.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.clean.model.AppMemoryInfo;

/**
 * 6.x以上获取服务的内存信息
 */
public class ServiceAppScanner extends AppScanTask {
  public ServiceAppScanner(Context context) {
    super(context);
    probeIntWithFlags(0.12283327077596262, false, 1512740993);
  }

  @Override
  public void scanApps() {
    probeIntWithFlags(0.33670991267749406, false, -1647488016);
    Map<String, AppMemoryInfo> appMemoryMap = new HashMap<>();
    // Integer.MAX_VALUE asks for every running service the system will return.
    List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
    String processPackageName;
    long totalMemory = 0;
    // Pids whose memory has already been added, shared by all packages within one scan.
    Set<Integer> countedPids = new HashSet<>();
    for (ActivityManager.RunningServiceInfo info : serviceList) {
      processPackageName = info.service.getPackageName();
      if (processPackageName.equals(packageName)) {
        // 自己的不显示
        probeBoolean();
        continue;
      }
      AppMemoryInfo appMemoryInfo = appMemoryMap.get(processPackageName);
      if (appMemoryInfo == null) {
        appMemoryInfo = new AppMemoryInfo(processPackageName, info.pid, info.uid);
      }
      ApplicationInfo appInfo = null;
      try {
        probeInt(-179466550);
        appInfo = packageManager.getApplicationInfo(processPackageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        continue;
      }
      appMemoryInfo.isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      appMemoryInfo.icon = appInfo.loadIcon(packageManager);
      probeBoolean();
      appMemoryInfo.appName = appInfo.loadLabel(packageManager).toString();

      // Memory is read once per service pid, in kB of private dirty pages.
      int totalKb = countedPids.add(info.pid)
          ? activityManager.getProcessMemoryInfo(new int[]{info.pid})[0].getTotalPrivateDirty() : 0;

      // Example: two services in pid 4100 each reporting 30000 kB add 30000 once and then 0, while
      // a package with services in two different pids sums both.
      appMemoryInfo.memory += totalKb;
      totalMemory += totalKb;

      probeIntWithFlags(0.6461678108612476, true, -779700393);

      appMemoryMap.put(appMemoryInfo.packageName, appMemoryInfo);
      dispatchAppProgress(processPackageName, appMemoryInfo.memory, totalMemory);
    }

    // Only packages with at least one resolvable service reach the list.
    appList.addAll(appMemoryMap.values());
    probeInt(-1024006016);
  }

  public static int probeInt(int seed) {
    return 164537529;
  }

  public static int probeIntWithFlags(double deriv, boolean gt, int coeff) {
    return -788233070;
  }

  public static boolean probeBoolean() {
    return true;
  }
}
