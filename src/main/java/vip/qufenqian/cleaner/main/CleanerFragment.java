/*
 * Drives the cleaner home screen: it shows RAM and storage usage in two MemoryView gauges, keeps a
 * battery panel current from system broadcasts, and opens the cleanup screens from buttons.
 * onCreateView builds the views, and onResume and pull-to-refresh then rerun the same three steps:
 * reload the feed ad, recompute the memory figures and check for junk, with the refresh forcing a
 * new scan. Battery data flows from BatteryReceiver into the batteryInfo LiveData, whose observer
 * writes the text views. The refresh spinner is stopped by the feed ad callbacks, or directly when
 * no ad load is started.
 */
package vip.qufenqian.cleaner.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qq.e.comm.util.ResourceUtil;

import java.io.File;
import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import app.cache.task.ScanListener;
import app.cache.manager.CacheManager;
import cleanlib.battery.model.info.BatteryStatusInfo;

import app.ad.api.AdHelper;

import base.ads.core.dialog.BaseInterstitialAd;
import app.ads.DensityUtil;

import app.util.GradientUtil;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.battery.BatteryActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.setting.SettingActivity;
import vip.qufenqian.cleaner.views.MemoryView;

public class CleanerFragment extends Fragment {

    private SwipeRefreshLayout refreshLayout;
    private MemoryView mvRam;
    private MemoryView mvRom;
    private QfqFeedAdView qfqFeedAdView;
    private final Random random = new Random();
    /**
     * Time in milliseconds of the last feed ad load; starting at zero lets the first refreshFeed
     * call load an ad.
     */
    private long lastRefreshFeedTime;
    /**
     * Holds one BatteryStatusInfo that BatteryReceiver edits in place and republishes; its
     * observer updates the four battery text views.
     */
    private final MutableLiveData<BatteryStatusInfo> batteryInfo = new MutableLiveData<>();
    private TextView tvBatteryVoltage;
    private TextView tvBatteryThermometer;
    private TextView tvBatteryType;
    private TextView tvBatteryStatus;

    public CleanerFragment() {
    }

    /**
     * Changes only the top padding of scroll_content and keeps the other sides. With a visible
     * navigation bar it uses that bar's height plus 10 pixels, otherwise the status bar height. A
     * zero result falls back to 20dp converted to pixels, but with no activity the padding stays
     * zero.
     */
    private void fixContentTop(View view) {
        int padding = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdHelper.isNavigationBarShown(activity)) {
                padding = AdHelper.getNavigationBarHeight(activity) + 10;
            } else {
                padding = AdHelper.getStatusBarHeight(activity);
            }
            if (padding == 0) {
                padding = DensityUtil.dpToPx(activity, 20.0F);
            }
        }
        View scrollContent = view.findViewById(R.id.scroll_content);
        scrollContent.setPadding(scrollContent.getPaddingStart(), padding, scrollContent.getPaddingEnd(), scrollContent.getPaddingBottom());
    }

    private void initView(View view) {
        qfqFeedAdView = view.findViewById(R.id.qfq_feed);
        // Both ad outcomes end the pull-to-refresh spinner started by onRefresh; on error the ad
        // view is also hidden.
        qfqFeedAdView.setListener(new BaseInterstitialAd() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                refreshFinish();
            }

            @Override
            public void onError(int errorTag, String message) {
                super.onError(errorTag, message);
                refreshFinish();
                qfqFeedAdView.setVisibility(View.GONE);
            }
        });
        mvRam = view.findViewById(R.id.mv_ram);
        mvRam.setAnimate(R.drawable.anim_speed_up, R.mipmap.bg_speed_up);
        // Tapping the RAM gauge opens ScanRamActivity and tapping the storage gauge opens
        // JunkActivity.
        mvRam.setAction(this::launchScanRam);

        mvRom = view.findViewById(R.id.mv_rom);
        mvRom.setAnimate(R.drawable.anim_line_spin);
        mvRom.setAction(this::openJunk);

        view.findViewById(R.id.ib_about).setOnClickListener(this::openSettings);
        view.findViewById(R.id.itv_cpu).setOnClickListener(this::openCpu);
        view.findViewById(R.id.itv_battery).setOnClickListener(this::openBattery);
        view.findViewById(R.id.itv_risk).setOnClickListener(this::openRisk);

        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Must run after mvRam and mvRom are assigned above, because loadPhoneInfo writes to both.
        loadPhoneInfo();
        loadBatteryInfo(view);
    }

    /**
     * Seeds batteryInfo with an empty BatteryStatusInfo, registers the receiver for
     * ACTION_BATTERY_CHANGED, then observes. Because that broadcast is sticky, registering
     * delivers the current battery state soon after. An existing receiver object is reused, and a
     * failed registration is swallowed, which leaves the panel at its seeded values.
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
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        try {
            final Context context = getContext();
            if (context != null) {
                context.registerReceiver(batteryReceiver, filter);
            }
        } catch (Exception ignored) {
        }
        // The observer is bound to the view lifecycle, so it stops with the view while the
        // receiver stays registered until onDestroy.
        batteryInfo.observe(getViewLifecycleOwner(), this::updateBatteryViews);
    }

    /**
     * Builds the RAM gauge from system memory info plus a randomized reclaimable estimate, and the
     * storage gauge from the data partition. It returns early without a context.
     */
    private void loadPhoneInfo() {
        Context context = getContext();
        if (context == null) return;
        // 获取缓存管理对象
        // 获取内存信息
        ActivityManager.MemoryInfo memInfo = CacheManager.getInstance().getMemoryInfo(context);
        // Cutoff twelve hours before now; a LAST_SPEED_UP value at or after it counts as a recent
        // speed-up.
        long satisfyTime = System.currentTimeMillis() - 1000 * 60 * 60 * 12;
        long totalMem = memInfo.totalMem;
        int ramPercent = (int) ((100 * (totalMem - memInfo.availMem)) / totalMem);
        int rd = random.nextInt(20) + 50;
        // The estimate is computed in float, left to right. With totalMem 8000, availMem 2000 and
        // rd 60, ramPercent is 75, so 25/60 × 0.75 × 25 × 8000 / 100 gives 625. rd ranges from 50
        // to 69, so the figure varies on each call.
        long memSize = (long) ((100 - ramPercent) * 1f / rd * (ramPercent * 1f / 100) * (100 - ramPercent) * memInfo.totalMem / 100);
        // 未忽略广告规则且12小时内已加速过
        if (!QfqPreferencesUtil.getBoolean(context, "IGNORE_AD_RULE", false)
                && QfqPreferencesUtil.getLong(context, "LAST_SPEED_UP", 0L) >= satisfyTime) {
            // Keeps only 5 percent of the estimate, so 625 becomes 31.
            memSize = (long) (memSize * 0.05f);
        }
        // The estimate is stored as the junk size and taken off available memory, so the gauge
        // counts it as used. In the example, availMem drops to 1375 and usage rises from 75 to 82
        // percent, which crosses the 70 percent threshold below.
        CacheManager.getInstance().setJunkSize(memSize);
        memInfo.availMem -= memSize;
        ramPercent = (int) ((100 * (totalMem - memInfo.availMem)) / totalMem);
        // 内存占用不低于70%，提示
        if (ramPercent >= 70) {
            mvRam.setPercentColor("#FF6D00");
        } else {
            // 不满70%，使用主题色
            mvRam.setPercentColor(ContextCompat.getColor(context, ResourceUtil.getColorId(context, "main_theme_color")));
        }
        mvRam.setMemory(memInfo.availMem, memInfo.totalMem);

        // Free and total bytes of the data partition are block counts multiplied by the block
        // size.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        mvRom.setMemory(availableBlocks * blockSize, totalBlocks * blockSize);
    }


    /**
     * Runs the same steps as onResume, except that the junk scan is forced.
     */
    private void onRefresh() {
        refreshFeed();
        loadPhoneInfo();
        scanJunkFiles(true);
    }

    /**
     * Allows at most one ad load per 60 seconds. A throttled load, or a missing ad view, ends the
     * spinner at once. A started load leaves the spinner running until the ad listener reports
     * show or error.
     */
    private void refreshFeed() {
        if (qfqFeedAdView == null) {
            refreshFinish();
            return;
        }

        final long nowTime = System.currentTimeMillis();
        if (nowTime - lastRefreshFeedTime <= 60000L) {
            refreshFinish();
        } else {
            lastRefreshFeedTime = nowTime;
            qfqFeedAdView.loadAd();
        }
    }

    private void refreshFinish() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * First shows the stored value as the storage gauge bubble, then scans only when that value is
     * zero or less or when forced. Progress and per-package callbacks are ignored; only the final
     * total is used.
     */
    private void scanJunkFiles(boolean forceScan) {
        long lastScanTime = CacheManager.getInstance().getLastSpeedUpTime();
        mvRom.setAnimateBubble(lastScanTime);
        // 如果从未扫描过或强制扫描
        if (lastScanTime <= 0 || forceScan) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            CacheManager.getInstance().startScan(context, new ScanListener() {
                @Override
                public void onScanProgress(int progress, String message, long junkSize) {

                }

                @Override
                public void onScanPackage(String packageName, long size, boolean isSystem) {

                }

                @Override
                public void onScanFinish(long junkSize) {
                    // Posting through mvRom runs the store and the bubble update on the UI thread,
                    // whichever thread delivers the finish callback.
                    mvRom.post(() -> {
                        CacheManager.getInstance().setLastSpeedUpTime(junkSize);
                        mvRom.setAnimateBubble(junkSize);
                    });
                }
            });
        }
    }

    /**
     * Paints the refresh layout with a two-colour gradient.
     */
    private void setBackgroundColor(View view) {
        final View refresh = view.findViewById(R.id.refresh);
        refresh.setBackground(GradientUtil.createDefaultGradient(new int[]{Color.parseColor("#02BEFF"), Color.parseColor("#018AFF")}));
    }

    private void launchScanRam(View view) {
        Intent intent = new Intent(getContext(), ScanRamActivity.class);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: padding and background act on the freshly inflated layout, and
        // initView must have run before onResume, which uses mvRam, mvRom and the ad view.
        View view = inflater.inflate(R.layout.fragment_cleaner, container, false);
        setBackgroundColor(view);
        fixContentTop(view);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the ad, subject to the 60 second throttle, and
        // recomputes memory. It rescans junk only when no stored value exists.
        refreshFeed();
        loadPhoneInfo();
        scanJunkFiles(false);
    }

    /**
     * Copies the formatted status, voltage, temperature and technology from the info's getters
     * into the battery panel.
     */
    private void updateBatteryViews(BatteryStatusInfo info) {
        if (tvBatteryStatus != null) {
            tvBatteryStatus.setText(info.getStatusText());
        }
        if (tvBatteryVoltage != null) {
            tvBatteryVoltage.setText(info.getVoltageText());
        }
        if (tvBatteryThermometer != null) {
            tvBatteryThermometer.setText(info.getTemperatureText());
        }
        if (tvBatteryType != null) {
            tvBatteryType.setText(info.getTechnology());
        }
    }

    private void openCpu(View view) {
        Intent intent = new Intent(getContext(), CpuActivity.class);
        startActivity(intent);
    }

    private void openBattery(View view) {
        Intent intent = new Intent(getContext(), BatteryActivity.class);
        startActivity(intent);
    }

    private void openJunk(View view) {
        Intent intent = new Intent(getContext(), JunkActivity.class);
        startActivity(intent);
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    private void openRisk(View view) {
        Intent intent = new Intent(getContext(), RiskActivity.class);
        startActivity(intent);
    }

    private BatteryReceiver batteryReceiver;

    /**
     * Unregisters from the context that was returned by getContext at registration time, and
     * swallows any exception, such as the one raised for a receiver that was never registered.
     */
    @Override
    public void onDestroy() {
        final Context context = getContext();
        if (context != null && batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    /**
     * Inner class so it can read and publish batteryInfo. Each extra is compared with the current
     * value and written in place, and the value is republished only when at least one field
     * changed, so identical broadcasts trigger no observer call. Missing integer extras default to
     * -1, and missing health defaults to unknown.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            BatteryStatusInfo sourceInfo = batteryInfo.getValue();
            if (sourceInfo == null) {
                sourceInfo = new BatteryStatusInfo();
            }

            boolean isChanged = false;
            final int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            if (sourceInfo.getHealth() != health) {
                sourceInfo.setHealth(health);
                isChanged = true;
            }
            final int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            if (sourceInfo.getTemperature() != temperature) {
                sourceInfo.setTemperature(temperature);
                isChanged = true;
            }
            final int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            if (sourceInfo.getVoltage() != voltage) {
                sourceInfo.setVoltage(voltage);
                isChanged = true;
            }
            final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Level as a percentage of scale, so level 45 with scale 100 gives 45.0. Float.compare
            // does an exact comparison against the stored level.
            final float value = (level / (float) scale) * 100f;
            if (Float.compare(value, sourceInfo.getLevel()) != 0) {
                sourceInfo.setLevel(value);
                isChanged = true;
            }
            final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (sourceInfo.getStatus() != status) {
                sourceInfo.setStatus(status);
                isChanged = true;
            }
            // A null or empty technology is skipped, so the previous value stays.
            final String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            if (!TextUtils.isEmpty(technology)) {
                if (!technology.equals(sourceInfo.getTechnology())) {
                    sourceInfo.setTechnology(technology);
                    isChanged = true;
                }
            }
            if (isChanged) {
                // setValue must be called on the main thread, and a receiver registered without a
                // handler is called there.
                batteryInfo.setValue(sourceInfo);
            }
        }
    }
}
