/*
 * Checks whether a target package produced any usage events in a recent time window and reports
 * the outcome. checkAppRunning needs a UsageStatsManager and usage-access permission; without the
 * permission it calls showUsageAccessDialog, which sends the user to the system usage-access
 * settings, and stops there. With the permission it scans the events, sends the result to
 * QfqEventReporter, then calls the host callback with 1 (seen) or 2 (not seen). The callback gets
 * -1 when there is no UsageStatsManager and 0 when the user closes the dialog.
 */
package ad.video.core;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.deliver.QfqRunningInfo;
import ad.callback.CallbackHost;
import ads.config.AdSdkManager;

public class AppRunningChecker {
    /**
     * Only requestCode 17 opens settings for a result, through the current fragment when there is
     * one so that fragment gets onActivityResult; any other code opens settings with no result.
     * The dialog is built on the current activity, so one must be present.
     */
    public static void showUsageAccessDialog(final QfqRunningInfo info, final CallbackHost callbackHost, final int requestCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(callbackHost.getCurrentActivity());
        builder.setMessage(AdSdkManager.getInstance().getAppName() + "需要获取您的运行状态\n点击确认后，找到" + AdSdkManager.getInstance().getAppName() + "-允许查看使用情况");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (requestCode == 17) {
                    if (callbackHost.getCurrentFragment() != null) {
                        callbackHost.getCurrentFragment().startActivityForResult(intent, requestCode);
                    } else {
                        callbackHost.getCurrentActivity().startActivityForResult(intent, requestCode);
                    }
                } else {
                    callbackHost.getCurrentActivity().startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Closing the dialog ends the check with result 0, so the callback is not left
                // pending.
                callbackHost.callbackAction(info.callback, 0);
            }
        });
        builder.show();
    }

    /**
     * Only MODE_ALLOWED counts as granted, so MODE_DEFAULT or MODE_IGNORED give false. If the
     * own-package lookup throws NameNotFoundException, the method answers true.
     */
    public static boolean hasUsageStatsPermission(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static void checkAppRunning(QfqRunningInfo info, CallbackHost callbackHost) {
        // "usagestats" is the value of Context.USAGE_STATS_SERVICE; a null manager ends the check
        // with -1.
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) callbackHost.getCurrentActivity().getSystemService("usagestats");
        if (mUsageStatsManager == null) {
            callbackHost.callbackAction(info.callback, -1);
            return;
        }

        if (!hasUsageStatsPermission(callbackHost.getCurrentActivity())) {
            showUsageAccessDialog(info, callbackHost, 17);
            return;
        }

        long endTime = System.currentTimeMillis(); //结束时间
        // info.timestamp is read as seconds: a value of 600 gives a window covering the last ten
        // minutes up to now.
        long beginTime = endTime - (info.timestamp * 1000); //开始时间
        int result = 0;
        UsageEvents usageEvents = mUsageStatsManager.queryEvents(beginTime, endTime);
        if (usageEvents != null) {
            UsageEvents.Event event = new UsageEvents.Event();
            // Any event type for the package counts. The first match sets 1 and stops the scan; no
            // match, or a null event list, gives 2.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getPackageName().equals(info.pkgName)) {
                    result = 1;
                    break;
                }
            }
            if (result != 1) {
                result = 2;
            }
        } else {
            result = 2;
        }
        if (result > 0) {
            try {
                // optString yields an empty string for a missing key. An opt that is not valid
                // JSON skips the report but still delivers the result through the callback.
                JSONObject jsonObject = new JSONObject(info.opt);
                QfqEventReporter.create()
                        .actionId(jsonObject.optString("actionId"))
                        .taskId(jsonObject.optString("taskId"))
                        .className("QFQ2019")
                        .methodName("checkIsAppRunning")
                        .paramValue(info.pkgName)
                        .returnValue(result == 1 ? "1" : "2")
                        .report();
            } catch (JSONException e) {
                e.printStackTrace();
                callbackHost.callbackAction(info.callback, result);
                // Returning here keeps the callback from firing a second time below.
                return;
            }
        }
        callbackHost.callbackAction(info.callback, result);
    }
}
