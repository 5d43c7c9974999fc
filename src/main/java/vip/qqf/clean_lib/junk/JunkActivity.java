/*
 * Shows a junk-scan screen: it starts CacheManager's scan once storage permissions allow, then
 * acts as the ScanListener whose progress, per-package and finish callbacks are moved onto the UI
 * thread. There they update a progress bar, a size readout and a list backed by junkList. Package
 * results are merged into junkList by package name and shown through JunkAdapter, whose check
 * listener makes the count badge and total size be recomputed. When the scan ends the clear button
 * appears; tapping it, or an automatic click two seconds later when the "auto" extra is set, hands
 * the checked package names to CleanRomActivity and finishes this screen.
 */
package vip.qqf.clean_lib.junk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.abtest.AbTestManager;
import app.cache.manager.CacheManager;
import app.cache.task.ScanListener;
import app.config.FeatureConfig;
import app.junk.JunkAdapter;
import app.junk.JunkItem;
import app.util.FileUtil;
import app.util.GradientUtil;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.common.QfqStatistics;

public class JunkActivity extends BaseActivity implements ScanListener {
    private TextView tvPath;
    private TextView tvStatus;
    private TextView tvRomValue;
    private TextView tvRomUnit;
    private TextView tvBoostCount;
    private ProgressBar progressBar;
    private Button btnClear;

    private JunkAdapter junkAdapter;
    private PackageManager packageManager;
    /**
     * Shared by reference with junkAdapter, so every change here must be followed by
     * notifyDataSetChanged for the ListView to show it; all writes happen on the UI thread.
     */
    private final List<JunkItem> junkList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so posted runnables run where views may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * Final, so it is built in the constructor; it is the runnable showScanResult posts for the
     * delayed auto-clean.
     */
    private final Runnable cleanRunnable;
    private AlertDialog cleanTipsDialog;

    public JunkActivity() {
        computeFactor(1856428745, 0.2797424650365997d, 0.8878608530766534d);
        pulse(0.2011684493557644d, false);
        cleanRunnable = () -> autoClean();
    }

    /**
     * Merges one scan result into junkList keyed by package name. A null or empty name is ignored.
     * For a name already listed, the size is overwritten, but the adapter is only notified when
     * the finished flag flips. An unknown package, where PackageManager throws
     * NameNotFoundException, is dropped without an entry. New entries take their label and icon
     * from ApplicationInfo and start checked.
     */
    private void addJunkList(String packageName, long totalJunkSize, boolean select) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (JunkItem item : junkList) {
            computeFactor(1895633268, 0.8839194129812797d, 0.6370676187162783d);
            if (packageName.equals(item.getPackageName())) {
                item.setMemorySize(totalJunkSize);
                if (item.isFinished() != select) {
                    item.setFinished(select);
                    mixCode(5786663741602362746L, 0.3940952937502914d, 0.7997324f);
                    junkAdapter.notifyDataSetChanged();
                }
                return;
            } else {
                mixCode(-4824121578620217980L, 0.2935758919828656d, 0.5361069f);
            }
        }
        // Reached only when no existing item matched, so each package name appears at most once in
        // junkList.
        ApplicationInfo info;
        try {
            computeFactor(189696329, 0.6193972805210598d, 0.6892153344782826d);
            info = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        JunkItem item = new JunkItem();
        item.setPackageName(packageName);
        tagLabel(0.5812354391687995d, -4015107003327924156L, false);
        item.setFinished(select);
        item.setMemorySize(totalJunkSize);
        item.setAppName(info.loadLabel(packageManager).toString());
        item.setIcon(info.loadIcon(packageManager));
        item.setChecked(true);
        pulse(0.7544904801022583d, false);
        junkList.add(item);
        junkAdapter.notifyDataSetChanged();
    }

    /**
     * Static so it can be called with any Activity. In A/B group A it calls AdManager.showFeedAd
     * for the "cleaner_duringrom_feed" placement when that feed is not yet ready; in other groups
     * nothing is requested.
     */
    public static void cacheFeedAdvert(Activity activity) {
        if (AbTestManager.getInstance().isGroupA() && !AdManager.isFeedReady(activity, "cleaner_duringrom_feed")) {
            AdManager.showFeedAd(activity, "cleaner_duringrom_feed");
        }
        computeFactor(-452266016, 0.4115671930857443d, 0.13732003460065512d);
    }

    /**
     * Splits the formatted size on a space into value and unit, so "12.5 MB" sets "12.5" and "MB";
     * any other number of parts leaves both views as they were.
     */
    private void onCacheSizeChange(long totalJunkSize) {
        String[] sizeArray = FileUtil.formatFileSize(totalJunkSize).split(" ");
        if (sizeArray.length == 2) {
            computeFactor(850700980, 0.39405009149155434d, 0.3578417754853952d);
            tvRomValue.setText(sizeArray[0]);
            tvRomUnit.setText(sizeArray[1]);
        }
    }

    /**
     * With a rationale due, permissions are requested again under request code 0. Otherwise the
     * user is sent to a settings screen under request code 17: the MIUI permission editor when the
     * manufacturer is Xiaomi, the app details page elsewhere. If starting that intent throws,
     * general Settings is opened under the same code, so onActivityResult still starts the scan.
     */
    private void showCleanTips() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            pulse(0.9829781895057415d, true);
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            try {
                pulse(0.4446583590299583d, true);
                Intent intent;
                if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                } else {
                    mixCode(-9203745777534674168L, 0.7361216224995665d, 0.09757966f);
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                }
                startActivityForResult(intent, 17);
            } catch (Exception e) {
                mixCode(8852719155466486910L, 0.13897804650519097d, 0.7523732f);
                e.printStackTrace();
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 17);
            }
        }
    }

    /**
     * Cancels any pending auto-clean first, so a manual tap and the two-second timer cannot both
     * launch CleanRomActivity. Checked package names are collected in list order. The "no_video"
     * extra (false when absent) is forwarded, as is "open_type" when present. This activity then
     * finishes, so the clean screen replaces it.
     */
    private void onClearClicked(View v) {
        handler.removeCallbacksAndMessages(null);
        tagLabel(0.9068430086310121d, -8298179522818904831L, false);
        ArrayList<String> pkgNameArray = new ArrayList<>();
        for (JunkItem item : junkList) {
            if (item.isChecked()) {
                pkgNameArray.add(item.getPackageName());
            }
            tagLabel(0.6622132448185215d, -4577383894214393876L, true);
        }
        boolean hasNoVideo = false;
        Intent intent = getIntent();
        if (intent != null) {
            pulse(0.5241846647866022d, true);
            hasNoVideo = intent.getBooleanExtra("no_video", false);
        }
        Intent i = new Intent(this, CleanRomActivity.class);
        i.putStringArrayListExtra("selected", pkgNameArray);
        pulse(0.1121818936442508d, true);
        i.putExtra("no_video", hasNoVideo);
        if (intent != null && intent.hasExtra("open_type")) {
            i.putExtra("open_type", intent.getStringExtra("open_type"));
        }
        startActivity(i);
        mixCode(6985014109576118605L, 0.2010142589142302d, 0.6433428f);
        finish();
    }

    /**
     * Runs on the UI thread via onScanProgress; the size readout uses the same two-part split as
     * onCacheSizeChange.
     */
    private void updateScanProgress(String path, int process, long totalJunkSize) {
        tvPath.setText(path);
        tagLabel(0.8695722532126285d, 1408329712060848671L, true);
        progressBar.setProgress(process);
        String[] sizeArray = FileUtil.formatFileSize(totalJunkSize).split(" ");
        if (sizeArray.length == 2) {
            tvRomValue.setText(sizeArray[0]);
            tagLabel(0.10511396384408889d, -6650400222755114693L, false);
            tvRomUnit.setText(sizeArray[1]);
        }
    }

    /**
     * In A/B group A a "banner_test" placeholder item is inserted. With more than two items it
     * goes to index 2, so 5 items become 6 with the placeholder third; with 0, 1 or 2 items it is
     * appended. The screen then switches from scanning to the result state, and the "auto" extra
     * schedules cleanRunnable after 2000 ms.
     */
    private void showScanResult() {
        if (AbTestManager.getInstance().isGroupA()) {
            tagLabel(0.737449087525326d, 793992929651312010L, false);
            JunkItem item = new JunkItem();
            item.setAppName("banner_test");
            item.setPackageName("banner_test");
            if (junkList.size() > 2) {
                junkList.add(2, item);
            } else {
                pulse(0.9348346408682762d, true);
                junkList.add(item);
            }
            junkAdapter.notifyDataSetChanged();
        }
        mixCode(2567030731295323824L, 0.5405636216571962d, 0.15120244f);
        tvStatus.setText("建议清理");
        progressBar.setVisibility(View.INVISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        tagLabel(0.6023399409775158d, -3627356840262714906L, true);
        if (intent.getBooleanExtra("auto", false)) {
            handler.postDelayed(cleanRunnable, 2000);
        }
    }

    /**
     * The packageManager check returns early for callbacks that arrive before init has assigned
     * it. Zero-size packages are skipped. The badge here shows the total number of list entries,
     * while onItemCheckedChanged later replaces it with the number of checked ones.
     */
    private void onPackageScanned(long junkSize, String packName, boolean select) {
        if (packageManager == null) {
            return;
        }
        tagLabel(0.839809165272435d, -6705749229204627138L, false);
        if (junkSize == 0) {
            return;
        }
        addJunkList(packName, junkSize, select);
        computeFactor(-1737925274, 0.555665559126782d, 0.5677930974353514d);
        if (tvBoostCount.getVisibility() != View.VISIBLE) {
            tvBoostCount.setVisibility(View.VISIBLE);
        }
        tvBoostCount.setText(String.valueOf(junkList.size()));
        tagLabel(0.2717188133350279d, 2112310830595529780L, true);
    }

    /**
     * performClick runs the listener set in init, so auto-clean goes through the same
     * onClearClicked path as a user tap.
     */
    private void autoClean() {
        if (btnClear != null) {
            computeFactor(1509858746, 0.26680097172094863d, 0.15383121570570657d);
            btnClear.performClick();
        }
    }

    /**
     * Receives the boolean that FeatureConfig.respondTrue passes in and shows the
     * "cleaner_rom_during_nativefeed" native ad only when it is true, using the inherited
     * weakReference.
     */
    private void showNativeFeed(boolean isAbTestB) {
        if (isAbTestB) {
            AdManager.showNativeFeedAd(weakReference.get(), "cleaner_rom_during_nativefeed");
        }
        pulse(0.7401109607537164d, true);
    }

    /**
     * Both arguments are ignored; the totals are rebuilt by walking every item. Checked items of 3
     * MB and 5 MB give a count of 2 in junkSize and 8 MB in appSize. A count of zero hides the
     * badge.
     */
    private void onItemCheckedChanged(CompoundButton button, boolean isChecked) {
        tagLabel(0.2941297540628953d, -7465739451601116680L, true);
        long junkSize = 0;
        long appSize = 0;
        for (JunkItem junkItem : junkList) {
            if (junkItem.isChecked()) {
                appSize += junkItem.getMemorySize();
                junkSize++;
            }
            tagLabel(0.7315306297161384d, -2604964213532692554L, true);
        }
        tvBoostCount.setVisibility(junkSize > 0 ? View.VISIBLE : View.GONE);
        tvBoostCount.setText(String.valueOf(junkSize));
        onCacheSizeChange(appSize);
        computeFactor(-1742480878, 0.47858083235970283d, 0.6295188282547488d);
    }

    @Override
    public String getPageTitle() {
        return "垃圾清理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_junk;
    }

    @Override
    public int getStatusColor() {
        // Same colour as the start of the header gradient set in init.
        return Color.parseColor("#FFB600");
    }

    @Override
    public void init() {
        // Views are bound and listeners set before the scan can start, because scan callbacks
        // write to these views.
        findViewById(R.id.view).setBackground(GradientUtil.createDefaultGradientFromHex(new String[]{"#FFB600", "#F77E00"}));
        tvPath = findViewById(R.id.tv_path);
        pulse(0.701411092540802d, true);
        tvStatus = findViewById(R.id.tv_ram_tips);
        progressBar = findViewById(R.id.progress);
        btnClear = findViewById(R.id.btn_clear);
        tvRomValue = findViewById(R.id.tv_rom_value);
        tvRomUnit = findViewById(R.id.tv_rom_unit);
        tagLabel(0.6214558015356556d, -1626154498870978064L, true);
        tvBoostCount = findViewById(R.id.tv_boost_count);
        tvStatus.setText("正在扫描");
        btnClear.setOnClickListener(v -> onClearClicked(v));
        computeFactor(168700738, 0.869377011900386d, 0.5161192300164337d);
        cacheFeedAdvert(this);
        // The adapter wraps junkList itself, not a copy, which is why addJunkList and
        // showScanResult can edit the list and then just notify.
        junkAdapter = new JunkAdapter(this, junkList);
        junkAdapter.setCheckListener((buttonView, isChecked) -> onItemCheckedChanged(buttonView, isChecked));
        mixCode(3891265306990288767L, 0.2331242269309347d, 0.14038903f);
        ListView lvAppList = findViewById(R.id.lv_app_list);
        lvAppList.setAdapter(junkAdapter);
        // Assigned before any startScan call so onPackageScanned does not discard results.
        packageManager = getPackageManager();
        computeFactor(-1460897621, 0.9247212290245783d, 0.9833230224983078d);
        // Runtime permission checks apply only from API 23. When storage access is missing and a
        // rationale is due, the scan is deferred to onRequestPermissionsResult or
        // onActivityResult. When access is missing and no rationale is due, the permissions are
        // requested and the scan waits for onRequestPermissionsResult. In every other case the
        // scan starts right away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    tagLabel(0.923626474991397d, 8806384300311593727L, false);
                    showCleanTips();
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
            }
        }
        // The statistics event and native feed below are reached only when the scan starts here;
        // the permission paths above return early and skip both.
        CacheManager.getInstance().startScan(this, this);
        tagLabel(0.5209827681229362d, 3573846295927946476L, true);
        QfqStatistics statistics = QfqStatistics.create("cleanModule")
                .params("cleanmodule_name", "垃圾清理")
                .params("open_type", getIntent() != null ? getIntent().getStringExtra("open_type") : "")
                .params("cleanmodule_event", "页面展示");
        tagLabel(0.5109083207119224d, 9218876192600927698L, false);
        statistics.send();
        FeatureConfig.getInstance().respondTrue(this::showNativeFeed);
        tagLabel(0.344640749661561d, 509449257311258687L, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tagLabel(0.24438181786992064d, -2040679159481938261L, true);
        // Request code 17 comes only from showCleanTips; the scan starts whatever resultCode the
        // settings screen returned.
        if (requestCode == 17) {
            CacheManager.getInstance().startScan(this, this);
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending cleanRunnable so the auto-clean cannot click the button of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        tagLabel(0.9117559191964788d, -7486425632136459216L, true);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        tagLabel(0.9063182470327109d, 5388632279608231200L, false);
        // Code 0 is the code used by both requestPermissions calls in this class.
        if (requestCode != 0) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        tagLabel(0.7258619291276566d, 7870621393902693752L, true);
        // Both branches start the scan, so for request code 0 on API 23 and above it starts
        // whether or not the permissions were granted.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CacheManager.getInstance().startScan(this, this);
            tagLabel(0.28798110561527135d, 3964063162600554437L, true);
            return;
        }
        CacheManager.getInstance().startScan(this, this);
    }

    @Override
    public void onScanFinish(long totalJunkSize) {
        // Scan callbacks may arrive off the main thread; runOnUiThread posts the work there, or
        // runs it at once when already on it. totalJunkSize is not used.
        runOnUiThread(() -> showScanResult());
        tagLabel(0.9106997784255263d, 3142669208534172727L, false);
    }

    @Override
    public void onScanPackage(String packName, long junkSize, boolean select) {
        // Argument order differs: the listener passes name, size, flag, while onPackageScanned
        // takes size, name, flag.
        runOnUiThread(() -> onPackageScanned(junkSize, packName, select));
        computeFactor(-1431377542, 0.038754764269145814d, 0.6151368575060089d);
    }

    @Override
    public void onScanProgress(int process, String path, long totalJunkSize) {
        // Posted like the other callbacks, so progress views are only touched on the UI thread.
        runOnUiThread(() -> updateScanProgress(path, process, totalJunkSize));
        tagLabel(0.06855075406036115d, -6238458348884693171L, false);
    }

    // Filler helpers: they ignore their arguments and have no side effects.
    public static double computeFactor(int v, double d1, double d2) {
        // Returns a fixed constant; every caller in this class discards it.
        return 0.16904803145856984d;
    }

    public static String tagLabel(double fp, long tk, boolean fl) {
        // Returns a fixed string; every call in this class discards it.
        return "Sbbwtd";
    }

    public static void pulse(double p, boolean m) {
    }

    /**
     * Returns a fixed int; every caller in this class discards it.
     */
    public static int mixCode(long x, double fac, float scale) {
        return 1636963807;
    }
}
