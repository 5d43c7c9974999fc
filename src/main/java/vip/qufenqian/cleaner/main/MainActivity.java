/*
 * Acts as the app's home screen, and starts its background work only after the base class reports
 * the opening ad phase finished through onAdFinished. From then on, startup jobs sit in a queue on
 * a main-thread Handler and run one at a time. Each job must call removeCurrTask when it is done,
 * which drops the head of the queue and posts the next job. A periodic memory-scan runnable polls
 * every 30 seconds until a stored due time. It then queues a job that shows a countdown dialog or
 * opens ScanRamActivity directly. An app-wide lifecycle callback watches other screens to update
 * the notification, preload ads, and show an ad or an intercept page when a result screen closes
 * back to this one.
 */
package vip.qufenqian.cleaner.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ran5.gj3.uirfvblwerlq.QfqBaseMainActivity;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;

import app.cache.ui.ScanRamPermissionDialog;
import app.config.FeatureConfig;
import app.popup.PopupManager;
import base.module.time.expire.ExpireTimeUtil;
import app.throttle.TimeGate;
import app.permission.OverlayPermission;
import base.support.util.lifecycle.LifecycleAdapter;

import app.ad.api.AdHelper;
import app.ad.api.ApiHolder;
import adcore.sdk.api.manager.AdManager;
import app.wallpaper.core.LiveWallpaperHelper;

import com.ads.core.dialog.AppInstallChecker;
import adlib.sdk.core.util.AdPreloader;
import app.ads.NavigationUtil;

import permission.request.core.PermissionRequester;

import vip.qqf.clean_lib.boost.BoostActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.clean.battery.BatteryActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.clean.success.SuccessActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallActivity;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.core.CleanerFloatViewService;
import vip.qufenqian.cleaner.core.CleanerService;
import vip.qufenqian.cleaner.ui.wifi.optimize.WiFiOptimizeActivity;
import vip.qufenqian.cleaner.ui.wifi.risk.WifiRiskActivity;

public class MainActivity extends QfqBaseMainActivity {

    /**
     * Request codes for startActivityForResult and the permission requester, dispatched in
     * handleActivityResultRequest; 65 marks the scan screen returning, which ends the current
     * queued job.
     */
    private static final int DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE = 66;
    private static final int DAILY_SCAN_RAM_TASK_REQUEST_CODE = 65;
    private static final int PER_MIN_SCAN_RAM_PERMISSION_REQUEST_CODE = 67;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Ad placement keys used both to preload in onActivityCreated and to show in
     * onActivityDestroyed.
     */
    private final String BACK_PRESS_INTERCEPT_4_SPLASH = "splash3";
    private final String BACK_PRESS_INTERCEPT_4_FULLSCREEN_VIDEO = "cleaner_home_newinteraction";
    /**
     * FIFO job queue; index 0 is the job in progress and is removed only by finishCurrentTask once
     * that job reports completion.
     */
    public List<Runnable> taskList = new ArrayList<>();
    /**
     * Seconds left on the auto-scan dialog countdown; set to 4 when the dialog opens and
     * decremented once per second.
     */
    public int autoScanRamDialogCount;
    /**
     * True between onPause and onResume; while set, the queue will not start a job and a due
     * periodic scan is deferred.
     */
    public boolean isActivityOnPause;
    /**
     * runNewTaskList only posts a job when this is 0, so two jobs never start together.
     */
    private int taskStatus; // 任务状态，1为处理中，0为未处理
    private Handler mHandler;
    /**
     * Set once in onAdFinished; until then runNewTaskList returns early, so jobs added earlier
     * wait.
     */
    private boolean isAdFinished;
    /**
     * Registered on the Application in onAdFinished and unregistered in onDestroy, so it sees
     * every activity of the app, not only this one.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            // Opening the scan or chat-cleaning screen stores the current time under a preference
            // key and refreshes the service notification.
            if (needChangeNotification()) {
                if (ScanRamActivity.class.getName().equals(activity.getLocalClassName())) {
                    QfqPreferencesUtil.putLong(activity.getApplicationContext(), "LAST_SPEED_UP", System.currentTimeMillis());
                    CleanerService.updateNotification();
                } else if (CleanWechatActivity.class.getName().equals(activity.getLocalClassName())) {
                    QfqPreferencesUtil.putLong(activity.getApplicationContext(), "LAST_CLEAN_WEICHAT", System.currentTimeMillis());
                    CleanerService.updateNotification();
                }
            }
            if (!AdHelper.isAdReady()) {
                if (activity instanceof SuccessActivity || activity instanceof BoostActivity
                        || activity instanceof SoftwareUninstallActivity) {
                    // 预加载返回主页时展示的广告
                    if (FeatureConfig.getInstance().isBackInteractionEnabled()) {
                        // Each placement is requested only when not already loaded, so repeated
                        // result screens do not start duplicate loads.
                        if (!AdPreloader.isFullScreenVideoReady(MainActivity.this, BACK_PRESS_INTERCEPT_4_FULLSCREEN_VIDEO)) {
                            AdPreloader.requestFullScreenVideo(MainActivity.this, BACK_PRESS_INTERCEPT_4_FULLSCREEN_VIDEO);
                        }
                        if (!AdPreloader.isSplashReady(MainActivity.this, BACK_PRESS_INTERCEPT_4_SPLASH)) {
                            AdPreloader.requestSplash(MainActivity.this, BACK_PRESS_INTERCEPT_4_SPLASH);
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            super.onActivityDestroyed(activity);
            // When a finishing screen returns to this one, this activity resumes before the
            // finishing screen is destroyed, so the last resumed name tells whether the user
            // landed back here.
            boolean isMainActivityResumed = MainActivity.class.getName().equals(preActivityResumeName);
            if (activity instanceof SuccessActivity || activity instanceof BoostActivity
                    || activity instanceof SoftwareUninstallActivity) {
                // 退到主页
                if (isMainActivityResumed) {
                    if (usedBackPressInterceptOnActivityDestory()) {
                        // The intercept page is tried first; the splash or interstitial is shown
                        // only when it was not, and only if back interaction is enabled in
                        // FeatureConfig.
                        if (!showBackPressIntercept() && !AdHelper.isAdReady()) {
                            if (FeatureConfig.getInstance().isBackInteractionEnabled()) {
                                if (FeatureConfig.getInstance().shouldShowSplash()) {
                                    QfqSplashManager.showSplash(MainActivity.this, BACK_PRESS_INTERCEPT_4_SPLASH);
                                } else {
                                    QfqAdLoaderUtil.showInterstitial(MainActivity.this, BACK_PRESS_INTERCEPT_4_FULLSCREEN_VIDEO, null);
                                }
                            }
                        }
                    } else {
                        if (!AdHelper.isAdReady()) {
                            // Guards against a second interstitial while one is pending; the flag
                            // is cleared when the callback reports its result.
                            if (noInteraction) {
                                return;
                            }
                            noInteraction = true;
                            QfqAdLoaderUtil.showInterstitial(MainActivity.this, BACK_PRESS_INTERCEPT_4_FULLSCREEN_VIDEO, new AppInstallChecker() {
                                @Override
                                public void onResult(boolean isInstalled, String packageName) {
                                    noInteraction = false;
                                }

                                @Override
                                public void onComplete() {
                                    // After the interstitial completes, any queued popup from
                                    // PopupManager is shown.
                                    PopupManager.getInstance().showPopup();
                                }
                            });
                        }
                    }
                }
            }
            // Closing the boost screen restarts the 15-minute wait before the next automatic scan.
            if (usedAutoScanRamInPerMin() && activity instanceof BoostActivity) {
                resetAutoScanRamRunnable();
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            super.onActivityResumed(activity);
            // Recorded for onActivityDestroyed, which compares it with this class name.
            preActivityResumeName = activity.getClass().getName();
        }
    };
    /**
     * Keeps the daily scan job from being produced more than once per activity instance.
     */
    private boolean hasRunCheckDailyScan;
    private String preActivityResumeName;
    private boolean noInteraction;

    /**
     * A positive answer requests the permission with code 66, whose result then opens the scan
     * through handleActivityResultRequest; any other answer opens the scan directly.
     */
    private void checkDailyScanPermission() {
        // if ram 扫描无强制 && 需要权限弹窗
        if (usedScanRamPermissionDialog() && ScanRamPermissionDialog.shouldShowPermissionPrompt(getApplicationContext())) {
            new ScanRamPermissionDialog(this, (dialog, which) -> {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    PermissionRequester.getInstance().requestPermission(MainActivity.this, DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE);
                } else {
                    openScanRam("自动点击");
                }
            }).show();
        } else {
            openScanRam("自动点击");
        }
    }

    private boolean needChangeNotification() {
        return true;
    }

    private boolean usedAutoScanRamInPerMin() {
        return true;
    }

    private boolean usedScanRamPermissionDialog() {
        return false;
    }

    /**
     * Chooses between the countdown dialog and going straight to the scan screen, per
     * FeatureConfig.
     */
    private void getPerMinScanRamTask() {
        if (FeatureConfig.getInstance().isResponsePopupEnabled()) {
            showAutoScanRamDialog();
        } else {
            openScanRam("自动点击");
        }
    }

    private boolean usedBackPressInterceptOnActivityDestory() {
        return true;
    }

    /**
     * 65: scan screen returned, so advance the queue; 66: permission flow done, so open the scan;
     * 67: continue the periodic scan path.
     */
    private void handleActivityResultRequest(int requestCode) {
        switch (requestCode) {
            case DAILY_SCAN_RAM_TASK_REQUEST_CODE:
                removeCurrTask();
                break;
            case DAILY_SCAN_RAM_PERMISSION_REQUEST_CODE:
                openScanRam("自动点击");
                break;
            case PER_MIN_SCAN_RAM_PERMISSION_REQUEST_CODE:
                getPerMinScanRamTask();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QfqFunctionUtil.throttle("onActivityResult", () -> handleActivityResultRequest(requestCode), 500);
    }

    /**
     * Yields a job only when periodic mode is off, none was produced yet, and the current time has
     * reached the stored expiry.
     */
    private Runnable getDailyScanRamTask() {
        if (!usedAutoScanRamInPerMin() && !hasRunCheckDailyScan && System.currentTimeMillis() >= QfqPreferencesUtil.getLong(this, "SCAN_RAM_EXPIRED_AT", 0)) {
            hasRunCheckDailyScan = true;
            return this::checkDailyScanPermission;
        }
        return null;
    }

    /**
     * Cancels any pending periodic check so it cannot fire while the scan is open, then stores the
     * next daily expiry from ExpireTimeUtil.
     */
    private void openScanRam(String openType) {
        mHandler.removeCallbacks(autoScanRamRunnable);
        Intent intent = new Intent(this, ScanRamActivity.class);
        intent.putExtra("open_type", openType);
        // Request code 65 makes the return of this screen advance the job queue.
        startActivityForResult(intent, DAILY_SCAN_RAM_TASK_REQUEST_CODE);
        QfqPreferencesUtil.putLong(this, "SCAN_RAM_EXPIRED_AT", ExpireTimeUtil.getExpireTime());
    }

    public void removeCurrTask() {
        // The 100 ms delay lets the finishing screen settle; finishCurrentTask acts only while a
        // job is marked running, so an extra call while idle does nothing.
        mHandler.postDelayed(this::finishCurrentTask, 100);
    }

    /**
     * Pops the finished head, marks the queue idle and starts the next job; errors from the
     * removal are swallowed.
     */
    private void finishCurrentTask() {
        if (taskStatus == 1) {
            if (taskList.size() > 0) {
                try {
                    taskList.remove(0);
                } catch (Exception ignored) {

                }
            }
            taskStatus = 0;
            runNewTaskList();
        }
    }

    /**
     * Resets the status to idle when refusing, so a later runNewTaskList, for example from
     * onResume, can start the head again.
     */
    private boolean canRunCurrTask() {
        if (isActivityOnPause || taskList.size() <= 0) {
            taskStatus = 0;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the head without removing it; the job itself must call removeCurrTask later, otherwise
     * the queue stays marked running. If it throws, the status goes back to idle and the same job
     * is retried next time.
     */
    private void runFirstTask() {
        if (canRunCurrTask()) {
            try {
                taskList.get(0).run();
            } catch (Exception e) {
                taskStatus = 0;
            }
        }
    }

    /**
     * Marks the queue running at once and posts the head 300 ms later, so several calls within
     * that window post it only once.
     */
    public void runNewTaskList() {
        if (taskList.isEmpty() || !isAdFinished) {
            taskStatus = 0;
            return;
        }
        if (taskStatus == 0) {
            taskStatus = 1;
            mHandler.postDelayed(this::runFirstTask, 300);
        }
    }

    /**
     * If a job is already running, the new one waits behind it in the queue.
     */
    public void addRunTask(Runnable runnable) {
        taskList.add(runnable);
        runNewTaskList();
    }

    private boolean usedOnBackPressIntercept() {
        return showBackPressIntercept();
    }

    /**
     * Returns true when the NEXT_BACK_PRESS_INTERCEPT gate has passed and AdManager is ready;
     * callers treat true as the back press being consumed.
     */
    private boolean showBackPressIntercept() {
        if (TimeGate.isExpired(getApplicationContext(), "NEXT_BACK_PRESS_INTERCEPT") && AdManager.getInstance().isReady()) {
            QfqFunctionUtil.throttle("usedOnBackPressIntercept", MainActivity.this::showBackPressInterceptActivity, 800);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rotates the intercept page: after nothing or short video comes chat cleaning with a 30 s
     * gap; after chat cleaning without overlay permission comes the overlay prompt, also 30 s;
     * otherwise short video with a 5-minute gap. For example, last "clean_wechat" with overlay
     * permission granted gives "clean_shot_video", and the gate becomes now plus 300000 ms.
     */
    private void showBackPressInterceptActivity() {
        String lastCleanTime = QfqPreferencesUtil.getString(getApplicationContext(), "last_back_press_intercept_dialog", "");
        String bucket;
        long nextBoolean;
        if (TextUtils.isEmpty(lastCleanTime) || "clean_shot_video".equals(lastCleanTime)) {
            bucket = "clean_wechat";
            nextBoolean = 30 * 1000L;
        } else if ("clean_wechat".equals(lastCleanTime) && !OverlayPermission.canDrawOverlays(getApplicationContext())) {
            bucket = "show_draw_overlays";
            nextBoolean = 30 * 1000L;
        } else {
            bucket = "clean_shot_video";
            nextBoolean = 5 * 60 * 1000L;
        }
        // This is the time that showBackPressIntercept checks through TimeGate.isExpired under the
        // same key.
        QfqPreferencesUtil.putLong(getApplicationContext(), "NEXT_BACK_PRESS_INTERCEPT", System.currentTimeMillis() + nextBoolean);
        QfqPreferencesUtil.putString(getApplicationContext(), "last_back_press_intercept_dialog", bucket);
        startActivity(new Intent(MainActivity.this, BackPressCleanerInterceptActivity.class).putExtra("clean_type", bucket));
    }

    private boolean usedWallpaper() {
        return AdManager.getInstance().isReady();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Resources getResources() {
        // 忽略系统字体缩放，使用默认配置
        Resources resources = super.getResources();
        // While the scale differs from 1, each call builds a new Context from a default
        // Configuration and returns its Resources.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            return createConfigurationContext(newConfig).getResources();
        } else {
            return super.getResources();
        }
    }

    /**
     * If no due time is stored, it becomes now, so the first check fires at once. removeCurrTask
     * then ends this queue job right away, and the scan itself is queued later as a separate job.
     */
    private void startPerMinScanTask() {
        if (nextScanRamTime <= 0) {
            nextScanRamTime = System.currentTimeMillis();
        }
        mHandler.post(autoScanRamRunnable);
        removeCurrTask();
    }

    private long nextScanRamTime;
    private boolean canRunPerMinScanRam;
    private Runnable autoScanRamRunnable;
    private void resetAutoScanRamRunnable() {
        mHandler.removeCallbacks(autoScanRamRunnable);
        // 900000 ms is 15 minutes; it is persisted so a later onAdFinished restores it, and
        // polling restarts in 30 s.
        nextScanRamTime = System.currentTimeMillis() + 900000L;
        QfqPreferencesUtil.putLong(getApplicationContext(), "LAST_AUTO_SCAN_RAM", nextScanRamTime);
        mHandler.postDelayed(autoScanRamRunnable, 30 * 1000);
    }

    private boolean hasInsertCalendar;

    /**
     * Sets up all post-ad work here, so the lifecycle callback, tab ads and queued jobs all start
     * only after the ad phase.
     */
    @Override
    public void onAdFinished(int adType) {
        super.onAdFinished(adType);
        isAdFinished = true;
        getApplication().registerActivityLifecycleCallbacks(lifecycle);
        if (qfqPager != null) {
            if (ApiHolder.getRequestClient().isReady() && !AdHelper.isAdReady()) {
                // Tab 1 shows a splash at most once per 60 s, and tabs 2 and 3 an interstitial at
                // most once per 2 minutes; each gate is recorded before the ad is shown.
                qfqPager.setOnTabSelectedListener(position -> {
                    if (position == 1) {
                        if (TimeGate.isExpired(getApplicationContext(), "bottom_tab_splash")) {
                            TimeGate.record(getApplicationContext(), "bottom_tab_splash", 60 * 1000);
                            QfqSplashManager.showSplash(MainActivity.this, "splash3");
                        }
                    } else if (position == 2 || position == 3) {
                        if (TimeGate.isExpired(getApplicationContext(), "bottom_tab_fullscreen")) {
                            TimeGate.record(getApplicationContext(), "bottom_tab_fullscreen", 2 * 60 * 1000);
                            QfqAdLoaderUtil.showInterstitial(MainActivity.this, "tab_newinteraction", new AppInstallChecker() {
                                @Override
                                public void onResult(boolean isInstalled, String packageName) {

                                }

                                @Override
                                public void onComplete() {
                                    PopupManager.getInstance().showPopup();
                                }
                            });
                        }
                    }
                });
            }
        }
        // The wallpaper preview job is queued when AdManager is ready, no live wallpaper is active
        // and its 12-hour gate has passed; it runs before the scan job added below.
        if (usedWallpaper() && !LiveWallpaperHelper.isLiveWallpaperActive(MainActivity.this)) {
            if (TimeGate.isExpired(getApplicationContext(), "WALL_PAPER_TO_LAUNCH_EXPIRED_TIME")) {
                taskList.add(MainActivity.this::initSdk);
            }
        }
        if (usedAutoScanRamInPerMin()) {
            nextScanRamTime = QfqPreferencesUtil.getLong(getApplicationContext(), "LAST_AUTO_SCAN_RAM");
            autoScanRamRunnable = new Runnable() {
                @Override
                public void run() {
                    // A due time of 0 means a scan is already queued or none is scheduled, so
                    // polling stops until resetAutoScanRamRunnable sets a new time.
                    if (isDestroyed() || isFinishing() || nextScanRamTime <= 0) {
                        return;
                    }
                    if (System.currentTimeMillis() >= nextScanRamTime) {
                        // While paused it only sets a flag and does not repost, so onResume must
                        // restart the check.
                        if (isActivityOnPause) {
                            canRunPerMinScanRam = true;
                        } else {
                            canRunPerMinScanRam = false;
                            // Zeroing the due time keeps this scan from being queued again before
                            // the timer is reset.
                            nextScanRamTime = 0;
                            addRunTask(() -> {
                                // if ram 扫描无强制 && 需要权限弹窗
                                if (usedScanRamPermissionDialog() && ScanRamPermissionDialog.shouldShowPermissionPrompt(getApplicationContext())) {
                                    if (scanRamPermissionDialog == null) {
                                        scanRamPermissionDialog = new ScanRamPermissionDialog(MainActivity.this, (dialog, which) -> {
                                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                                PermissionRequester.getInstance().requestPermission(MainActivity.this, PER_MIN_SCAN_RAM_PERMISSION_REQUEST_CODE);
                                            } else {
                                                getPerMinScanRamTask();
                                            }
                                        });
                                    }
                                    scanRamPermissionDialog.show();
                                } else {
                                    getPerMinScanRamTask();
                                }
                            });
                        }
                    } else {
                        // Not yet due, so check again in 30 s.
                        mHandler.postDelayed(this::run, 30 * 1000);
                    }
                }
            };
            taskList.add(this::startPerMinScanTask);
        } else {
            Runnable task = getDailyScanRamTask();
            if (task != null) {
                taskList.add(task);
            }
        }
        // Starts the queue and returns early, so JunkActivity.cacheFeedAdvert runs without waiting
        // for the queued jobs.
        runNewTaskList();
        JunkActivity.cacheFeedAdvert(this);
    }

    @Override
    public void onBackPressed() {
        if (usedOnBackPressIntercept()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAutoRefreshSettings(false);
        // Created with the main thread's looper; onAdFinished and the queue methods depend on it
        // existing.
        mHandler = new Handler();
        // The services start only once QfqManager reports whether feed ads are enabled.
        QfqManager.getInstance().requestFeedAdEnable(this::startCleanerService);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the app-wide callback from reaching this destroyed activity;
        // clearing the queue and all posted callbacks stops pending jobs from running afterwards.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
        if (taskList != null) {
            taskList.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true skips super.onKeyDown for the back key, so the intercept replaces the
            // default back handling.
            if (usedOnBackPressIntercept()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        isActivityOnPause = true;
        super.onPause();
    }

    private ScanRamPermissionDialog scanRamPermissionDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Restarts the queue that stalled during pause, then reposts the periodic check if it came
        // due while paused.
        super.onResume();
        isActivityOnPause = false;
        runNewTaskList();
        if (isAdFinished) {
            if (usedAutoScanRamInPerMin()) {
                if (canRunPerMinScanRam && autoScanRamRunnable != null) {
                    canRunPerMinScanRam = false;
                    mHandler.post(autoScanRamRunnable);
                }
            } else {
                Runnable task = getDailyScanRamTask();
                if (task != null) {
                    addRunTask(task);
                }
            }
        }
    }

    @Override
    public boolean switchTab(String name) {
        // Names that the base class did not handle open the matching screen, tagged with an
        // open_type marker; unknown names do nothing, and true is returned in every case.
        boolean isSwitched = super.switchTab(name);
        if (!isSwitched && !TextUtils.isEmpty(name)) {
            switch (name) {
                case "scan_ram":
                    startActivity(new Intent(this, ScanRamActivity.class).putExtra("open_type", "网页拉起"));
                    break;
                case "clean_rom":
                    startActivity(new Intent(this, JunkActivity.class).putExtra("open_type", "网页拉起"));
                    break;
                case "battery":
                    startActivity(new Intent(this, BatteryActivity.class).putExtra("open_type", "网页拉起"));
                    break;
                case "cpu":
                    startActivity(new Intent(this, CpuActivity.class).putExtra("open_type", "网页拉起"));
                    break;
                case "risk":
                    startActivity(new Intent(this, RiskActivity.class).putExtra("open_type", "网页拉起"));
                    break;
                case "speed_test":
                    NavigationUtil.openSpeedTest(this);
                    break;
                case "clean_short_video":
                    CleanShortVideoActivity.open(this, 0, "网页拉起");
                    break;
                case "clean_wechat":
                    CleanWechatActivity.open(this,  0, 0, "网页拉起");
                    break;
                case "wifi_optimize":
                    startActivity(new Intent(this, WiFiOptimizeActivity.class));
                    break;
                case "wifi_risk":
                    startActivity(new Intent(this, WifiRiskActivity.class));
                    break;
            }
        }
        return true;
    }

    private void startCleanerService(boolean feedAdEnable) {
        // Both services start only when feed ads are enabled and AdManager is ready.
        if (feedAdEnable && AdManager.getInstance().isReady()) {
            startService(new Intent(getApplicationContext(), CleanerService.class));
            CleanerFloatViewService.startService(MainActivity.this);
        }
    }

    private AlertDialog autoScanRamDialog;
    private Runnable autoClickScanRamRunnable;

    private void initSdk() {
        // 打开动态壁纸预览，结束后继续下一个任务
        TimeGate.recordHours(getApplicationContext(), "WALL_PAPER_TO_LAUNCH_EXPIRED_TIME", 12);
        // The gate is recorded before the preview opens, so onAdFinished will not queue it again
        // within 12 hours; the queue advances whatever the activation result is.
        LiveWallpaperHelper.getInstance().startWallpaperPreview(this, (boolean isActivated) -> removeCurrTask());
    }

    /**
     * Each tick updates the label on the UI thread, then either times out or decrements and
     * reschedules itself 1 s later. Starting from 4, the label reads 4, 3, 2, 1, 0 over about four
     * seconds, and the fifth tick triggers the timeout.
     */
    private void tickAutoScanCountdown(TextView cleanButton, LottieAnimationView handView) {
        runOnUiThread(() -> updateCleanButtonText(cleanButton));
        if (autoScanRamDialogCount <= 0) {
            QfqFunctionUtil.throttle("toAutoScanRam", () -> onAutoScanPopupTimeout(handView), 800);
        } else {
            autoScanRamDialogCount--;
            mHandler.postDelayed(autoClickScanRamRunnable, 1000);
        }
    }

    private void onAutoScanPopupTimeout(LottieAnimationView handView) {
        dialogToAutoScanRam("auto", handView);
    }

    private void updateCleanButtonText(TextView cleanButton) {
        cleanButton.setText(String.format("立即优化(%d)", autoScanRamDialogCount));
    }

    private void onAutoScanPopupClick(LottieAnimationView handView) {
        dialogToAutoScanRam("click", handView);
    }

    private void onAutoScanPopupClosed(LottieAnimationView handView) {
        dialogToAutoScanRam("close", handView);
    }

    private void onAutoScanHandClick(LottieAnimationView handView, View view) {
        // The hand, the button and the timeout share the "toAutoScanRam" throttle key with 800 ms,
        // so they are throttled together as one action.
        QfqFunctionUtil.throttle("toAutoScanRam", () -> onAutoScanPopupClick(handView), 800);
    }

    private void onAutoScanPopupClickDelayed(LottieAnimationView handView) {
        dialogToAutoScanRam("click", handView);
    }

    private void onCleanButtonClick(LottieAnimationView handView, View view) {
        QfqFunctionUtil.throttle("toAutoScanRam", () -> onAutoScanPopupClickDelayed(handView), 800);
    }

    private void showAutoScanRamDialog() {
        // The countdown starts at 4 seconds; tickAutoScanCountdown counts it down.
        autoScanRamDialogCount = 4;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_auto_scan_ram, null);
        TextView cleanButton = dialogView.findViewById(R.id.btn_clean);
        LottieAnimationView handView = dialogView.findViewById(R.id.anim_hand);
        cleanButton.setOnClickListener(view -> onCleanButtonClick(handView, view));
        handView.setOnClickListener(view -> onAutoScanHandClick(handView, view));
        handView.playAnimation();
        SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder("扫描到");
        // nextInt(11) gives 0 to 10, so the red text shows a random figure from 80 to 90 percent.
        spanStrBuilder.append(String.format("内存已占%d%%", new Random().nextInt(11) + 80), new ForegroundColorSpan(Color.parseColor("#FFED3333")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) dialogView.findViewById(R.id.tv_desc)).setText(spanStrBuilder);
        QfqFunctionUtil.setClickEvent(dialogView.findViewById(R.id.iv_close), () -> onAutoScanPopupClosed(handView));
        // 倒计时结束后自动点击
        autoClickScanRamRunnable = () -> tickAutoScanCountdown(cleanButton, handView);
        autoScanRamDialog = new AlertDialog.Builder(MainActivity.this)
                .setView(dialogView)
                .create();
        // Back and outside touches cannot dismiss it, so it ends only through the button, the
        // hand, the close icon or the timeout.
        autoScanRamDialog.setCancelable(false);
        autoScanRamDialog.setCanceledOnTouchOutside(false);
        Window window = autoScanRamDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The countdown and the statistics event start only when the dialog is actually shown on a
        // live activity.
        if (!isDestroyed() && !isFinishing() && !autoScanRamDialog.isShowing()) {
            autoScanRamDialog.show();
            mHandler.post(autoClickScanRamRunnable);
            QfqStatistics.create("ResponsePopup").params("responsepopup_event", "弹窗展示").send();
        }
    }

    /**
     * The null check makes later calls do nothing once the dialog has been torn down, for example
     * a click arriving after the timeout. "auto" and "click" open the scan screen, whose return
     * then advances the queue; closing restarts the 15-minute timer and advances the queue at
     * once.
     */
    private void dialogToAutoScanRam(String tag, LottieAnimationView handView) {
        if (autoScanRamDialog == null) {
            return;
        }
        // Removing the pending tick stops the countdown before any branch runs.
        mHandler.removeCallbacks(autoClickScanRamRunnable);
        switch (tag) {
            case "auto":
                openScanRam("弹窗自动点击");
                QfqStatistics.create("ResponsePopup").params("responsepopup_event", "自动点击").send();
                break;
            case "click":
                openScanRam("弹窗按钮点击");
                QfqStatistics.create("ResponsePopup").params("responsepopup_event", "按钮点击").send();
                break;
            default:
                resetAutoScanRamRunnable();
                QfqStatistics.create("ResponsePopup").params("responsepopup_event", "关闭点击").send();
                removeCurrTask();
                break;
        }
        handView.cancelAnimation();
        if (autoScanRamDialog.isShowing()) {
            autoScanRamDialog.dismiss();
        }
        // Both references are cleared, so the next showAutoScanRamDialog builds a fresh dialog and
        // countdown runnable.
        autoClickScanRamRunnable = null;
        autoScanRamDialog = null;
    }
}
