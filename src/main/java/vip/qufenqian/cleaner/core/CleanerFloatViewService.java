/*
 * Keeps at most one floating-ball overlay per process, using the static isRunning flag.
 * startService checks overlay permission and the ad flags, and onCreate repeats the ad check
 * before adding the view. A ProcessLifecycleOwner observer hides the ball while the app is in the
 * foreground and shows it in the background. Each showing re-checks whether the description bubble
 * should appear, based on free memory and a stored timestamp. Dragging changes the shared
 * layoutParams to move the window, a quick tap opens ScanRamActivity, and onDestroy removes the
 * observer and the view.
 */
package vip.qufenqian.cleaner.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ad.sdk.core.AdManager;
import app.ad.api.AdHelper;
import app.ad.api.ApiHolder;
import app.permission.OverlayPermission;
import app.ads.ActivityUtils;
import system.memory.core.RamMonitor;

import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.common.QfqStatistics;
import ad.video.core.DisplayUtil;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;

public class CleanerFloatViewService extends Service {

    /**
     * 是否正在运行
     */
    private static boolean isRunning;

    private WindowManager windowManager;
    private View floatView;
    private LifecycleObserver lifecycleObserver;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Lets onDestroy skip clearing isRunning for an instance stopped as a duplicate, so the
     * instance still running keeps its guard.
     */
    private boolean isDuplicate; // 是否是重复启动 onDestroy 时注意区分

    /**
     * Makes the "悬浮窗展示" event go out once per service instance, on the first move to background.
     */
    private boolean pendingShow = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // If the ad check fails, the service keeps running without a view and isRunning stays
        // true, so later startService calls do nothing until it is destroyed.
        if (!isRunning) {
            isRunning = true;
            // 满足条件时添加悬浮窗
            if (AdManager.getInstance().isEnabled() && !AdHelper.isAdReady()) {
                addFloatView();
            }
        } else {
            isDuplicate = true;
            // 停止重复启动的服务
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (!isDuplicate) {
            isRunning = false;
        }
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }
        // floatView is null when addFloatView returned early, so removeView runs only for a view
        // that was added.
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
        super.onDestroy();
    }

    private void addFloatView() {
        if (!ApiHolder.getRequestClient().isEnabled()) {
            return;
        }
        // 检查悬浮窗权限
        if (!OverlayPermission.canDrawOverlays(getApplicationContext())) {
            return;
        }

        // 第一次启动，需要对layoutParams进行初始化以及对WindowManager进行初始化
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 设置对齐方式
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // The window's top-left corner sits at 65% of screen height and 80% of width minus
            // 18dp, e.g. 1080x2340 at density 3 gives x = 864 - 54 = 810, y = 1521.
            layoutParams.y = (int) (DisplayUtil.getScreenHeight(getApplicationContext()) * 0.65);
            layoutParams.x = (int) (DisplayUtil.getScreenWidth(getApplicationContext()) * 0.8) - DisplayUtil.dip2px(getApplicationContext(), 18.0F);
            // 设置类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // TYPE_APPLICATION_OVERLAY exists only from API 26, so older releases use
                // TYPE_PHONE.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // 设置效果为背景透明
            layoutParams.format = PixelFormat.TRANSPARENT;
            // 设置Flags
            layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        // 获取FloatView的View
        floatView = View.inflate(getApplicationContext(), R.layout.view_cleaner_float, null);
        floatView.setOnTouchListener(new FloatTouchListener());
        QfqFunctionUtil.setClickEvent(floatView.findViewById(R.id.iv_close), () -> {
            dismissDesc();
        });
        updateDescVisibility();
        windowManager.addView(floatView, layoutParams);

        // When added, the observer is first brought up to the process's current state, so if the
        // app is already in the foreground ON_START arrives at once and hides the ball.
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                if (floatView != null) {
                    floatView.setVisibility(View.GONE);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                if (floatView != null) {
                    floatView.setVisibility(View.VISIBLE);
                    updateDescVisibility();
                    if (pendingShow) {
                        pendingShow = false;
                        QfqStatistics.create("cleanFloatingWindow").params("cleanFloatingWindow_event", "悬浮窗展示").send();
                    }
                }
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    private void updateDescVisibility() {
        if (floatView != null) {
            boolean show;
            // Free memory divided by 10% of total; below 0.5 means under 5% free, e.g. 150 MB of
            // 4000 MB gives 150/400 = 0.375.
            float ramRestRate = RamMonitor.getInstance().getAvailableMemory() / (0.1f * RamMonitor.getInstance().getTotalMemory());
            long lastTime = QfqPreferencesUtil.getLong(getApplicationContext(), "show_cleaner_float_desc_expired_time", 0);
            long interval = System.currentTimeMillis() - lastTime;
            // Past 6010000 ms the bubble always shows. Between 3005000 and 6010000 ms it shows
            // only when memory is low. Otherwise it stays hidden.
            if (interval > 6010000L) {
                show = true;
            } else {
                show = ramRestRate < 0.5 && interval > 3005000L;
            }
            floatView.findViewById(R.id.ll_desc).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void dismissDesc() {
        // Stores now plus 6010000, so just after dismissal the interval is about -6010000. The
        // low-memory showing then returns after 9015000 ms and the unconditional one after
        // 12020000 ms.
        QfqPreferencesUtil.putLong(getApplicationContext(), "show_cleaner_float_desc_expired_time", System.currentTimeMillis() + 6010000L);
        floatView.findViewById(R.id.ll_desc).setVisibility(View.GONE);
    }

    public class FloatTouchListener implements View.OnTouchListener {
        private int lastX, lastY;
        private long downTime = 0;
        private long lastClickTime = 0;
        private int downX, downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int rawX;
            int rawY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    // downX/downY keep where the press began, for the tap test; lastX/lastY move
                    // forward on every MOVE to give step deltas.
                    downX = lastX = (int) event.getRawX();
                    downY = lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    final int desX = rawX - lastX;
                    final int desY = rawY - lastY;

                    lastX = rawX;
                    lastY = rawY;

                    // Adds only the step since the last event, so the window follows the finger
                    // wherever on the view it pressed.
                    layoutParams.x += desX;
                    layoutParams.y += desY;

                    if (windowManager != null) {
                        windowManager.updateViewLayout(v, layoutParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    final long now = System.currentTimeMillis();
                    // A tap needs a press under 300 ms, movement within touch slop on both axes,
                    // and either more than 1000 ms since the last accepted tap or no tap before.
                    if (now - downTime < 300) {
                        // 防止重复点击
                        final int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                        if ((now - lastClickTime > 1000L || lastClickTime == 0L) && Math.abs(downX - event.getRawX()) <= touchSlop && Math.abs(downY - event.getRawY()) <= touchSlop) {
                            lastClickTime = System.currentTimeMillis();
                            Intent intent = new Intent(CleanerFloatViewService.this.getApplicationContext(), ScanRamActivity.class);
                            // Needed because the launch comes from a service context, not an
                            // activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("open_type", "桌面悬浮球");
                            ActivityUtils.scheduleLaunch(CleanerFloatViewService.this.getApplicationContext(), intent);
                            QfqStatistics.create("cleanFloatingWindow").params("cleanFloatingWindow_event", "悬浮窗点击").send();
                        }
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * 启动服务的静态方法
     *
     * @param context 应用上下文
     */
    public static void startService(Context context) {
        try {
            // Same guards as onCreate; any exception from the checks or from starting the service
            // is swallowed, so callers get no failure signal.
            if (!isRunning) {
                if (OverlayPermission.canDrawOverlays(context)) {
                    if (AdManager.getInstance().isEnabled()) {
                        if (!AdHelper.isAdReady()) {
                            context.startService(new Intent(context, CleanerFloatViewService.class));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
