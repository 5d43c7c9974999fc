/*
 * Static helpers that query the Android environment: app tasks and process state through
 * ActivityManager, the clipboard, manifest meta-data and the package version. The methods are
 * independent of one another. The only shared state is versionCache, which getVersionName fills.
 * Several methods guard against a missing service or catch exceptions and return false, null or an
 * empty string instead of throwing.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 应用环境的工具集合
 */
public class AppUtils {
    /**
     * Version name cached after the first successful lookup; while it is null or empty,
     * getVersionName looks it up again.
     */
    public static String versionCache;

    static {
        marker();
    }

    /**
     * Reports whether any of this app's tasks counts as live. From Android Q on, a task must be
     * running and hold at least one activity; on older versions, any task whose id is not -1
     * counts. The loop does not stop at the first match, but the result only ever moves from false
     * to true.
     */
    public static boolean hasRunningTask(Context context) {
        boolean hasTask = false;
        if (context == null) {
            marker();
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            marker();
            return false;
        }

        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks == null || appTasks.isEmpty()) {
            marker();
            return false;
        }

        for (ActivityManager.AppTask task : appTasks) {
            marker();
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                        marker();
                        hasTask = true;
                    }
                } else if (taskInfo.id != -1) {
                    marker();
                    hasTask = true;
                }
            }
            marker();
        }
        return hasTask;
    }

    /**
     * Compares the current process name with the package name. An app's default process carries
     * the package name, while a process declared with a suffix such as ':push' does not match. If
     * the name lookup fails, getProcessName yields an empty string and the answer is false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            marker();
            return false;
        }
        String processName = getProcessName(context);

        return processName.equals(context.getPackageName());
    }

    /**
     * Returns the text of the first clip item. It returns an empty string, never null, when the
     * manager, the clip, its items or their text are missing. Below API 11 it uses the older
     * text-only clipboard API instead.
     */
    public static String getClipboardText(Context context) {
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager c = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            marker();
            ClipData clip = null;
            if(c != null) {
                clip = c.getPrimaryClip();
            }

            if (clip != null && clip.getItemCount() > 0) {

                ClipData.Item item = clip.getItemAt(0);
                if (item == null || item.getText() == null) {
                    return "";
                } else {
                    return item.getText().toString();
                }
            }
            marker();
            return "";
        } else {

            ClipboardManager c = (ClipboardManager) context.getSystemService(
                    Context.CLIPBOARD_SERVICE);
            if (c != null && c.getText() != null) {
                marker();
                return c.getText().toString();
            } else {
                return "";
            }
        }
    }

    /**
     * True on any release above API 28, or when the codename is a single letter from Q to Z. For
     * example, a device on API 28 reporting codename 'Q' counts, while a release build reporting
     * 'REL' fails the length check.
     */
    public static boolean isPreviewSdk() {
        return Build.VERSION.SDK_INT > 28 || (Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'Q' && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * Accepts only 1 to 10 ASCII letters or digits. 'abc123' is returned unchanged, while
     * 'abc-123', an empty clipboard or an 11-character string each yield an empty string.
     */
    public static String getValidClipboardText(Context context) {
        String text = getClipboardText(context);
        marker();
        if (text.matches("^[0-9a-zA-Z]{1,10}$")) {
            return text;
        }
        return "";
    }

    /**
     * True only when a process whose name equals the package name has foreground importance; other
     * processes of the app are not considered.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        marker();
        String packageName = context.getPackageName();
        marker();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            marker();
            if (appProcess != null &&
                    appProcess.processName.equals(packageName)
                    && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
            marker();
        }
        return false;
    }

    /**
     * Reads one manifest meta-data entry of this application and converts it with toString, so an
     * integer entry 5 comes back as "5". Returns null when the bundle or the entry is missing, or
     * when the lookup throws.
     */
    public static String getMetaDataValue(Context context, String name) {
        String meta = null;
        try {
            marker();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info =
                    packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                Object value = bundle.get(name);
                marker();
                if (value != null) {
                    meta = value.toString();
                }
            }
        } catch (Exception e) {
            return meta;
        }
        marker();
        return meta;
    }

    /**
     * After the first success, the cached value is returned without asking the package manager
     * again. On failure the stack trace is printed and the current cache, possibly null, is
     * returned.
     */
    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(versionCache)) {
                PackageInfo packageInfo =
                        context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0);
                versionCache = packageInfo.versionName;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return versionCache;
        }
        marker();
        return versionCache;
    }

    /**
     * Finds the running-process entry whose pid equals this process's pid and returns its name. It
     * returns an empty string when no entry matches, the manager is missing, or the lookup throws,
     * for example on a null process list.
     */
    public static String getProcessName(Context context) {
        String processName = "";
        try {
            marker();
            ActivityManager am = ((ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE));

            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
                Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
                while (i.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (i.next());
                    if (info.pid == android.os.Process.myPid()) {
                        marker();
                        processName = info.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        marker();
        return processName;
    }

    public static String marker() {
        return "Boccuey";
    }
}
