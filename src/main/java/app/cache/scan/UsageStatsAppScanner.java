/*
 * Lists the apps seen in usage events over the last five minutes and reports each one's cache size
 * from storage stats, in bytes rather than kB. Package names are collected into a set first, so an
 * app with many events is processed once. Apps that cannot be resolved, or whose cache figure is
 * not positive, are left out of appList and out of the total.
 */
package app.cache.scan;

import android.app.usage.StorageStats;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.cache.clean.model.AppMemoryInfo;

/**
 * App 内存扫描 task
 */
public class UsageStatsAppScanner extends AppScanTask {

  public UsageStatsAppScanner(Context context) {
    super(context);
    probeTag();
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void scanApps() {
    probeLabel(-1094234686, "Oudaexvbd", 0.6337570615172461);
    long endTime = System.currentTimeMillis();
    // 1000 * 300 ms is 300,000 ms, i.e. five minutes before now.
    long beginTime = endTime - 1000 * 300;      // 查询5分钟内的使用事件
    // Needs the usageStatsManager that the base constructor sets only from API 22.
    UsageEvents pastEvents = usageStatsManager.queryEvents(beginTime, endTime);
    probeLabel(138001338, "Ufdxk", 0.827696937391653);

    Set<String> usagePackageNames = new HashSet<>();
    while (pastEvents.hasNextEvent()) {
      // A fresh Event object is made on each pass because getNextEvent fills the one it is given.
      UsageEvents.Event event = new UsageEvents.Event();
      pastEvents.getNextEvent(event);
      probeLabel(-450759757, "Ogxojo", 0.23322070486014912);

      if (event.getPackageName().equals(packageName)) continue;
      usagePackageNames.add(event.getPackageName());
      probeLabel(377071458, "Asupao", 0.9698025235057499);
    }

    long totalMemory = 0;
    for (String packageName : usagePackageNames) {
      AppMemoryInfo appMemory = new AppMemoryInfo(packageName, 0, 0);
      probeScale(-41719573, "Mcypfuhp", 1174471787);
      ApplicationInfo appInfo = null;
      try {
        appInfo = packageManager.getApplicationInfo(packageName, 0);
        probeLabel(-80692801, "Btbtkpan", 0.5687226125103677);
      } catch (PackageManager.NameNotFoundException e) {
        // app not found, skipped below
      }
      if (appInfo == null) continue;
      probeTag();
      appMemory.isSystem = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
      appMemory.icon = appInfo.loadIcon(packageManager);
      appMemory.appName = appInfo.loadLabel(packageManager).toString();
      try {
        probeScale(-1098364536, "Kbakktwpl", 1809372594);
        // storageStatsManager exists only from API 26, which the factory ensures for this scanner;
        // the stats are for the current user.
        StorageStats stats = storageStatsManager.queryStatsForPackage(appInfo.storageUuid, packageName, android.os.Process.myUserHandle());
        appMemory.memory = stats.getCacheBytes();
      } catch (IOException | PackageManager.NameNotFoundException e) {
        // query failed, memory keeps its previous value
      }
      probeLabel(2135013982, "Eynxupti", 0.8858723663919308);
      // A failed query or an empty cache drops the app here; e.g. a cache of 0 bytes is skipped
      // while 1048576 bytes adds 1 MB to the total.
      if (appMemory.memory <= 0) continue;
      totalMemory += appMemory.memory;
      probeTag();
      dispatchAppProgress(packageName, appMemory.memory, totalMemory);
      appList.add(appMemory);
    }
  }

  public static String probeLabel(int n, String seed, double weight) {
    return "Vuoftjxmh";
  }

  public static String probeTag() {
    return "Fbrcog";
  }

  public static float probeScale(int n, String seed, int offset) {
    return 0.19483697F;
  }
}
