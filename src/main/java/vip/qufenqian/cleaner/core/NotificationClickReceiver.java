/*
 * Handles the "CLICK_NOTIFICATION" broadcast one second after receipt, via TaskScheduler. With no
 * "from" extra, it shows a splash, or brings MainActivity forward when splash is disabled and a
 * task is running. With a "from" extra, it logs a statistics event and opens the matching screen,
 * either directly or, when "usedSplash" is true, after the splash ad finishes.
 */
package vip.qufenqian.cleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;

import lib.core.util.common.TaskScheduler;

import launch.base.common.listener.SplashListener;
import app.ads.ActivityUtils;
import app.ads.AppUtils;

import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.common.QfqStatistics;
import vip.qufenqian.cleaner.main.MainActivity;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Maps the three known "from" keys to display labels. Any other key leaves the name empty, and
     * no event is sent.
     */
    public final void reportClickStat(String from) {
        String name = "";
        switch (from) {
            case "clean_wechat":
                name = "微信专清";
                break;
            case "clean_ram":
                name = "手机优化";
                break;
            case "cpu":
                name = "手机降温";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            QfqStatistics.create("notifyClick").params("notifyclick_name", name).send();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("CLICK_NOTIFICATION".equals(intent.getAction())) {
            // The lambda captures context and intent and runs after 1000 ms under the key
            // "CLICK_NOTIFICATION".
            TaskScheduler.postDelayed("CLICK_NOTIFICATION", () -> {
                String from = intent.getStringExtra("from");
                if (TextUtils.isEmpty(from)) {
                    // When splash is enabled, it is always shown. Otherwise it is shown only when
                    // AppUtils finds no running task.
                    if (QfqSplashManager.getInstance().isEnabled()) {
                        QfqSplashManager.show(context, "cleaner_notifications_splash");
                    } else {
                        // 查询是否有任务栈
                        if (AppUtils.hasRunningTask(context)) {
                            ActivityUtils.launchFromHome(context, MainActivity.class);
                        } else {
                            QfqSplashManager.show(context, "cleaner_notifications_splash");
                        }
                    }
                } else {
                    reportClickStat(from);
                    if (intent.getBooleanExtra("usedSplash", false)) {
                        // The listener defers opening the target until onAdFinished, so the screen
                        // appears after the splash rather than behind it.
                        QfqSplashManager.getInstance().addListener(new SplashListener() {
                                                                       @Override
                                                                       public void onAdShow(String s) {
                                                                       }

                                                                       @Override
                                                                       public void onAdFinished(int i) {
                                                                           openTargetActivity(context, intent, from);
                                                                       }

                                                                   }
                        );
                        QfqSplashManager.show(context, "cleaner_notifications_splash");
                    } else {
                        openTargetActivity(context, intent, from);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Copies all extras of the broadcast, such as clean_size and clean_unit, into a new-task
     * intent and picks the activity class from "from"; any other value sets no class. "open_type"
     * is written last, so it overrides any copied value.
     */
    public final void openTargetActivity(Context context, Intent intent, String from) {
        Intent intent1 = new Intent();
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.getExtras() != null) {
            intent1.putExtras(intent.getExtras());
        }
        switch (from) {
            case "clean_wechat":
                intent1.setClass(context, CleanWechatActivity.class);
                break;
            case "clean_ram":
                intent1.setClass(context, ScanRamActivity.class);
                break;
            case "cpu":
                intent1.setClass(context, CpuActivity.class);
                break;
            default:
                break;
        }
        intent1.putExtra("open_type", "通知栏");
        context.startActivity(intent1);
    }
}
