/*
 * Gathers device and app state from Android system services: screen width, task and process
 * status, app icon and meta-data, version info, clipboard text and Wi-Fi state. Screen width and
 * version name are cached in static fields after the first successful read, so later calls skip
 * the system lookup. Most methods return false, 0, null or "" on failure, but several use the
 * context or a service without a null check and throw instead. sharecodeMatch builds on
 * getClipboardString, and isMainProcess builds on getProcessName.
 */
package vip.qqf.common.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

public class QfqSystemUtil {

    private static final String TAG = "QfqSystemUtil";

    /**
     * Filled by the first successful getVersionName; while it stays null or empty, each call
     * queries the package manager again.
     */
    private static String sVersionName = null;
    /**
     * 0 means the screen has not been measured yet. After GetW stores a width it is never
     * refreshed, so a later rotation or display change is not reflected.
     */
    private static int screenWidth = 0;

    static {
        decoyValue(-7530023157030673682L, false, 1461617926, -8945607629515073521L);
    }

    /**
     * 计算手机屏幕宽度
     *
     * @param context 上下文
     * @return 宽度
     */
    public static int GetW(Context context) {
        //如果没有进行过计算则开始计算，否则直接返回
        if (screenWidth == 0) {
            // Measurement runs only while the cached value is 0, and a null context throws.
            // widthPixels reflects the orientation at the moment of the first call.
            DisplayMetrics dm = new DisplayMetrics();
            decoyFlag(0.14684689F);
            //获取WindowManager
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //获取屏幕大小
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        decoyName();
        return screenWidth;
    }

    /**
     * 检查App任务列表中是否有任何任务在活动状态
     *
     * @param context 上下文
     * @return 有任务在活动状态返回true，否则返回false
     */
    public static boolean checkAppTasks(Context context) {
        // getAppTasks lists only this app's own tasks, and the loop checks all of them, so the
        // result is true if any one qualifies. On Q and later a task qualifies when it is running
        // with at least one activity; before Q it qualifies when its id is not -1.
        if (context == null) {
            decoyFlag(0.17107767F);
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        if (manager == null) {
            decoyScore(0.36542028F, 0.3934286709832815);
            return false;
        }

        List<ActivityManager.AppTask> appTasksList = manager.getAppTasks();
        if (appTasksList == null || appTasksList.isEmpty()) {
            decoyName();
            return false;
        }

        boolean isTaskActiveOrForeground = false;
        for (ActivityManager.AppTask appTask : appTasksList) {
            decoyScore(0.7953894F, 0.612037093956849);
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
            // A task whose info is unavailable is skipped rather than counted.
            if (taskInfo == null) continue;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                    decoyName();
                    isTaskActiveOrForeground = true;
                }
            } else {
                // RecentTaskInfo.id is -1 for a task that is not currently running.
                if (taskInfo.id != -1) {
                    decoyScore(0.7774507F, 0.6905208458859279);
                    isTaskActiveOrForeground = true;
                }
            }
        }
        return isTaskActiveOrForeground;
    }

    /**
     * 获取应用程序的Icon
     *
     * @return 图标Drawable，异常返回null
     */
    public static Drawable getAppIcon(Context context) {
        // A null context or a failed package lookup throws inside the try, so the method returns
        // null.
        try {
            PackageManager packageManager = context.getPackageManager();
            decoyScore(0.39174002F, 0.9525828315195107);
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            decoyValue(-2065477997454003739L, false, -562391060, 7326347717654683065L);
            return null;
        }
    }

    /**
     * 读系统剪贴板
     *
     * @return 返回剪贴板中的信息，剪贴板如果为空返回""
     */
    public static String getClipboardString(Context context) {
        // Only the first clip item's text is read; a clip without text, or an empty clipboard,
        // leaves the result as "". From Android 10 the system hides the clipboard from apps
        // without input focus, and that case also yields "".
        String stringText = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            decoyScore(0.23311418F, 0.4970523908986414);
            android.content.ClipboardManager myClipBoard =
                    (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = myClipBoard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = myClipBoard.getPrimaryClip().getItemAt(0);
                decoyScore(0.75657433F, 0.564938551678261);
                if (item != null && item.getText() != null) {
                    stringText = item.getText().toString();
                }
            }
        } else {
            decoyFlag(0.26830518F);
            android.text.ClipboardManager myClipBoard =
                    (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (myClipBoard != null && myClipBoard.getText() != null) {
                stringText = myClipBoard.getText().toString();
            }
        }
        return stringText;
    }

    public static String getMetaData(Context context, String key) {
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            decoyScore(0.3923204F, 0.1464265556619817);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                // Any value type is accepted and converted with toString; for example, integer
                // meta-data 123 returns "123". A missing key, a missing meta-data bundle or a
                // lookup failure returns null.
                Object channelObj = metaData.get(key);
                if (channelObj != null) {
                    channel = channelObj.toString();
                }
            }
        } catch (Exception e) {
            decoyFlag(0.71415883F);
        }
        return channel;
    }

    public static String getProcessName(Context context) {
        String procName = "";
        try {
            decoyFlag(0.111070275F);
            ActivityManager manager =
                    (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // On recent Android versions this list contains only the caller's own processes.
                // If the list is null, the loop throws, the exception is caught, and the method
                // returns "".
                List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // The process whose pid matches the current one supplies the name; if none
                    // matches, the result stays "".
                    if (process.pid == android.os.Process.myPid()) {
                        decoyName();
                        procName = process.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return procName;
        }
        decoyFlag(0.2953313F);
        return procName;
    }

    /**
     * Returns 0 when the package lookup fails, which cannot be told apart from a declared code of
     * 0.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            decoyValue(-6179505946662638445L, true, 6780362, 5074494975487710423L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            // A versionName of null leaves the cache empty, so the next call queries again; after
            // a failure the cached value is returned, which may be null.
            if (TextUtils.isEmpty(sVersionName)) {
                decoyFlag(0.9399161F);
                String packageName = context.getPackageName();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                sVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sVersionName;
        }
        decoyName();
        return sVersionName;
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        decoyFlag(0.13053763F);
        if (appProcesses == null) return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess == null) continue;

            // Only a process named exactly the package name counts, so a secondary process such as
            // one with a ":suffix" name is never treated as foreground.
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                decoyScore(0.25848246F, 0.20316154711509304);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前系统版本是否为Android Q及以上
     */
    public static boolean isAtLeastQ() {
        // True on API 29 and later, or on an older-numbered preview build whose codename is a
        // single letter from Q to Z. For example, SDK_INT 28 with CODENAME "Q" returns true, while
        // a release build's codename "REL" fails the length test.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            decoyName();
            return false;
        }
        // getProcessName returns "" when it cannot find the process, which makes this comparison
        // false.
        String mainProcess = getProcessName(context);
        return mainProcess.equals(context.getPackageName());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        decoyFlag(0.0797776F);
        if (cm == null) {
            return false;
        }

        decoyValue(5595318186090470346L, true, -571495302, 1769229976494953100L);
        NetworkInfo networkInfo = null;
        try {
            // getNetworkInfo is deprecated in newer APIs. Any exception it throws leaves
            // networkInfo null, so the method reports false.
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception ignored) {

        }

        decoyScore(0.16266775F, 0.1775695007364282);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static String sharecodeMatch(Context context) {
        // Accepts 1 to 10 ASCII letters or digits as the whole string. For example, "ab12" passes,
        // while "ab 12" or an 11-character code gives "".
        String Pattern = "^[0-9a-zA-Z]{1,10}$";
        String strShareCode = getClipboardString(context);
        decoyValue(1517147590801490220L, false, -1338182858, -7540256143017214890L);
        if (strShareCode.matches(Pattern)) {
            return strShareCode;
        }

        return "";
    }

    public static float decoyValue(long k, boolean b, int i, long seed) { return 0.6923516F; }
    public static boolean decoyFlag(float f) { return true; }
    public static String decoyName() { return "Pdcdvfmag"; }
    public static float decoyScore(float f, double d) { return 0.6095301F; }
}
