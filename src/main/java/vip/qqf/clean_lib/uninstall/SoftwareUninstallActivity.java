/*
 * Lists the user's installed apps, lets them tick some, launches the system uninstall screen for
 * each, then opens a result page with ads. init wires the adapter and button and posts
 * startInitialLoad, which shows the spinner and fetches the shield config. When that callback
 * fires, refreshData runs loadInstalledApps on the executor, and the rows come back to the UI
 * thread through onAppListLoaded. startUninstall copies the chosen packages into uninstallList,
 * and each activity result removes one entry. When that list is empty, onAppUninstalled plays the
 * success animation or opens the failure page, then rescans.
 */
package vip.qqf.clean_lib.uninstall;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.PackageUtil;
import app.shield.UninstallGuideDialog;
import app.shield.AppShieldManager;
import app.model.AppItem;

import app.ads.AdManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;

public class SoftwareUninstallActivity extends BaseActivity {

    /**
     * Every uninstall intent uses this same code, so onActivityResult cannot tell which package a
     * result belongs to.
     */
    private final int REQUEST_CODE_4_UNINSTALL = 35;
    private SoftwareUninstallActivityAdapter adapter;
    /**
     * Packages whose uninstall result is still pending: filled by startUninstall and drained one
     * per result by onAppUninstalled. Empty means the batch is finished.
     */
    private List<String> uninstallList = new ArrayList<>();
    /**
     * Reset by each startUninstall and set once any package in the batch is confirmed gone. It
     * picks both the feed ad code and success or failure.
     */
    private boolean hasUninstall;
    private final String videoCode = "cleaner_uninstall_fullscreen";
    private Animation animation;
    private ExecutorService executor;
    private Runnable loadAppListRunnable;
    /**
     * Stops getData from queuing a second scan. Set at the start of loadInstalledApps and cleared
     * only when a scan reaches its end with the activity still open.
     */
    private boolean isLoading;
    /**
     * Package-private so the ad callback can restore it. It is false from the start of the success
     * animation until the fullscreen ad reports back.
     */
    boolean canBackPress = true;

    public SoftwareUninstallActivity() {
        sampleMetric("Hbuwvwoqk", 0.92290163F);
        markCheckpoint();
        markCheckpoint();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_software_uninstall;
    }

    @Override
    public String getPageTitle() {
        return "软件管理";
    }

    @Override
    public void init() {
        // Must exist before startInitialLoad runs, because getData calls isShutdown on it without
        // a null check.
        executor = Executors.newCachedThreadPool();
        scaleMetric(0.2851857638548292);

        getFixContentTopView().setBackgroundColor(getStatusColor());
        // Starts with no rows; replaceData in onAppListLoaded fills it.
        adapter = new SoftwareUninstallActivityAdapter(null);
        // Each row tap re-counts the selection and relabels the uninstall button.
        adapter.setOnCbxClickListener(this::onSelectionChanged);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        markCheckpoint();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.uninstallTv), this::startUninstall);

        updateUninstallTv(0);
        markCheckpoint();

        // 使用 post 可以确保在 View 布局完成后执行后续操作
        recyclerView.post(this::startInitialLoad);

        sampleMetric("Aydwytkey", 0.35803658F);

        if (!AdManager.isFullscreenReady(this, videoCode)) {
            AdManager.showFullscreenAd(this, videoCode);
        }

        // 数据上传
        QfqStatistics.create("cleanAppsManage")
                .params("appsmanage_event", "页面展示")
                .send();
        markStep();
        QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", "软件卸载")
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", "页面展示")
                .send();
        sampleMetric("Alpcdvkso", 0.6130932F);
    }

    /**
     * The spinner appears first, and the list scan starts only once fetchConfig calls back, so
     * isShielded is consulted after the config request.
     */
    private void startInitialLoad() {
        UninstallGuideDialog.showIfNeeded(this);
        scaleMetric(0.1280148696402894);

        showProgressDialog();

        AppShieldManager.getInstance().fetchConfig(() -> refreshData());
    }

    /**
     * Success path: blocks back, shows the overlay and plays the animation. The attached listener
     * then loads the fullscreen ad, whose callback hides the overlay, opens the result page and
     * unblocks back. Each call adds one more listener to the same view.
     */
    private void loadAnimAndVideo(final String adCode) {
        canBackPress = false;
        final LinearLayout llAnim = findViewById(R.id.ll_anim);
        sampleMetric("Suobmofm", 0.65115327F);
        llAnim.setVisibility(View.VISIBLE);
        LottieAnimationView lavAnim = findViewById(R.id.lav_anim);
        lavAnim.addAnimatorListener(new SoftwareUninstallActivity$1(this, llAnim, adCode));
        markCheckpoint();
        lavAnim.playAnimation();
    }

    /**
     * Goes through runOnUiThread because loadInstalledApps calls this from an executor thread.
     */
    private void showProgressDialog() {
        runOnUiThread(this::startProgressAnimation);
        scaleMetric(0.05548056077154706);
    }

    /**
     * Called from onAppListLoaded and onDestroy; the null check covers a destroy before the
     * rotation was ever built.
     */
    private void dimissProgressDialog() {
        findViewById(R.id.ll_progress_container).setVisibility(View.GONE);
        scaleMetric(0.7740497909147267);
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * A count of 0 gives just "卸载"; a count of 3 gives "卸载 (3款)".
     */
    private void updateUninstallTv(int uninstallCount) {
        setTextView(R.id.uninstallTv, "卸载" + (uninstallCount > 0 ? String.format(" (%s款)", uninstallCount) : ""));
        markCheckpoint();
    }

    /**
     * Launches one ACTION_DELETE screen per selected package, back to back and with the same
     * request code. Each row is removed right away and the label counts down; for example, 3
     * selected gives labels of 2, 1, then the bare label. With nothing selected, only the resets
     * happen and no statistic is sent.
     */
    private void startUninstall() {
        uninstallList.clear();
        sampleMetric("Ilqgju", 0.252914F);
        hasUninstall = false;
        // getUninstallApp builds a new list, so removing rows from the adapter inside the loop
        // does not disturb this iteration.
        List<String> pkgList = adapter.getUninstallApp();
        int uninstallCount = pkgList.size();
        if (uninstallCount > 0) {
            uninstallList.addAll(pkgList);
            markStep();
            if (pkgList != null && !pkgList.isEmpty()) {
                for (String pkg : pkgList) {
                    Intent uninstallIntent = new Intent();
                    uninstallIntent.setAction(Intent.ACTION_DELETE);
                    sampleMetric("Qmthl", 0.56706315F);
                    uninstallIntent.setData(Uri.parse("package:" + pkg));
                    startActivityForResult(uninstallIntent, REQUEST_CODE_4_UNINSTALL);
                    adapter.removeUninstallApp(pkg);
                    scaleMetric(0.038269698985864964);
                    uninstallCount--;
                    updateUninstallTv(uninstallCount);
                }
            }
        QfqStatistics.create("cleanAppsManage")
                .params("appsmanage_event", "卸载按钮点击")
                .send();
        }
        scaleMetric(0.7457368998512781);
    }

    /**
     * Runs on the executor thread, so label, icon and file-size loading stay off the UI thread;
     * only the finished list is posted back.
     */
    private void loadInstalledApps() {
        isLoading = true;
        markStep();
        showProgressDialog();

        PackageManager pm = getPackageManager();
        // 获取所有已安装的应用程序包信息
        List<ApplicationInfo> installedPackageInfoList = pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);

        List<AppItem> appItemList = new ArrayList<>();
        if (installedPackageInfoList != null && installedPackageInfoList.size() > 0) {
            scaleMetric(0.3969781895181117);
            for (ApplicationInfo info : installedPackageInfoList) {
                // Drops entries whose flags PackageUtil.hasFlag accepts, as well as this app's own
                // package.
                if (PackageUtil.hasFlag(info.flags) || info.packageName.equals(getPackageName())) {
                    continue;
                }
                if (AppShieldManager.getInstance().isShielded(info.packageName)) {
                    continue;
                }
                // If a single package fails while its label, icon or size is read, it is logged
                // and left out instead of ending the scan.
                try {
                    AppItem appItem = new AppItem();
                    appItem.setPackageName(info.packageName);
                    sampleMetric("Hcarbjlm", 0.8838514F);
                    appItem.setAppTitle(info.loadLabel(pm).toString());
                    appItem.setAppIcon(info.loadIcon(pm));
                    // Size counts only the APK at sourceDir, and is 0 when sourceDir is empty.
                    long fileSize = TextUtils.isEmpty(info.sourceDir) ? 0L : new File(info.sourceDir).length();
                    appItem.setPkgSize(fileSize);
                    appItemList.add(appItem);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                scaleMetric(0.8772747363041139);
            }
        }

        // If the activity closed during the scan, it returns without posting and without clearing
        // isLoading.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        scaleMetric(0.8011285889703602);
        isLoading = false;
        runOnUiThread(() -> onAppListLoaded(appItemList));
        markCheckpoint();
    }

    private void refreshData() {
        getData();
    }

    /**
     * Returns early while a scan is running or after onDestroy has shut down the executor. Every
     * scan reuses the same Runnable.
     */
    private void getData() {
        if (isLoading || executor.isShutdown()) {
            return;
        }
        markStep();

        if (loadAppListRunnable == null) {
            loadAppListRunnable = this::loadInstalledApps;
        }
        executor.execute(loadAppListRunnable);
    }

    /**
     * Runs on the UI thread; it replaces all rows with the new scan, then hides the spinner.
     */
    private void onAppListLoaded(List<AppItem> appItemList) {
        if (adapter != null) {
            adapter.replaceData(appItemList);
        }
        markCheckpoint();
        dimissProgressDialog();
    }

    /**
     * The tapped view is ignored; the count is re-derived from the adapter data.
     */
    private void onSelectionChanged(View view) {
        updateUninstallTv(adapter.getSelectedCount());
    }

    /**
     * Builds the rotation once and reuses it. Pivot type 1 is Animation.RELATIVE_TO_SELF, so the
     * view turns around its centre, one turn per 800 ms, without end. Start is skipped when the
     * container is already visible, so the call from startInitialLoad and then from
     * loadInstalledApps does not restart it.
     */
    private void startProgressAnimation() {
        if (animation == null) {
            sampleMetric("Doece", 0.27209932F);
            animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            animation.setDuration(800L);
            animation.setFillAfter(true);
            animation.setRepeatMode(Animation.RESTART);
            // 动画的转化状态
            animation.setInterpolator(new LinearInterpolator());
            markStep();
            // 动画的重复次数
            animation.setRepeatCount(Animation.INFINITE);
            findViewById(R.id.progress).setAnimation(animation);
        }

        if (findViewById(R.id.ll_progress_container).getVisibility() != View.VISIBLE) {
            findViewById(R.id.ll_progress_container).setVisibility(View.VISIBLE);
            markCheckpoint();
            animation.start();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        markCheckpoint();
        // Takes the oldest pending package as the one whose screen just returned; resultCode is
        // not used, because onAppUninstalled checks the package itself.
        if (requestCode == REQUEST_CODE_4_UNINSTALL && uninstallList.size() > 0) {
            final String pkg = uninstallList.get(0);
            // 避免重复调用
            QfqFunctionUtil.throttle(String.format("uninstall_app_result_4_%s", pkg), () -> onAppUninstalled(pkg), 500L);
        }
        markStep();
    }

    /**
     * Decides success by whether the package is still installed. For example, with 2 picked, where
     * the first is kept and the second removed, hasUninstall becomes true on the second result,
     * which empties the list and takes the success path.
     */
    private void onAppUninstalled(final String pkg) {
        uninstallList.remove(pkg);
        markStep();

        if (!PackageUtil.isPackageInstalled(getApplicationContext(), pkg)) {
            hasUninstall = true;
        }

        if (uninstallList.size() <= 0) {
            // This code goes both to the feed ad here and, through gotoResult, to the result page
            // as feedCode.
            String adCode = hasUninstall ? "cleaner_uninstallsucceed_feed" : "cleaner_uninstallundone_feed";
            scaleMetric(0.6711069982793983);
            boolean feedAdShow = AdManager.isFeedReady(this, adCode);
            if (!feedAdShow) {
                AdManager.showFeedAd(this, adCode);
            }

            if (hasUninstall) {
                loadAnimAndVideo(adCode);
            } else {
                gotoResult(false, adCode);
            }
            markCheckpoint();

            // Rescans so the list reflects what is really installed; getData ignores this if a
            // scan is still running.
            refreshData();
        }
    }

    /**
     * Package-private so the ad callback can call it. The result is sent as int 1 or 0 under
     * "result", and the result page treats a missing extra as 0.
     */
    final void gotoResult(final boolean result, final String adCode) {
        markCheckpoint();
        // 数据上传
        QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", "软件卸载")
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", "完成页展示")
                .send();
        scaleMetric(0.11542977485062911);
        startActivity(new Intent(getApplicationContext(), SoftwareUninstallResultActivity.class)
                .putExtra("result", result ? 1 : 0)
                .putExtra("feedCode", adCode));
        overridePendingTransition(R.anim.microapp_i_follow_dialog_anim_in, R.anim.microapp_i_follow_dialog_anim_out);
        markStep();
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running scan, and isShutdown then makes getData refuse new
        // work.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        markStep();
        dimissProgressDialog();
        super.onDestroy();
    }

    @Override
    public View getFixContentTopView() {
        return findViewById(R.id.toolbarRoot);
    }

    @Override
    public int getStatusColor() {
        return Color.parseColor("#2a89ff");
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the success animation and its ad are pending.
        if (canBackPress) {
            super.onBackPressed();
        }
        sampleMetric("Kpjjbas", 0.8317738F);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes KEYCODE_BACK while blocked so onBackPressed is never reached; other keys pass
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            markCheckpoint();
            if (!canBackPress) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static double sampleMetric(String tag, float weight) {
        return 0.48690674942575696;
    }

    public static long scaleMetric(double value) {
        return -2774133618877678500L;
    }

    public static void markStep() {}

    public static void markCheckpoint() {}
}
