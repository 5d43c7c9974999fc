/*
 * Runs the cleaner's home screen. It fills the feature cards and binds each one to the screen it
 * opens. A header shows one of three modes: RAM usage, storage used, or risk scan. The mode is
 * held in showType, which an app-wide activity callback changes and loadPhoneInfo applies each
 * time the fragment becomes visible. Battery details come from a receiver feeding
 * BatteryInfoManager. A feed ad is loaded under the loadFeedAdState machine, only when the
 * "newhomeFeed" flag allows it. initView registers the callbacks and observers, and onDestroyView
 * and onDestroy remove them.
 */
package vip.qufenqian.cleaner.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;
import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import core.common.base.RamFlags;
import app.config.FeatureConfig;
import app.cache.manager.CacheManager;
import cleanlib.core.ui.click.ClickBinder;
import base.support.util.lifecycle.LifecycleAdapter;
import core.device.base.battery.BatteryInfoManager;
import cleanlib.battery.model.info.BatteryStatusInfo;

import ads.sdk.mediation.core.AdProvider;

import app.module.core.config.AppConfigManager;
import app.user.ServerUrls;
import app.base.core.web.model.ShareInfo;
import app.ads.AdManager;
import app.ads.NavigationUtil;

import sysinfo.ram.info.MemoryInfo;

import vip.qqf.clean_lib.boost.BoostActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoSuccessActivity;
import vip.qqf.clean_lib.clean.battery.BatteryActivity;
import vip.qqf.clean_lib.clean.battery.BatterySuccessActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.clean.success.SuccessActivity;
import vip.qqf.clean_lib.junk.CleanRomActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallActivity;
import ad.video.core.DisplayUtil;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.base_abstract.BaseFragment;
import vip.qufenqian.cleaner.receiver.BatteryReceiver;
import vip.qufenqian.cleaner.setting.SettingActivity;
import vip.qufenqian.cleaner.views.CleanShortVideoGuideView;

/**
 * 主页面
 */
public class CleanerFragmentV3 extends BaseFragment {
    /**
     * Supplies the short-video size on its card: nextInt(2049) + 1024 gives a whole number of MB
     * from 1024 to 3072 inclusive.
     */
    private final Random random = new Random();

    private TextView tvBatteryStatus;
    private TextView tvBatteryVoltage;
    private TextView tvBatteryThermometer;
    private TextView tvBatteryType;

    /**
     * Header mode: "ram", "risk", or any other value, which loadPhoneInfo and openJunkClean both
     * treat as the storage (rom) mode.
     */
    private String showType;
    /**
     * Holds the time the native feed ad was last shown; it is written in onAdShow.
     */
    private long lastLoadFeedTime;

    /**
     * Kept in a field so onDestroyView can detach it from the process lifecycle, which outlives
     * this fragment's view.
     */
    private LifecycleObserver feedAdObserver;

    /**
     * Stays false until the "newhomeFeed" flag callback sets it; while false, loadFeedAdView does
     * nothing.
     */
    private boolean canLoadHomeFeed;

    /**
     * Request codes sent along when the short-video and battery screens are started.
     */
    private final int request_code_short_video = 17;
    private final int request_code_wechat = 18;
    private final int request_code_battery = 19;
    // 广告拉取状态：0未加载 1加载中 2已展示
    private int loadFeedAdState;
    private LottieAnimationView ramAnim;
    private LottieAnimationView romAnim;
    private LottieAnimationView riskAnim;
    /**
     * One animator is shared by the RAM and ROM header counters; starting either one cancels the
     * other if it is running, so only one counter moves at a time.
     */
    private ValueAnimator valueAnimator;
    private BatteryReceiver batteryReceiver;
    /**
     * Set to 0 after the short-video screen is opened, so the next tap draws a fresh random size.
     */
    private int shortVideoSize;
    private int wechatSize;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cleaner_v3;
    }


    /**
     * Registered on the Application in initView, so it sees every activity created in the app
     * until onDestroy unregisters it. It compares the new activity's local class name with each
     * screen's full class name. CleanRomActivity sets showType to "risk", BoostActivity to "rom",
     * and RiskActivity to "ram". loadPhoneInfo then shows that mode the next time the fragment is
     * visible. The two success screens instead put their card's subtitle back to a default text.
     */
    private final LifecycleAdapter lifecycle = new LifecycleAdapter() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            String currentActivityName = activity.getLocalClassName();
            if (currentActivityName.equals(CleanRomActivity.class.getName())) {
                showType = "risk";
            } else if (currentActivityName.equals(BoostActivity.class.getName())) {
                showType = "rom";
            } else if (currentActivityName.equals(RiskActivity.class.getName())) {
                showType = "ram";
            } else if (currentActivityName.equals(CleanShortVideoSuccessActivity.class.getName())) {
                String content = "短视频清理专家";
                resetTextView(R.id.ll_short_video, content);
            } else if (currentActivityName.equals(BatterySuccessActivity.class.getName())) {
                String content = "优化电池,延长手机寿命";
                resetTextView(R.id.ll_battery, content);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            super.onActivityDestroyed(activity);
        }
    };

    @Override
    public void initView() {
        fixContentTop(findViewById(R.id.ll_header));

        // 初始化手机信息
        ramAnim = findViewById(R.id.lav_ram);
        romAnim = findViewById(R.id.lav_rom);
        riskAnim = findViewById(R.id.lav_risk);

        // 关于
        ClickBinder.bindClick(findViewById(R.id.ib_about), this::openSettings);


        // 初始化垃圾清理 (短视频，卸载)
        shortVideoSize = random.nextInt(2049) + 1024;
        initViewItem(R.id.ll_short_video, R.mipmap.ic_cleaner_v3_short_video,
                "短视频专清", String.format("%dMB待清理", shortVideoSize), Color.parseColor("#FFEC2A04"));
        ClickBinder.bindClick(findViewById(R.id.ll_short_video), this::openShortVideoClean);

        initViewItem(R.id.ll_uninstall, R.mipmap.ic_cleaner_v3_uninstall,
                "软件卸载", "删除垃圾软件", Color.parseColor("#FFEC2A04"));
        ClickBinder.bindClick(findViewById(R.id.ll_uninstall), this::openUninstallPage);

        // 手机优化


        int ll_risk = R.id.ll_risk;
        initViewItem(ll_risk, R.mipmap.ic_cleaner_v3_risk,
                "风险扫描", "安全检查", 0);
        ClickBinder.bindClick(findViewById(ll_risk), this::openRiskPage);

        int ll_cpu = R.id.ll_cpu;
        initViewItem(ll_cpu, R.mipmap.ic_cleaner_v3_cpu,
                "手机降温", "降低手机温度", 0);
        ClickBinder.bindClick(findViewById(ll_cpu), this::openCpuPage);

        int ll_battery = R.id.ll_battery;
        initViewItem(ll_battery, R.mipmap.ic_cleaner_v3_battery,
                "省电优化", "预计可节省10%电量", Color.parseColor("#FFEC2A04"), "立即省电");
        // Cards that have an action button bind the click to that button only, not to the whole
        // card.
        ClickBinder.bindClick(findViewById(ll_battery).findViewById(R.id.btn_action),
                this::openBatteryPage);
        int ll_speed = R.id.ll_speed;
        initViewItem(ll_speed, R.mipmap.ic_cleaner_v3_speed_test,
                "网络测速", "测一测你的网速有多快", 0, "立即测速");
        ClickBinder.bindClick(findViewById(ll_speed).findViewById(R.id.btn_action), this::openSpeedTest);

        int ll_ram = R.id.ll_ram;
        initViewItem(ll_ram, R.mipmap.ic_cleaner_v3_ram,
                "手机优化", "优化手机速度", 0, "立即优化");
        ClickBinder.bindClick(findViewById(ll_ram).findViewById(R.id.btn_action), this::openRamOptimize);

        int ll_rom = R.id.ll_rom;
        initViewItem(ll_rom, R.mipmap.ic_cleaner_v3_rom,
                "垃圾清理", "清理手机垃圾", 0, "立即清理");
        ClickBinder.bindClick(findViewById(ll_rom).findViewById(R.id.btn_action), this::openRomClean);

        // 垃圾清理
        ClickBinder.bindClick(findViewById(R.id.tv_clean_junk_file), this::openJunkClean);

        // 初始化手机信息
        showType = "ram";
        loadPhoneInfo();
        loadBatteryInfo();
        // Paired with unregisterActivityLifecycleCallbacks in onDestroy; without that call, the
        // callback would keep this fragment reachable from the Application.
        getActivity().getApplication().registerActivityLifecycleCallbacks(lifecycle);


        // 后台超过30秒回到前台时重新加载feed广告
        feedAdObserver = new LifecycleObserver() {

            private long adInBackgroundTime;

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                adInBackgroundTime = System.currentTimeMillis();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                if (adInBackgroundTime != 0 && System.currentTimeMillis() - adInBackgroundTime >= 30 * 1000) {
                    loadFeedAdView();
                }
                adInBackgroundTime = 0;
            }
        };
        ProcessLifecycleOwner.get().getLifecycle().addObserver(feedAdObserver);


        // 拉取配置
        AppConfigManager.getInstance().fetchConfig(isSuccess -> {

        });

        // 判断是否加载feed流广告
        FeatureConfig.getInstance().queryFeatureFlag("newhomeFeed", this::setCanLoadHomeFeed);
    }

    // 打开设置
    private void openSettings() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    /**
     * Passed to the guide view so that acting on the guide works like tapping the short-video
     * card.
     */
    private void performShortVideoClick() {
        findViewById(R.id.ll_short_video).performClick();
    }

    private void setCanLoadHomeFeed(boolean flag) {
        canLoadHomeFeed = flag;
    }

    // 检测引导框
    public void openCleanShortVideoGuide() {
        CleanShortVideoGuideView.show(getActivity(), findViewById(R.id.ll_short_video), this::performShortVideoClick);
    }

    /**
     * State 1 (loading) blocks a second request. States 0 and 2 both allow a load, so an ad
     * already shown can be replaced by the 30-second background reload.
     */
    private void loadFeedAdView() {
        // 不在加载中时才加载
        if (canLoadHomeFeed && (loadFeedAdState == 0 || loadFeedAdState == 2)) {
            loadFeedAdState = 1;
            FeatureConfig.getInstance().requestNativeSupport(this::showHomeFeedAd);
        }
    }

    private QfqNativeFeedAdView nativeFeedAdView;

    private QfqFeedAdView feedAdView;

    /**
     * The flag from requestNativeSupport chooses the native view when true and the standard feed
     * view otherwise. Each view is looked up and given its listener only on first use. Later calls
     * reuse it.
     */
    private void showHomeFeedAd(boolean flag) {
        if (flag) {
            if (nativeFeedAdView == null) {
                nativeFeedAdView = findViewById(R.id.qfq_native_feed);
                nativeFeedAdView.setListener(new QfqNativeFeedAdView.Listener() {
                    @Override
                    public void onAdShow() {
                        loadFeedAdState = 2;
                        lastLoadFeedTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        String nativeFeedAdError = "nativeFeedAdError:" + msg;
                        if (loadFeedAdState != 2) {
                            // A load error hides the view only if no ad had been shown; an ad
                            // already on screen stays visible.
                            nativeFeedAdView.setVisibility(View.GONE);
                        }
                        loadFeedAdState = 0;
                    }

                    @Override
                    public void onAdClose() {
                        nativeFeedAdView.setVisibility(View.GONE);
                        loadFeedAdState = 0;
                    }
                });
            }
            // The ad is as wide as the screen minus 36dp and 178dp tall. Example: a 1080px screen
            // at density 3 gives 1080 − 108 = 972px by 534px.
            nativeFeedAdView.setSize(
                    DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 36),
                    DisplayUtil.dip2px(getContext(), 178));
            nativeFeedAdView.show();
        } else {
            if (feedAdView == null) {
                feedAdView = findViewById(R.id.qfq_feed);
                feedAdView.setListener(new AdProvider.FeedAdListener() {
                    @Override
                    public void onAdShow() {
                        // The cast assumes the view's parent is a LinearLayout. The 10dp top
                        // margin is applied only while the margin is still 0, so later shows skip
                        // the relayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) feedAdView.getLayoutParams();
                        if (layoutParams.topMargin == 0) {
                            layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 10);
                            feedAdView.setLayoutParams(layoutParams);
                        }
                        loadFeedAdState = 2;
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        loadFeedAdState = 0;
                    }
                });
            }
            if (feedAdView != null) {
                feedAdView.setVisibility(View.VISIBLE);
                // post queues loadAd on the view's message queue, so it runs after the visibility
                // change.
                feedAdView.post(this::refreshFeedAd);
            }
        }
    }

    private void refreshFeedAd() {
        feedAdView.loadAd();
    }

    /**
     * Same as the full version, but with no action-button text.
     */
    private void initViewItem(@IdRes int viewId, @DrawableRes int drawable, String title, String desc, int descColor) {
        initViewItem(viewId, drawable, title, desc, descColor, null);
    }

    /**
     * The card view must contain iv_icon, tv_title and tv_text. btn_action is looked up only when
     * btnTitle is non-empty, so null or "" leaves the button text alone.
     */
    private void initViewItem(@IdRes int viewId, @DrawableRes int drawable, String title, String desc,
                              int descColor, String btnTitle) {
        View view = findViewById(viewId);

        ImageView cardItemIcon = view.findViewById(R.id.iv_icon);
        cardItemIcon.setImageResource(drawable);

        TextView cardItemTitle = view.findViewById(R.id.tv_title);
        cardItemTitle.setText(title);

        TextView cardItemText = view.findViewById(R.id.tv_text);
        cardItemText.setText(desc);
        if (descColor != 0) {
            cardItemText.setTextColor(descColor);
        }

        if (!TextUtils.isEmpty(btnTitle)) {
            TextView btnAction = view.findViewById(R.id.btn_action);
            btnAction.setText(btnTitle);
        }
    }

    /**
     * Sets the subtitle to the gray #FF595959, replacing the red the card may have been given in
     * initView. Nothing happens if the card has no tv_text.
     */
    private void resetTextView(@IdRes int viewId, String content) {
        View view = findViewById(viewId);

        TextView cardItemText = view.findViewById(R.id.tv_text);
        if (cardItemText != null) {
            cardItemText.setText(content);
            cardItemText.setTextColor(Color.parseColor("#FF595959"));
        }
    }

    /**
     * The header background and the main button's text and background change together, so all
     * three match the current mode.
     */
    private void resetHeadView(@DrawableRes int background, String title, @DrawableRes int btnDrawable) {
        findViewById(R.id.ll_header).setBackgroundResource(background);
        // 修改背景颜色
        setTextView(R.id.tv_clean_junk_file, title)
                .setBackgroundResource(btnDrawable);
    }

    // 根据showType刷新头部信息
    private void loadPhoneInfo() {

        // The ramAnim tag remembers which mode was last drawn. If the mode is unchanged, this
        // returns without restarting the animations or the ad requests.
        String oldShowType = ramAnim.getTag() == null ? "" : ramAnim.getTag().toString();
        // 每次切换显示
        if (!TextUtils.isEmpty(showType)
                && showType.equals(oldShowType)) {
            return;
        }

        // 清除无效的动画
        if (ramAnim.isAnimating()) {
            ramAnim.cancelAnimation();
        }

        if (romAnim.isAnimating()) {
            romAnim.cancelAnimation();
        }

        // 风险检测
        if (riskAnim.isAnimating()) {
            riskAnim.cancelAnimation();
        }

        // 清除无效的显示
        findViewById(R.id.ll_ram_head).setVisibility(View.GONE);
        findViewById(R.id.ll_rom_head).setVisibility(View.GONE);
        findViewById(R.id.ll_risk_head).setVisibility(View.GONE);

        // Each mode also asks FeatureConfig.respondTrue and, when the answer is true, shows that
        // mode's native feed ad placement. An empty showType falls through to the default (rom)
        // case.
        switch (showType) {
            case "ram":
                showRamView();
                FeatureConfig.getInstance().respondTrue(this::reportRamFeedAd);
                break;
            case "risk":
                showRiskView();
                FeatureConfig.getInstance().respondTrue(this::reportRiskFeedAd);
                break;
            default:
                showRomView();
                FeatureConfig.getInstance().respondTrue(this::reportRomFeedAd);
                break;
        }
        // The tag is stored only after the header is drawn, so the next call can detect an
        // unchanged mode.
        ramAnim.setTag(showType);
    }

    /**
     * Example: 3 GB used of 8 GB gives 0.375 × 100 = 37.5, truncated to 37. If either value is not
     * positive, it returns -1, which startRamAnimate shows as "未知".
     */
    private int getRamPercent() {
        float ramTotal = MemoryInfo.getInstance().getTotal();
        float ramUsed = MemoryInfo.getInstance().getUsed();
        if (ramTotal > 0 && ramUsed > 0) {
            return (int) ((ramUsed / ramTotal) * 100);
        }
        return -1;
    }

    private void showRamView() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ramAnim.playAnimation();
        resetHeadView(R.mipmap.bg_cleaner_v3_ram, "一键优化", R.mipmap.btn_cleaner_ram);
        int ramPercent;
        // RamFlags.useLegacyRam selects the source: MemoryInfo directly, or CacheManager after
        // calling speedUp on it.
        if (RamFlags.useLegacyRam) {
            ramPercent = getRamPercent();
        } else {
            CacheManager.getInstance().speedUp(context);
            ramPercent = CacheManager.getInstance().getMemoryPercent();
        }
        findViewById(R.id.ll_ram_head).setVisibility(View.VISIBLE);
        startRamAnimate(ramPercent);
    }

    private void reportRamFeedAd(boolean flag) {
        if (flag) {
            AdManager.showNativeFeedAd(getActivity(), "cleaner_ram_during_nativefeed");
        }
    }

    private void reportRomFeedAd(boolean flag) {
        if (flag) {
            AdManager.showNativeFeedAd(getActivity(), "cleaner_rom_during_nativefeed");
        }
    }

    private void reportRiskFeedAd(boolean flag) {
        if (flag) {
            AdManager.showNativeFeedAd(getActivity(), "cleaner_risk_during_nativefeed");
        }
    }

    private void showRiskView() {
        riskAnim.playAnimation();
        resetHeadView(R.mipmap.bg_cleaner_v3_risk, "风险扫描", R.mipmap.btn_cleaner_risk);
        findViewById(R.id.ll_risk_head).setVisibility(View.VISIBLE);
    }

    private void showRomView() {
        romAnim.playAnimation();
        resetHeadView(R.mipmap.bg_cleaner_v3_rom, "垃圾清理", R.mipmap.btn_cleaner_rom);

        // Used space on the data partition is (total blocks − available blocks) × block size. It
        // is then scaled by the largest 1024-based unit it reaches, and values under 1024 stay in
        // bytes.
        StatFs dataFs = new StatFs(Environment.getDataDirectory().getPath());
        long dataTotal = dataFs.getBlockCountLong();
        long dataFreeSpace = dataFs.getAvailableBlocksLong();
        long blockSize = dataFs.getBlockSizeLong();
        long dataSpace = dataTotal * blockSize;
        long freeDataSpace = dataFreeSpace * blockSize;
        float romUsed = dataSpace - freeDataSpace;
        final long gb = 1024 * 1024 * 1024L;
        final long mb = 1024 * 1024L;
        final long kb = 1024L;
        String unit = "B";
        // Example: 40,000,000,000 bytes is at least 1,073,741,824, so it becomes about 37.25 GB
        // and is formatted as "37.3".
        if (romUsed >= gb) {
            unit = "GB";
            romUsed = romUsed / gb;
        } else if (romUsed >= mb) {
            unit = "MB";
            romUsed = romUsed / mb;
        } else if (romUsed >= kb) {
            unit = "KB";
            romUsed = romUsed / kb;
        }
        // 固定小数点格式，避免按本地格式解析失败
        startRomAnimate(Float.valueOf(String.format(Locale.US, "%.1f", romUsed)));
        setTextView(R.id.tv_rom_unit, unit);
        findViewById(R.id.ll_rom_head).setVisibility(View.VISIBLE);
    }

    // 更新动画
    private void startRamAnimate(int ramPercent) {

        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }

        // A percent of 0 or less, including -1 from getRamPercent, shows "未知" with no animation.
        // Otherwise the count runs from 0 to the percent over 2000 ms with ease-in-out.
        if (ramPercent > 0) {
            valueAnimator = ValueAnimator.ofInt(0, ramPercent);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(2000);
            valueAnimator.addUpdateListener(this::updateRamPercent);
            valueAnimator.start();
        } else {
            setTextView(R.id.tv_ram_percent, "未知");
        }
    }

    // 更新动画
    private void startRomAnimate(float val) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, val);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(this::updateRomPercent);
        valueAnimator.start();
    }

    private void updateRamPercent(ValueAnimator animator) {
        // The animator from ofInt gives Integer values, which match %d; "%%" adds a literal
        // percent sign.
        setTextView(R.id.tv_ram_percent,
                String.format("%d%%", animator.getAnimatedValue()));
    }

    private void updateRomPercent(ValueAnimator animator) {
        // The animator from ofFloat gives Float values, which match %.1f.
        setTextView(R.id.tv_rom_percent,
                String.format("%.1f", animator.getAnimatedValue()));
    }

    // cpu降温
    private void openCpuPage() {
        startActivity(new Intent(getContext(), CpuActivity.class)
                .putExtra("open_type", "首页点击"));
    }

    // 短视频专清
    private void openShortVideoClean() {
        // Only a size already reset to 0 by an earlier open is redrawn, which keeps each open in
        // the 1024–3072 range.
        if (shortVideoSize <= 0) {
            shortVideoSize = random.nextInt(2049) + 1024;
        }
        CleanShortVideoActivity.open(this, shortVideoSize, request_code_short_video, "首页点击");
        shortVideoSize = 0;
    }

    // 垃圾清理
    private void openJunkClean() {
        // The header button opens the screen that matches the mode now shown, using the same
        // three-way split as loadPhoneInfo.
        switch (showType) {
            case "ram":
                startActivity(new Intent(getContext(), ScanRamActivity.class)
                        .putExtra("open_type", "首页点击"));
                break;
            case "risk":
                startActivity(new Intent(getContext(), RiskActivity.class)
                        .putExtra("open_type", "首页点击"));
                break;
            default:
                startActivity(new Intent(getContext(), JunkActivity.class)
                        .putExtra("open_type", "首页点击"));
                break;
        }
    }

    @Override
    public boolean neeeFixContentTop() {
        return false;
    }

    // 卸载专清
    private void openUninstallPage() {
        startActivity(new Intent(getContext(), SoftwareUninstallActivity.class)
                .putExtra("open_type", "首页点击"));
    }

    // 风险卡片
    private void openRiskPage() {
        startActivity(new Intent(getContext(), RiskActivity.class)
                .putExtra("open_type", "首页点击"));
    }


    // 测网速
    private void openSpeedTest() {
        FragmentActivity activity = getActivity();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle("网络测速");
        // Every "https:" in the base URL is replaced with "http:", and "speedtest" is appended.
        // The base URL is expected to end with a separator.
        shareInfo.setUrl(ServerUrls.getNb3Url().replaceAll("https:", "http:") + "speedtest");
        NavigationUtil.openWebPage(activity, shareInfo);
    }

    // 优化电池
    private void openBatteryPage() {
        startActivityForResult(new Intent(getContext(), BatteryActivity.class)
                .putExtra("open_type", "首页点击"), request_code_battery);
    }

    // ram优化
    private void openRamOptimize() {
        startActivity(new Intent(getContext(), ScanRamActivity.class)
                .putExtra("open_type", "首页点击"));
    }

    // rom清理
    private void openRomClean() {
        startActivity(new Intent(getContext(), JunkActivity.class)
                .putExtra("open_type", "首页点击"));
    }

    @Override
    public void onDestroyView() {
        // The process lifecycle outlives this view. Without removal, a later foreground event
        // would call loadFeedAdView against views that no longer exist.
        if (feedAdObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(feedAdObserver);
            feedAdObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Context context = getContext();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example if registerReceiver failed. The catch keeps onDestroy going.
        try {
            if (getContext() != null) {
                if (batteryReceiver != null) {
                    context.unregisterReceiver(batteryReceiver);
                }
            }
        } catch (Exception e) {

        }
        // 清除动画
        if (ramAnim != null && ramAnim.isAnimating()) {
            ramAnim.cancelAnimation();
        }
        if (romAnim != null && romAnim.isAnimating()) {
            romAnim.cancelAnimation();
        }
        if (riskAnim != null && riskAnim.isAnimating()) {
            riskAnim.cancelAnimation();
        }
        // Stops the shared counter so its update listener no longer writes to the header text.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        BatteryInfoManager.getInstance().unregister(this);
        if (getActivity() != null) {
            if (getActivity().getApplication() != null) {
                // Matches the registration in initView; the Application would otherwise keep this
                // fragment reachable.
                getActivity().getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        // Returns early when the fragment is not attached, because loading and the guide both need
        // its views and activity.
        if (!isAdded()) {
            return;
        }
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(showType)) {
                loadPhoneInfo();
            }
            // 展示feed广告
            if (loadFeedAdState == 0) {
                loadFeedAdView();
            }
            // The short-video guide is requested every time the fragment becomes visible.
            openCleanShortVideoGuide();
        }
    }

    private void loadBatteryInfo() {
        tvBatteryStatus = findViewById(R.id.tv_battery_status);
        tvBatteryVoltage = findViewById(R.id.tv_battery_voltage);
        tvBatteryThermometer = findViewById(R.id.tv_battery_thermometer);
        tvBatteryType = findViewById(R.id.tv_battery_type);
        // Seeds the manager with a new BatteryStatusInfo before the receiver supplies readings.
        BatteryInfoManager.getInstance().update(new BatteryStatusInfo());
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
        // as soon as the receiver is registered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        try {
            Context context = getContext();
            if (context != null) {
                context.registerReceiver(batteryReceiver, intentFilter);
            }
        } catch (Exception e) {
        }

        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // updateBatteryInfo only runs while the TextViews exist.
        BatteryInfoManager.getInstance().observe(getViewLifecycleOwner(), this::updateBatteryInfo);
    }

    private void updateBatteryInfo(BatteryStatusInfo batteryStatusInfo) {
        // Each TextView is checked for null on its own, so a layout missing one field still shows
        // the others.
        if (tvBatteryStatus != null) {
            tvBatteryStatus.setText(batteryStatusInfo.getStatusText());
        }
        if (tvBatteryVoltage != null) {
            tvBatteryVoltage.setText(batteryStatusInfo.getVoltageText());
        }
        if (tvBatteryThermometer != null) {
            tvBatteryThermometer.setText(batteryStatusInfo.getThermometer());
        }
        if (tvBatteryType != null) {
            tvBatteryType.setText(batteryStatusInfo.getType());
        }
    }

}
