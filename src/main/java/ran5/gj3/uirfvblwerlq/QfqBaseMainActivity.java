/*
 * Base class for the app's main screen. On creation it keeps only a task-root instance, shows the
 * splash through QfqSplashManager and hides the content container until an AdListener callback
 * (onAdShow or onAdFinished) reaches onAdLoaded, which builds a QfqPager and reveals it. Once the
 * pager reports ready and the ad has finished, onPagerShow records the first home display a single
 * time. After that, each resume schedules home-setting refreshes on a main-thread handler, with
 * elapsed time carried across pauses. A REQ_HOME_SETTINGS result starts the newcomer reward flow,
 * and subclasses supply the layout and may opt into a polling loop over a fetched app list.
 */
package ran5.gj3.uirfvblwerlq;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import qfq.app.core.ab.ABTestConfig;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashActivity;
import ran5.gj3.uirfvblwerlq.splash.QfqSplashManager;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;
import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;
import app.component.main.storage.app.ThreeDayNoInstallListItemModel;
import app.component.main.storage.app.ThreeDayNoInstallListModel;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.user.VideoRewardTempActivity;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;
import ran5.gj3.uirfvblwerlq.view.QfqPager;

import app.ad.api.AdController;
import app.ad.api.AdHelper;
import app.ad.api.ApiHolder;
import app.ad.sdk.core.api.unit.AdUnitIds;

import app.ads.AppUtils;
import app.ads.NavigationUtil;
import app.util.PackageUtil;
import app.ads.ToastUtils;

import app.user.ServerUrls;
import app.user.UserDataHub;

import com.ads.core.dialog.RewardDialogInfo;
import com.ads.core.update.UpdateManager;

import lib.common.core.listener.AdListener;
import base.core.common.abtest.AbTestLoader;
import app.base.core.web.model.ShareInfo;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

public abstract class QfqBaseMainActivity extends AppCompatActivity implements AdListener {

    /**
     * Request code handed to refreshHomeSetting; onActivityResult matches on it to start the
     * newcomer reward flow.
     */
    private static final int REQ_HOME_SETTINGS = 70;
    private static final String TAG = QfqBaseMainActivity.class.getSimpleName();

    private ViewGroup container;
    public QfqPager qfqPager;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares against it
     * with a 1000 ms window.
     */
    private long exitTime;
    private boolean isAdFinished;   //广告是否显示完毕

    private boolean isPagerShow;    //界面是否显示完成
    private boolean isAdOnShow;    //是否广告加载完毕
    private FinishBroadcast finishBroadcast;

    /**
     * Bound to the main looper, so every delayed task here (refresh, install loop, initSdk,
     * newcomer video) runs on the UI thread and the fields it touches need no locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable refreshSettingRunnable;
    /**
     * Wall-clock time of the last refresh; 0 means none yet or reset after the newcomer reward
     * request finished, which makes the next refresh run at once.
     */
    private long refreshSettingTime;
    /**
     * Time already counted toward the current 60-second refresh period, grown in onPause and
     * cleared in refreshSettings.
     */
    private long passTime;
    private Runnable installAppRunnable;
    private List<ThreeDayNoInstallListItemModel> notInstallAppList;

    /**
     * Lets onResume skip its splash check on the first resume, since onCreate has just shown the
     * splash.
     */
    private boolean firstOnResume = true;
    private int clickTabTimes = 0;      //点击tab的次数
    private boolean autoRefreshSettings = true; //是否自动刷新首页配置
    /**
     * Only cancels the pending post; the runnable instance is kept so startRefreshRunnable can
     * reuse it.
     */
    private void clearRefreshRunnable() {
        if (refreshSettingRunnable != null) {
            mHandler.removeCallbacks(refreshSettingRunnable);
        }
    }
    /**
     * 页面初始化
     */
    private void initPager() {
        qfqPager = new QfqPager(this);

        // Removes a QfqPager child already in the container before the new pager is added.
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child instanceof QfqPager) {
                    container.removeViewAt(i);
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        qfqPager.setLayoutParams(layoutParams);
        container.addView(qfqPager);

        // Pager readiness arrives asynchronously through QfqManager; onPagerReady loads menus and
        // modules and then tries onPagerShow.
        QfqManager.getInstance().addCallback(ready -> onPagerReady(ready));
    }
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        // An "EXIT_APP" broadcast finishes this activity through FinishBroadcast; the receiver is
        // unregistered in onDestroy.
        filter.addAction("EXIT_APP");
        finishBroadcast = new FinishBroadcast(this);
        registerReceiver(finishBroadcast, filter);
    }
    private void startRefreshRunnable() {
        clearRefreshRunnable();
        if (refreshSettingRunnable == null) {
            refreshSettingRunnable = () -> refreshSettings();
        }
        // Delay is 0 when no refresh is recorded, otherwise the rest of a 60-second period,
        // floored at 0. Example: passTime 45000 gives a post after 15000 ms; passTime 70000 gives
        // 0.
        mHandler.postDelayed(refreshSettingRunnable, refreshSettingTime != 0 ? Math.max(0, 60000 - passTime) : 0);
    }
    private void unregisterFinishReceiver() {
        if (finishBroadcast != null) {
           unregisterReceiver(finishBroadcast);
        }
    }
    private void onTabSelected(int index) {
        KeyboardUtils.hideSoftInput(this);
        // The tab ad path runs only when the request client reports hasTurn; the AB config loads
        // asynchronously and is then passed to showTabInteractionAd.
        if (ApiHolder.getRequestClient().hasTurn()) {
            AbTestLoader.loadConfig(this::showTabInteractionAd);
        }
    }

    /**
     * Success posts the reward to the server; failure sets loadingLiveData to true, the same as
     * the error path of postNewcomerReward.
     */
    private void onRewardAdResult(float count, String unit, boolean result, String errorMsg) {
        if (result) {
            postNewcomerReward(count, unit);
        } else {
            UserDataHub.getInstance().loadingLiveData.setValue(true);
        }
    }
    /**
     * Counts tab clicks and shows an interaction ad on every Nth click. Example with interval 3:
     * clicks one and two do nothing, the third shows the ad and resets the counter. A null config
     * or an interval of 0 or less leaves the counter untouched.
     */
    private void showTabInteractionAd(ABTestConfig config) {
        if (config != null) {
            int tabClickInterval = config.getTabClickInterval();
            if (tabClickInterval > 0) {
                clickTabTimes++;
                if (clickTabTimes >= tabClickInterval) {
                    clickTabTimes = 0;
                    QfqAdLoaderUtil.showInteractionAd(this, "tab_newinteraction", null);
                }
            }
        }
    }
    /**
     * 首页渲染完成回调
     * @param success   是否成功
     */
    private void onPagerReady(boolean success) {
        // A failed render is ignored here, so the pager stays without modules and onPagerShow is
        // not reached from this path.
        if (success) {
            //加载完成
            UserDataHub.getInstance().loadMenuItems(this);
            qfqPager.loadModules(this);
            onPagerShow();
        }
    }
    private void refreshSettings() {
        // Results come back through onActivityResult with REQ_HOME_SETTINGS.
        UserDataHub.getInstance().refreshHomeSetting(this, REQ_HOME_SETTINGS);
        passTime = 0;
        refreshSettingTime = System.currentTimeMillis();
        // Reschedules itself, so while resumed and auto refresh is on, settings refresh about
        // every 60 seconds.
        startRefreshRunnable();
    }
    private void showNewcomerVideo(float count, String unit) {
        QfqHomeSettingModel model = UserDataHub.getInstance().getHomeSettingLiveData().getValue();
        //需要配置
        boolean show = (model != null && model.isNoVideo4NewCommer());
        if (show) {
            postNewcomerReward(count, unit);
        } else {
            boolean isFullScreenVideo = model != null && model.isShowFullScreenVideo();
            QfqAdLoaderUtil.showRewardAd(this, isFullScreenVideo, isFullScreenVideo ? "np_fullscreen" : "np_reward",
                    false, (result, errorMsg) -> onRewardAdResult(count, unit, result, errorMsg) );
        }
    }
    /**
     * 让窗口背景透明
     */
    private void makeWindowTransparent() {
        Window window = getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent; this runs via container.post, on a later pass
            // of the message loop after the container was made visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void initSdk() {
        QfqManager.getInstance().bindShareCode(getApplicationContext());
    }

    /**
     * 获取当前显示的Module
     */
    public @Nullable
    IQfqModule getCurModule() {
        if (qfqPager != null) {
            // Returns the module of the current page, or null before onAdLoaded has built the
            // pager.
            return qfqPager.getModule(qfqPager.getCurPageIndex());
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root finishes at once and skips all setup,
        // leaving container and the receiver null.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        onMainActivityCreate(savedInstanceState);
    }

    public void onMainActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        // The first child of the content root is used as container when it is a ViewGroup;
        // otherwise the content root itself hosts the pager.
        ViewGroup rootGroup = findViewById(android.R.id.content);
        if (rootGroup.getChildCount() > 0) {
            View child = rootGroup.getChildAt(0);
            if (child instanceof ViewGroup) {
                container = ((ViewGroup) child);
            }
        }
        if (container == null) {
            container = rootGroup;
        }
        loadingSplash();
        // Stays invisible until onAdLoaded; onResume also reads this visibility to tell whether
        // the ad callbacks have arrived yet.
        container.setVisibility(View.INVISIBLE);
        registerFinishReceiver();
    }
    /**
     * 获取需要显示的布局
     */
    public abstract int getLayoutId();

    /**
     * Public so subclasses can change how the splash is shown; onResume calls it again when the
     * home was never revealed.
     */
    public void loadingSplash() {
        QfqSplashManager.getInstance().show(this);
        QfqSplashManager.start(this);
    }

    /**
     * Can be reached from onAdShow or from onAdFinished; isAdOnShow keeps a shown ad from running
     * it a second time on finish.
     */
    public void onAdLoaded() {
        initPager();
        container.setVisibility(View.VISIBLE);
        container.post(this::makeWindowTransparent);
        UpdateManager.getInstance().checkUpdate(this, false);
    }

    @Override
    public void onAdShow(String codeId) {
        // Marks that onAdLoaded already ran, so onAdFinished will not build the pager again.
        isAdOnShow = true;
        onAdLoaded();
    }

    @Override
    public void onAdFinished(int code) {
        // No ad was shown (for example it failed), so the pager is built on the finish path
        // instead.
        if (!isAdOnShow) {
            onAdLoaded();
        }
        isAdOnShow = false;
        isAdFinished = true;
        if (qfqPager != null) {
            // Covers the order where the pager became ready before isAdFinished was set and
            // onPagerShow returned early; isPagerShow keeps both orders to a single call.
            if (qfqPager.getPageSize() > 0) {
                onPagerShow();
            }
            qfqPager.setOnTabSelectedListener(index -> onTabSelected(index));
        }

        if (needLoadThreeDayNoInstallList()) {
            //拉取三天未安装列表
            getThreeDayNoInstallList();
        }

        // Binding the share code is deferred 200 ms past the ad finish.
        mHandler.postDelayed(this::initSdk, 200);
    }
    public boolean needLoadThreeDayNoInstallList() {
        // Default keeps the app-list polling off; subclasses override to enable it.
        return false;
    }
    public void getThreeDayNoInstallList() {
        // Guard is needed because this method re-posts itself on the handler.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        ApiHolder.getRequestClient().sendReport(null, "GetThreeDayNoInstallList", null, new AdController.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String json = null;
                    if (response != null) {
                        json = response.toString();
                    }
                    TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>> tt = new TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>>() {};
                    QfqBaseDataModel<ThreeDayNoInstallListModel> model = QfqStringUtil.fromJson(json, tt.getType());
                    if (model != null && model.status == 0 && model.model != null) {
                        List<ThreeDayNoInstallListItemModel> list = model.model.list;
                        // A missing or zero awakenSeconds falls back to 180, so the delay becomes
                        // 180000 ms.
                        if (model.model.awakenSeconds == 0) {
                            model.model.awakenSeconds = 180;
                        }
                        final int delay = model.model.awakenSeconds * 1000;
                        if (list != null && !list.isEmpty()) {
                            int count = list.size();
                            // Walks backwards so removing by index does not shift entries not yet
                            // visited.
                            for (int i = count - 1; i >= 0; i--) {
                                ThreeDayNoInstallListItemModel temp = list.get(i);
                                //只保留未安装的
                                boolean installed = PackageUtil.isPackageInstalled(getApplicationContext(), temp.Package);
                                if (installed) {
                                    list.remove(i);
                                }
                            }
                            if (list.size() > 0) {
                                if (notInstallAppList == null) {
                                    notInstallAppList = new ArrayList<>();
                                }
                                // Refills the shared list in place so the runnable's iterator
                                // always works on the latest fetch.
                                notInstallAppList.clear();
                                notInstallAppList.addAll(list);
                                // Created once and reused, so removeCallbacks in the retry path
                                // and in onDestroy target the same instance.
                                if (installAppRunnable == null) {
                                    installAppRunnable = () -> {
                                        if (isDestroyed() || isFinishing()) {
                                            return;
                                        }
                                        boolean isInForeground = AppUtils.isAppInForeground(getApplicationContext());
                                        if (isInForeground) {
                                            boolean hasInstall = false;
                                            try {
                                                Iterator<ThreeDayNoInstallListItemModel> it = notInstallAppList.iterator();
                                                // Each visited entry is removed; the walk stops
                                                // after the first one still not installed, which is
                                                // passed to AdHelper.checkInstall, while already
                                                // installed entries are just dropped.
                                                while (it.hasNext() && !hasInstall) {
                                                    ThreeDayNoInstallListItemModel temp = it.next();
                                                    //唤起
                                                    boolean installResult = PackageUtil.isPackageInstalled(getApplicationContext(), temp.Package);
                                                    if (!installResult) {
                                                        //未安装
                                                        hasInstall = true;
                                                        AdUnitIds adUnitIds = new AdUnitIds();
                                                        adUnitIds.codeId = temp.Name;
                                                        adUnitIds.slotId = temp.File_Address;
                                                        adUnitIds.appId = temp.Package;
                                                        AdHelper.checkInstall(QfqBaseMainActivity.this, adUnitIds, result -> {
                                                            // A result of -1 reposts the runnable at once, which
                                                            // moves on to the next remaining entry.
                                                            if (result == -1) {
                                                                //唤起失败，重新唤起
                                                                mHandler.removeCallbacks(installAppRunnable);
                                                                mHandler.post(installAppRunnable);
                                                            }
                                                        });
                                                    }
                                                    it.remove();
                                                }
                                                // With nothing offered and the list used up, the
                                                // list is fetched again after the delay; otherwise
                                                // the runnable runs again after the delay.
                                                if (!hasInstall && notInstallAppList.isEmpty()) {
                                                    //没有未安装app  需要重新拉取
                                                    mHandler.postDelayed(() -> getThreeDayNoInstallList(), delay);
                                                } else {
                                                    //有未安装的
                                                    mHandler.postDelayed(installAppRunnable, delay);
                                                }
                                            } catch (Exception e) {
                                            }
                                        } else {
                                            //当前应用不处于前台，不唤起应用
                                            mHandler.postDelayed(installAppRunnable, delay);
                                        }
                                    };
                                }
                                mHandler.postDelayed(installAppRunnable, delay);
                            }

                        }
                        // When no candidate survived the filter, or the response had none, the
                        // list is fetched again after the delay.
                        if (notInstallAppList == null || notInstallAppList.isEmpty()) {
                            mHandler.postDelayed(() -> getThreeDayNoInstallList(), delay);
                        }
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onErrorResponse(String s) {
                //NOP
            }
        });


    }

    public void onPagerShow() {
        // Needs both the ad finished and the home not yet shown; isPagerShow makes this run once
        // per activity instance.
        if (isAdFinished && !isPagerShow) {
            isPagerShow = true;
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "app_first_show", false);
            //进入主页展示   已经见闭屏并且没有显示主页
            QfqStatistics.create("app_init_w")
                    .params("init_state_w", "进入主页展示")
                    .send();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        clearRefreshRunnable();
        // Adds the time since the last refresh stamp, which startRefreshRunnable subtracts from
        // the 60-second period.
        passTime += (System.currentTimeMillis() - refreshSettingTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, an invisible container means the ad callbacks have not come yet,
        // so the splash is shown again unless QfqSplashActivity reports it is being created.
        if (!firstOnResume && container != null && container.getVisibility() != View.VISIBLE) {
            if (!QfqSplashActivity.isOnCreate) {
                loadingSplash();
            }
        }
        firstOnResume = false;
        // Refresh scheduling and withdraw data start only once the home has been shown.
        if (isPagerShow) {
            if (autoRefreshSettings) {
                startRefreshRunnable();
            }
            UserDataHub.getInstance().loadWithdrawData();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1000 ms move the task to the back instead of finishing the activity.
        if (System.currentTimeMillis() - exitTime > 1000) {
            ToastUtils.showToast(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        unregisterFinishReceiver();
        QfqSplashManager.getInstance().removeListener(this);
        // Stops the app-list loop so it cannot run against a destroyed activity.
        if (installAppRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(installAppRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_HOME_SETTINGS) {
            if (resultCode == RESULT_OK && data != null) {
                // Example: count 1.5 and unit "X" give the text "+1.5X" for
                // VideoRewardTempActivity, while the video or direct reward follows 2000 ms later.
                float count = data.getFloatExtra("count", 0);
                String unit = data.getStringExtra("unit");
                //播放视频
                mHandler.postDelayed(() -> showNewcomerVideo(count, unit), 2000);

                Intent intent = new Intent(this, VideoRewardTempActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                String format = String.format(Locale.getDefault(), "+%.1f%s", count, unit);
                intent.putExtra("data", format);
                startActivity(intent);
                QfqCheckInDialog.cacheCheckinFeed(this);
            }
        }
    }
    public boolean switchTab(String tabName) {
        if (qfqPager != null) {
            // A tab known to the pager is selected; otherwise a fixed set of web game names opens
            // a web page, and any other name returns false.
            int index = qfqPager.getTabPosition(tabName);
            if (index >= 0 && index < qfqPager.getPageSize()) {
                qfqPager.setCurPage(index);
                return true;
            }
        }
        ShareInfo shareInfo = new ShareInfo();
        if ("qfq_web_idiom".equals(tabName)) {
            //好多成语
            shareInfo.setTitle("猜成语");
            shareInfo.setUrl(ServerUrls.getNb3Url() + "game/idiom");
            shareInfo.setBackgroundColor("#4e01d3");
            shareInfo.setShareEnabled(false);
        } else if ("qfq_web_scrapcard".equals(tabName)) {
            //刮刮卡
            shareInfo.setTitle("刮刮卡");
            shareInfo.setUrl(ServerUrls.getNb3Url() + "game/scratchcard");
            shareInfo.setBackgroundColor("#f76a1a");
            shareInfo.setShareEnabled(false);
        } else if ("qfq_web_lucky_turntable".equals(tabName)) {
            //转圈圈
            shareInfo.setUrl(ServerUrls.getNb3Url() +"game/turntable");
            shareInfo.setBackgroundColor("#ffffff");
            shareInfo.setShareEnabled(false);
        }
        // Unknown names leave the URL empty, so nothing opens and false is returned.
        if (!TextUtils.isEmpty(shareInfo.getUrl())) {
            NavigationUtil.openWebPage(this, shareInfo);
            return true;
        }
        return false;
    }
    /**
     * 设置是否自动刷新首页配置信息
     */
    public void setAutoRefreshSettings(boolean autoRefreshSettings) {
        // Takes effect immediately, starting or cancelling the pending refresh.
        this.autoRefreshSettings = autoRefreshSettings;
        if (autoRefreshSettings) {
            startRefreshRunnable();
        } else {
            clearRefreshRunnable();
        }
    }

    public void showQfqWelcomeAndSignIn() {
        // Only re-enables automatic refresh of the home settings.
        setAutoRefreshSettings(true);
    }

    public void postNewcomerReward(float count, String unit) {
        // POSTs to Home/DoFirst; on success it reads "coin" (0 when missing), sends statistics,
        // shows a reward dialog and clears the MMKV flag "need_cache_newcommer_feed".
        QfqHttpUtil qfqHttpUtil = QfqHttpUtil.createPost();
        qfqHttpUtil.setUrl(ServerUrls.getApiBaseUrl());
        qfqHttpUtil.setPath("Home/DoFirst");
        qfqHttpUtil.request(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                int gold = 0;
                try {
                    gold = object.getInt("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                QfqStatistics.create("npWindows")
                        .params("gold_number", gold)
                        .params("first_time", QfqPreferencesUtil.getBoolean(QfqBaseMainActivity.this, "is_first_show_newcomer_reward_dialog", true))
                        .params("np_event", "新人礼完成")
                        .send();

                    RewardDialogInfo info = new RewardDialogInfo();
                    info.setTitle("新人奖励");
                    info.setAdCode("np_feed");
                    info.setCloseTime(3);
                    info.setCloseData("inherit");

                info.setVisible(true);
                // The dialog shows the client-side count to one decimal, not the server's coin
                // value.
                info.setRewardCount(String.format(Locale.getDefault(),"%.1f", count));
                info.setRewardUnit(unit);

                info.setNoCache(true);

                QfqAdLoaderUtil.showRewardDialog(QfqBaseMainActivity.this, "newcomer", info, v -> {
                    // Closing the dialog sets loadingLiveData to true, the same signal used on
                    // failure.
                    UserDataHub.getInstance().loadingLiveData.setValue(true);
                });

                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Resetting to 0 makes the next startRefreshRunnable post with no delay, so
                // settings are fetched again after the reward.
                refreshSettingTime = 0;
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                UserDataHub.getInstance().loadingLiveData.setValue(true);
            }

        });
    }
    public static class FinishBroadcast extends BroadcastReceiver {

        /**
         * Held weakly so a registered receiver does not keep a finished activity in memory.
         */
        public final WeakReference<Activity> activityRef;

        public FinishBroadcast(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    // Passing 0 and 0 suppresses the exit animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
