/*
 * Shows a cleaner dashboard with RAM and storage usage, live battery readings, an animated
 * junk-size bubble and a feed ad, and opens the cleaning screens when their tiles are tapped.
 * onCreateView inflates the layout, pads the scroll content and calls initView, which binds views
 * and clicks, fills the memory and storage figures and registers a battery receiver. The receiver
 * feeds a MutableLiveData that showBatteryInfo observes. onResume and pull-to-refresh both run
 * refreshFeed, loadPhoneInfo and scanJunkFiles, but only pull-to-refresh forces a new scan. Scan
 * totals are posted to the UI thread, stored in CacheManager and counted up in the bubble, and
 * preTotalSize stops an unchanged total from restarting the animation.
 */
package vip.qufenqian.cleaner.main;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.cache.task.ScanListener;
import app.cache.manager.CacheManager;
import app.util.FileUtil;
import cleanlib.core.ui.click.ClickBinder;
import cleanlib.battery.model.info.BatteryStatusInfo;

import app.ad.api.AdHelper;

import base.ads.core.dialog.BaseInterstitialAd;
import app.ads.DensityUtil;

import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.battery.BatteryActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.setting.SettingActivity;
import vip.qufenqian.cleaner.views.IconTextView;

public class CleanerFragmentV2 extends Fragment {
    /**
     * 上次加载信息流时间
     */
    private long lastRefreshFeedTime;
    /**
     * 加载信息流
     */
    private QfqFeedAdView qfqFeedAdView;
    /**
     * 刷新控件
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * 内存使用百分比
     */
    private TextView tvRamPercent;
    /**
     * 内存描述信息
     */
    private TextView tvRamDesc;
    /**
     * 存储使用百分比
     */
    private TextView tvRomPercent;
    /**
     * 存储描述信息
     */
    private TextView tvRomDesc;
    /**
     * 气泡信息
     */
    private TextView tvBubble;
    /**
     * cpu
     */
    private IconTextView cpu;
    /**
     * battery
     */
    private IconTextView battery;
    /**
     * 上次执行动画的值
     */
    private long preTotalSize;
    /**
     * 动画属性
     */
    private ValueAnimator valueAnimator;

    private TextView tvBatteryStatus;
    private TextView tvBatteryVoltage;
    private TextView tvBatteryThermometer;
    private TextView tvBatteryType;
    /**
     * Holds one BatteryStatusInfo that BatteryReceiver changes in place and publishes again, so
     * showBatteryInfo always gets the merged latest readings.
     */
    private final MutableLiveData<BatteryStatusInfo> batteryInfo;
    private final Random random;
    /**
     * Created once and kept across view recreations; it is unregistered only in onDestroy.
     */
    private BatteryReceiver batteryReceiver;

    public CleanerFragmentV2() {
        random = new Random();
        batteryInfo = new MutableLiveData<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_cleaner_v2, container, false);
        fixContentTop(view);
        initView(view);
        return view;
    }

    /**
     * Sets the top padding to the navigation bar height plus 10 px when a navigation bar is shown,
     * otherwise to the status bar height, with 20 dp as a fallback when that comes out 0. For
     * example, a 126 px navigation bar gives 136. With no activity attached, the padding stays 0.
     */
    private void fixContentTop(View view) {
        int top = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdHelper.isNavigationBarShown(activity)) {
                top = AdHelper.getNavigationBarHeight(activity) + 10;
            } else {
                top = AdHelper.getStatusBarHeight(activity);
            }
            if (top == 0) {
                top = DensityUtil.dpToPx(activity, 20.0F);
            }
        }
        //设置内容顶部边距
        View scrollView = view.findViewById(R.id.scroll_content);
        // Only the top padding is replaced; start, end and bottom keep their layout values.
        scrollView.setPadding(scrollView.getPaddingStart(), top,
                scrollView.getPaddingEnd(), scrollView.getPaddingBottom());
    }

    /**
     * Uses binary steps of 1024. For example, 3221225472 bytes gives "3.0G", 150 MiB gives "150
     * MB", 50.5 MiB gives "50.5M" and 512 gives "512B". Values above 100 in the M and K ranges
     * drop the decimal and get a space and a two-letter unit.
     */
    private String formatFileSize(long fileSize) {
        if (fileSize >= 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fG", (float) fileSize / (1024 * 1024 * 1024));
        } else if (fileSize >= 1024 * 1024) {
            float value = (float) fileSize / (1024 * 1024);
            if (value > 100) {
                return String.format("%.0f MB", value);
            }
            return String.format("%.1fM", value);
        } else if (fileSize >= 1024) {
            float fValue = (float) fileSize / 1024;
            if (fValue > 100) {
                return String.format("%.0f KB", (float) fileSize / 1024);
            }
            return String.format("%.1fK", (float) fileSize / 1024);
        } else {
            return String.format(Locale.getDefault(), "%dB", fileSize);
        }
    }

    private void initView(View view) {
        qfqFeedAdView = view.findViewById(R.id.qfq_feed);
        // Both callbacks stop the pull-to-refresh spinner. An error also hides the ad view so it
        // takes no space until refreshFeed makes it visible again.
        qfqFeedAdView.setListener(new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                refreshFinish();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                refreshFinish();
                qfqFeedAdView.setVisibility(View.GONE);
            }
        });
        //绑定点击事件
        ClickBinder.bindClick(view.findViewById(R.id.rl_ram), this::openRamScan);
        tvRamPercent = view.findViewById(R.id.tv_ram_percent);
        tvRamDesc = view.findViewById(R.id.tv_ram_desc);
        //绑定点击事件
        ClickBinder.bindClick(view.findViewById(R.id.rl_rom), this::openJunkCleaner);
        tvRomPercent = view.findViewById(R.id.tv_rom_percent);
        tvRomDesc = view.findViewById(R.id.tv_rom_desc);
        tvBubble = view.findViewById(R.id.tv_bubble);
        // Resetting to 0 makes the first nonzero total after a view recreation run the bubble
        // animation again.
        preTotalSize = 0;
        view.findViewById(R.id.ib_about).setOnClickListener(this::openSettings);
        cpu = view.findViewById(R.id.itv_cpu);
        ClickBinder.bindClick(cpu, this::openCpu);
        battery = view.findViewById(R.id.itv_battery);
        ClickBinder.bindClick(battery, this::openBattery);
        ClickBinder.bindClick(view.findViewById(R.id.itv_risk), this::openRisk);
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Must come after the tvRam and tvRom lookups above, because loadPhoneInfo writes to those
        // fields.
        loadPhoneInfo();
        loadBatteryInfo(view);
    }

    /**
     * Seeds the LiveData with an empty info object so the observer first shows its defaults.
     * Registering for ACTION_BATTERY_CHANGED, a sticky broadcast, delivers the current battery
     * state right away.
     */
    private void loadBatteryInfo(View view) {
        tvBatteryStatus = view.findViewById(R.id.tv_battery_status);
        tvBatteryVoltage = view.findViewById(R.id.tv_battery_voltage);
        tvBatteryThermometer = view.findViewById(R.id.tv_battery_thermometer);
        tvBatteryType = view.findViewById(R.id.tv_battery_type);
        batteryInfo.setValue(new BatteryStatusInfo());
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);//监听电池状态改变的广播
        // Registration failures are ignored; the battery texts then keep their seeded values.
        try {
            Context context = getContext();
            if (context != null) {
                context.registerReceiver(batteryReceiver, intentFilter);
            }
        } catch (Exception e) {

        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and each new
        // view adds its own observer.
        batteryInfo.observe(getViewLifecycleOwner(), this::showBatteryInfo);
    }

    private void loadPhoneInfo() {
        Context context = getContext();
        if (context == null) return;
        ActivityManager.MemoryInfo memoryInfo = CacheManager.getInstance().getMemoryInfo(context);
        // Marks the point twelve hours ago, used to check for a recent speed-up.
        long time = System.currentTimeMillis() - 12 * 60 * 60 * 1000;
        // Integer percent of RAM in use. For example, 8 GiB total with 2 GiB available gives 75.
        int percent = (int) ((100 * (memoryInfo.totalMem - memoryInfo.availMem)) / memoryInfo.totalMem);
        // Random divisor in the range 50 to 69.
        int minAvailablmem = 50 + random.nextInt(20);
        float freePercent = 100 - percent;
        // Scales total memory by free/divisor × used/100 × free/100. With 75% used, 25% free and a
        // divisor of 50, this is 0.5 × 0.75 × 25 / 100 = 0.09375 of the total, or 768 MiB for 8
        // GiB.
        long remained = (long) (freePercent * 1F / minAvailablmem * (1F * percent / 100F) * freePercent
                * memoryInfo.totalMem / 100F);
        // Unless the IGNORE_AD_RULE preference is true, a LAST_SPEED_UP timestamp within the last
        // twelve hours shrinks the amount to 5%.
        if (!QfqPreferencesUtil.getBoolean(context, "IGNORE_AD_RULE", false)
                && QfqPreferencesUtil.getLong(context, "LAST_SPEED_UP", 0) >= time) {
            remained = (long) (remained * 0.05F);
        }
        // Stored as the junk size in CacheManager, so other screens reading it see the same
        // figure.
        CacheManager.getInstance().setJunkSize(remained);
        // The shown available memory is reduced by that amount and the percent is recomputed. In
        // the example, 2 GiB minus 0.75 GiB leaves 1.25 GiB, which shows 84% (6.75/8 truncated).
        memoryInfo.availMem -= remained;
        percent = (int) ((100 * (memoryInfo.totalMem - memoryInfo.availMem)) / memoryInfo.totalMem);
        tvRamPercent.setText(String.format(Locale.getDefault(), "%d%%", percent));
        String descFormat = "%s 可用 / %s 总量";
        tvRamDesc.setText(String.format(Locale.getDefault(), descFormat,
                formatFileSize(memoryInfo.availMem),
                formatFileSize(memoryInfo.totalMem)));
        // Storage figures come from StatFs on the data partition. Integer division truncates the
        // used percent.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockCount = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        long availableSpace = availableBlocks * blockSize;
        long totalSpace = blockCount * blockSize;
        long percentRom = (100 * (totalSpace - availableSpace)) / totalSpace;
        tvRomPercent.setText(String.format(Locale.getDefault(), "%d%%", percentRom));
        tvRomDesc.setText(String.format(Locale.getDefault(), descFormat,
                formatFileSize(availableSpace),
                formatFileSize(totalSpace)));
    }

    /**
     * The pull-to-refresh path, and the only caller that forces a junk scan.
     */
    private void onRefresh() {
        refreshFeed();
        loadPhoneInfo();
        scanJunkFiles(true);
    }

    /**
     * 加载广告
     */
    private void refreshFeed() {
        if (qfqFeedAdView == null) {
            refreshFinish();
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        //1分钟允许刷新一次
        if (currentTimeMillis - lastRefreshFeedTime <= DateUtils.MINUTE_IN_MILLIS) {
            refreshFinish();
            return;
        }
        lastRefreshFeedTime = currentTimeMillis;
        // Shown again in case an earlier onError hid it.
        qfqFeedAdView.setVisibility(View.VISIBLE);
        qfqFeedAdView.loadAd();
    }

    /**
     * 刷新完成
     */
    private void refreshFinish() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 扫描缓存
     */
    private void scanJunkFiles(boolean forceScan) {
        // Reads back the total that updateScanResult stored, so the bubble shows the cached size
        // at once before any scan.
        long time = CacheManager.getInstance().getLastSpeedUpTime();
        setAnimateBubble(time);
        //没有扫描结果，或者强制扫描
        if (time <= 0 || forceScan) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            CacheManager.getInstance().startScan(context, new ScanListener() {

                private void updateScanResult(long totalSize) {
                    CacheManager.getInstance().setLastSpeedUpTime(totalSize);
                    setAnimateBubble(totalSize);
                }

                @Override
                public void onScanFinish(long totalSize) {
                    // Posting through tvBubble runs storing the total and animating the bubble on
                    // the UI thread.
                    tvBubble.post(() -> updateScanResult(totalSize));
                }

                // Progress and per-package callbacks are not used; only the final total matters
                // here.
                @Override
                public void onScanProgress(int progress, String path, long size) {
                }

                @Override
                public void onScanPackage(String packageName, long size, boolean isTotal) {

                }
            });
        }
    }

    /**
     * Returns early for a total equal to the last one. Otherwise it cancels a running count-up,
     * hides the bubble for zero or negative totals, or restarts the count-up toward the new total.
     */
    private void setAnimateBubble(long totalSize) {
        if (this.preTotalSize == totalSize)
            return;
        this.preTotalSize = totalSize;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (totalSize <= 0) {
            tvBubble.setText(null);
            tvBubble.setVisibility(View.GONE);
            return;
        }
        tvBubble.setVisibility(View.VISIBLE);
        if (valueAnimator == null) {
            // The animator is built once and reused; later calls only reset its range to 0..1.
            valueAnimator = ValueAnimator.ofFloat(0, 1.0F);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(5000);
            // Reads the preTotalSize field rather than this call's parameter, so the reused
            // animator always counts toward the latest total.
            valueAnimator.addUpdateListener(animation -> updateBubbleText(preTotalSize, animation));
        } else {
            valueAnimator.setFloatValues(0f, 1.0F);
        }
        valueAnimator.start();
    }

    /**
     * Shows the total scaled by the animation fraction. For example, 100 MB at 0.5 shows 50 MB,
     * formatted by FileUtil.
     */
    private void updateBubbleText(long totalSize, ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        tvBubble.setText(FileUtil.formatFileSize((long) (totalSize * animatedValue)));
    }

    /**
     * 打开关于页面
     */
    private void openSettings(View view) {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * 清理缓存
     */
    private void openJunkCleaner() {
        startActivity(new Intent(getContext(), JunkActivity.class));
    }

    /**
     * 打开ram
     */
    private void openRamScan() {
        startActivity(new Intent(getContext(), ScanRamActivity.class));
    }

    /**
     * 打开cpu
     */
    private void openCpu() {
        startActivity(new Intent(getContext(), CpuActivity.class));
    }

    /**
     * 打开battery
     */
    private void openBattery() {
        startActivity(new Intent(getContext(), BatteryActivity.class));
    }

    /**
     * 打开risk
     */
    private void openRisk() {
        startActivity(new Intent(getContext(), RiskActivity.class));
    }

    /**
     * Each view is checked for null, so the method does nothing for views that are not bound.
     */
    private void showBatteryInfo(BatteryStatusInfo batteryStatusInfo) {
        if (tvBatteryStatus != null) {
            tvBatteryStatus.setText(batteryStatusInfo.getStatusText());
        }
        if (tvBatteryVoltage != null) {
            tvBatteryVoltage.setText(batteryStatusInfo.getVoltageText());
        }
        if (tvBatteryThermometer != null) {
            tvBatteryThermometer.setText(batteryStatusInfo.getThermometerText());
        }
        if (tvBatteryType != null) {
            tvBatteryType.setText(batteryStatusInfo.getTechnology());
        }
    }

    /**
     * Merges each battery broadcast into the current info object and sets notify only when a field
     * differs, so observers fire only on a real change.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            BatteryStatusInfo oldValue = batteryInfo.getValue();
            if (oldValue == null) {
                oldValue = new BatteryStatusInfo();
            }
            boolean notify = false;
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (oldValue.getHealth() != health) {
                oldValue.setHealth(health);
                notify = true;
            }
            //获取电池温度,整数
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            if (oldValue.getTemperature() != temperature) {
                oldValue.setTemperature(temperature);
                notify = true;
            }
            //获取电池电压,整数
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            if (oldValue.getVoltage() != voltage) {
                oldValue.setVoltage(voltage);
                notify = true;
            }
            //获取电池电量等级
            float level = (float) intent.getIntExtra("level", -1) / (float) intent.getIntExtra("scale", -1) * 100;
            if (Float.compare(level, oldValue.getLevel()) != 0) {
                oldValue.setLevel(level);
                notify = true;
            }
            //获取电池状态码
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (oldValue.getStatus() != status) {
                oldValue.setStatus(status);
                notify = true;
            }
            //获取电池工艺类型
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            // A missing or empty technology extra keeps the earlier value.
            if (!TextUtils.isEmpty(technology) && !technology.equals(oldValue.getTechnology())) {
                oldValue.setTechnology(technology);
                notify = true;
            }
            if (notify) {
                // Publishes the same, now updated, instance. Receivers registered without a
                // handler run on the main thread, as setValue requires.
                batteryInfo.setValue(oldValue);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy, not onDestroyView, matching a receiver that lives across view
        // recreations. Failures are ignored.
        Context context = getContext();
        if (context != null && batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFeed();
        loadPhoneInfo();
        // Does not force a scan, so returning to the screen reuses the cached total when one
        // exists.
        scanJunkFiles(false);
    }
}
