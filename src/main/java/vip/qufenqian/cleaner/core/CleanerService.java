/*
 * Builds and refreshes an ongoing notification with three tap targets (RAM scan,
 * CleanWechatActivity and CPU), plus a body tap that broadcasts to NotificationClickReceiver. When
 * NotificationSwitch is enabled and AdHelper reports no ad ready, onCreate draws the notification
 * once and registers the instance in a static callback, so updateNotification() can redraw it from
 * elsewhere. It also starts a 30-second Handler loop that redraws whenever a last-clean timestamp
 * in preferences is at least five minutes old. It always registers showDailyVideoToast with
 * PopupManager, and onDestroy undoes the callback, the loop and the popup registration.
 */
package vip.qufenqian.cleaner.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import java.util.Random;

import app.popup.PopupManager;
import lib.core.util.common.DateUtil;
import app.callback.UpdateListener;
import app.config.FeatureConfig;

import app.ad.api.AdHelper;

import ad.sdk.core.config.NotificationSwitch;

import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;

public class CleanerService extends LifecycleService implements UpdateListener {
    /**
     * Static hook used by updateNotification(). It is set only when onCreate draws the
     * notification and is cleared in onDestroy, so calls made after destruction do nothing.
     */
    private static UpdateListener notificationCallback;
    private WindowManager mWindowManager;
    private Random random = new Random();
    private Handler mHandler;

    /**
     * Returns a builder on a channel whose id is the package name. On API 26+ it first creates a
     * channel group and a channel with that same id, but only when a NotificationManager was
     * obtained. Below API 26, NotificationCompat ignores the channel id.
     */
    private NotificationCompat.Builder getBuilder(Context context, NotificationManager notificationManager) {
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);
        int smallIcon = R.mipmap.ic_launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            // With i fixed at 0, lights and vibration are both off and the vibration pattern is a
            // single zero. With no sound set, the high-importance channel stays silent, and the
            // notification is hidden on the lock screen.
            final int i = 0;
            channel.enableLights(i != 0);
            channel.enableVibration(i != 0);
            channel.setVibrationPattern(new long[]{i});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (notificationManager != null) {
                NotificationChannelGroup channelGroup = new NotificationChannelGroup(channelId, channelName);
                notificationManager.createNotificationChannelGroup(channelGroup);
                channel.setGroup(channelGroup.getId());
                notificationManager.createNotificationChannel(channel);
            }
            smallIcon = R.mipmap.ic_launcher;
        }
        return new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                // 保持静默
                .setOnlyAlertOnce(true)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis());
    }

    /**
     * PopupManager keeps this method reference; onDestroy clears it so the popup source no longer
     * points at a destroyed service.
     */
    private void initVideoToast() {
        PopupManager.getInstance().setPopup(this::showDailyVideoToast);
    }

    // Intentionally empty.
    public static void trace() {
    }


    public CleanerService() {
    }

    public static void updateNotification() {
        if (notificationCallback != null)
            notificationCallback.update();
    }

    /**
     * 日常视频Toast
     */
    private Toast toast;

    /**
     * Shows a centered long toast with an inflated layout when the popup feature flag is on. It
     * records a per-day show count in preferences in the form "date,count".
     */
    private void showDailyVideoToast() {
        if (FeatureConfig.getInstance().isAdshowPopupEnabled()) {
            // Today's date plus a comma is the prefix of the stored value, so stripping it leaves
            // only the count when the value was written today.
            String today = DateUtil.formatDate("yyyy-MM-dd") + ",";
            String dailyToastCount = QfqPreferencesUtil.getString(getApplicationContext(), "video_toast_daily_count", "").replace(today, "");
            try {
                int count = 0;
                // A value from an earlier day still carries that day's prefix and comma, so
                // isDigitsOnly fails and the count restarts at 0. An empty value also gives 0.
                if (!TextUtils.isEmpty(dailyToastCount) && TextUtils.isDigitsOnly(dailyToastCount)) {
                    count = Integer.valueOf(dailyToastCount);
                }

                // The Toast is created once and reused, with a freshly inflated view set on each
                // call.
                if (toast == null) {
                    toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.setDuration(Toast.LENGTH_LONG);
                View toastViewLeft = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_video_toast, null);
                toast.setView(toastViewLeft);
                toast.show();

                // Example: a stored "D,2", where D is today, reads count 2 and writes "D,3". Any
                // exception from parsing or showing is swallowed, which skips this write.
                QfqPreferencesUtil.putString(getApplicationContext(), "video_toast_daily_count", String.format("%s%d", today, (count + 1)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (NotificationSwitch.getInstance().isEnabled()) {
            // The notification, static callback and refresh loop are set up only when the switch
            // is on and no ad is ready. The popup registration below runs either way.
            if (!AdHelper.isAdReady()) {
                notificationCallback = this;
                showCleanerNotification(getApplicationContext());
                if (needChangeNotification()) {
                    mHandler = new Handler();
                    // Self-rescheduling task: every 30 s it re-reads the two timestamps and
                    // redraws only when one is at least 300000 ms old. Missing keys default to 0,
                    // so if no clean was ever recorded, the notification is redrawn on every tick.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean showWechat = System.currentTimeMillis() - QfqPreferencesUtil.getLong(getApplicationContext(), "LAST_CLEAN_WEICHAT", 0L) >= 5 * 60 * 1000;
                            boolean showRAM = !showWechat && System.currentTimeMillis() - QfqPreferencesUtil.getLong(getApplicationContext(), "LAST_SPEED_UP", 0L) >= 5 * 60 * 1000;
                            if (showWechat || showRAM) {
                                showCleanerNotification(getApplicationContext());
                            }
                            // Reposting from inside run keeps the loop alive until onDestroy
                            // removes all callbacks on mHandler.
                            mHandler.postDelayed(this, 30000);
                        }
                    }, 30000);
                }
            }
        }
        initVideoToast();
    }

    @Override
    public void onDestroy() {

        // Clearing the static hook first stops updateNotification() from reaching this instance
        // during teardown.
        notificationCallback = null;
        trace();
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        PopupManager.getInstance().clearPopup();
    }

    /**
     * 显示常驻通知
     *
     * @param context
     */
    public void showCleanerNotification(Context context) {
        // Each call rebuilds the whole notification and reposts it under the same id, replacing
        // the previous one. Ongoing with auto-cancel off keeps it from being swiped away or
        // dismissed on tap.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = getBuilder(context, notificationManager);
        builder.setOngoing(true);
        builder.setPriority(5);
        builder.setOnlyAlertOnce(true);
        builder.setAutoCancel(false);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_cleaner);

        boolean showWechat = false;
        boolean showRAM = false;
        // At most one item is highlighted. The CleanWechatActivity item wins when its timestamp is
        // stale, and the RAM timestamp is checked only otherwise.
        if (needChangeNotification()) {
            showWechat = System.currentTimeMillis() - QfqPreferencesUtil.getLong(context, "LAST_CLEAN_WEICHAT", 0L) >= 5 * 60 * 1000;
            showRAM = !showWechat && System.currentTimeMillis() - QfqPreferencesUtil.getLong(context, "LAST_SPEED_UP", 0L) >= 5 * 60 * 1000;
        }
        trace();
        Intent ramIntent = new Intent(context, ScanRamActivity.class);
        ramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ramIntent.putExtra("open_type", "通知栏");

        if (needChangeNotification()) {
            trace();
            ramIntent.putExtra("from", "notification");
            ramIntent.putExtra("usedSplash", true);
            // When highlighted, the RAM label shows a random percentage from 65 to 70 (nextInt(6)
            // gives 0–5) in red with the alternate icon. Otherwise it shows the default text,
            // colour and icon.
            remoteViews.setTextViewText(R.id.tv_ram, showRAM ? String.format("%d%%占用", random.nextInt(6) + 65) : "手机优化");
            remoteViews.setTextColor(R.id.tv_ram, showRAM ? Color.parseColor("#FFE23C21") : getResources().getColor(R.color.androidx_core_secondary_text_default_material_light));
            remoteViews.setTextViewCompoundDrawables(R.id.tv_ram, 0, showRAM ? R.mipmap.ic_notify_clean_ram_v2 : R.mipmap.ic_notify_clean_ram, 0, 0);
        }


        // The cast binds to uptimeMillis before the division. At an uptime of 123456789 ms, the
        // request codes come out as 123456 here, 122234 with the divisor 1010 and 121036 with
        // 1020, so the three PendingIntents get different codes.
        remoteViews.setOnClickPendingIntent(R.id.tv_ram, PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis() / 1000, ramIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        trace();
        Intent wechatIntent = new Intent(context, CleanWechatActivity.class);
        wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wechatIntent.putExtra("open_type", "通知栏");

        if (needChangeNotification()) {
            trace();
            wechatIntent.putExtra("from", "notification");
            wechatIntent.putExtra("usedSplash", true);
            // nextInt(2049) plus 1024 gives a size from 1024 to 3072 MB. It is passed as extras to
            // the target only when that item is highlighted.
            int size = random.nextInt(2 * 1024 + 1) + 1024;
            if (showWechat) {
                wechatIntent.putExtra("clean_size", size);
                wechatIntent.putExtra("clean_unit", "MB");
            }
            trace();
            remoteViews.setTextViewText(R.id.tv_wechat, showWechat ? String.format("%dMB垃圾", size) : "微信专清");
            remoteViews.setTextColor(R.id.tv_wechat, showWechat ? Color.parseColor("#FFE23C21") : getResources().getColor(R.color.androidx_core_secondary_text_default_material_light));
            remoteViews.setTextViewCompoundDrawables(R.id.tv_wechat, 0, showWechat ? R.mipmap.ic_notify_clean_wechat_v2 : R.mipmap.ic_notify_clean_wechat, 0, 0);
        }
        trace();
        remoteViews.setOnClickPendingIntent(R.id.tv_wechat, PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis() / 1010, wechatIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        trace();
        Intent cpuIntent = new Intent(context, CpuActivity.class);
        cpuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cpuIntent.putExtra("open_type", "通知栏");

        remoteViews.setOnClickPendingIntent(R.id.tv_cpu, PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis() / 1020, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        trace();
        // The body tap carries only an action and no "from" extra, so NotificationClickReceiver
        // takes its splash-or-main-screen branch for it.
        Intent clickIntent = new Intent(context.getApplicationContext(), NotificationClickReceiver.class);
        clickIntent.setAction("CLICK_NOTIFICATION");

        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0,
                clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        trace();

        builder.setCustomContentView(remoteViews)
                .setContentIntent(clickPendingIntent);
        Notification build = builder.build();
        trace();
        notificationManager.notify(17, build);
    }


    /**
     * Always true, so every branch guarded by this check runs.
     */
    private boolean needChangeNotification() {
        return true;
    }

    /**
     * UpdateListener entry reached through updateNotification(); it redraws using the service
     * itself as the Context.
     */
    @Override
    public void update() {
        showCleanerNotification(this);
        trace();
    }
}
