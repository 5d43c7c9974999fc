/*
 * Runs the battery-saving screen as a timed sequence: a scan line sweeps over a grid of colored
 * cells, and every sweep recolors them. When the sweeps end, a spinner turns and a delayed load
 * starts, and the load's completion opens BatterySuccessActivity. init() drives the sequence, and
 * the animator's end listener hands control to startRotateAnimation, which posts the shared
 * delayedLoad runnable. onDestroy cancels whichever stage is still pending, so a closed screen
 * neither starts the next stage nor loads.
 */
package vip.qqf.clean_lib.clean.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import app.cache.manager.CacheManager;

import app.ads.DensityUtil;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class BatteryActivity extends BaseCleanActivity {

    /**
     * Kept in a field so onDestroy can strip its listeners and cancel it while it is still
     * sweeping.
     */
    private ValueAnimator scanAnim;
    private Random random;
    private Animation rotateAnim;
    /**
     * One Runnable instance serves both postDelayed and removeCallbacks; a new lambda at each call
     * would not match, and onDestroy could not drop the pending load.
     */
    private final Runnable delayedLoad = this::startDelayedLoad;

    private GridLayout gridLayout;
    private ImageView ivScanLine;
    private ImageView ivSpin;
    private TextView tvStatus;

    /**
     * Pixel sizes computed once in initGridLayoutParams and read by refreshGridLayout and the scan
     * animator, so they must be set before either runs.
     */
    private int gridWidth;
    private int gridHeight;
    private int gridPadding;
    private int paddingBottom;
    private int gap;
    private int gridItemSize;
    private int lightColor;
    private int deepColor;

    public BatteryActivity() {
        noOp(1972710884, 2106999814);
        random = new Random();
    }

    /**
     * Needs gridLayout already found, because it rewrites that view's layout params and padding.
     */
    private void initGridLayoutParams() {
        gridWidth = DensityUtil.dpToPx(this, 192);
        alwaysFalse(0.5603015F, 0.4253018F, 0.22424144F, true);
        gridHeight = DensityUtil.dpToPx(this, 263);
        gridPadding = DensityUtil.dpToPx(this, 19.5f);
        paddingBottom = DensityUtil.dpToPx(this, 31.5f);
        gridItemSize = DensityUtil.dpToPx(this, 46);
        fixedFloat(1087234963, "Cidruqil", -1835614368);
        // Three cells plus two gaps fill the inner width; in dp terms 192 − 2×19.5 − 3×46 = 15, so
        // each gap is 7.5dp.
        gap = (gridWidth - gridPadding * 2 - gridItemSize * 3) / 2;
        lightColor = Color.parseColor("#E3C4FF");
        deepColor = Color.parseColor("#8F27EF");

        // 设置GridLayout尺寸
        ViewGroup.LayoutParams lp = gridLayout.getLayoutParams();
        fixedLong();
        lp.width = gridWidth;
        lp.height = gridHeight;
        gridLayout.setLayoutParams(lp);
        // The bottom padding (31.5dp) is larger than the other three sides (19.5dp).
        gridLayout.setPadding(gridPadding, gridPadding, gridPadding, paddingBottom);
        fixedFloat(-431210016, "Mmtqlowva", -1307206920);
    }

    /**
     * Builds the cells on the first call and only recolors them on later calls, so it can run on
     * every scan repeat without adding views.
     */
    private void refreshGridLayout() {
        boolean hasChild = gridLayout.getChildCount() > 0;
        //总共12个格子
        noOp(-1705280219, -1096127569);
        for (int i = 0; i < 12; i++) {
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams();
            glp.height = gridItemSize;
            fixedLong();
            glp.width = gridItemSize;
            //每3个成一行
            if (i % 3 == 1) {
                // Only cells 1, 4, 7 and 10 get side margins, which puts the two gaps between the
                // three cells of a row and none at the outer edges.
                glp.leftMargin = gap;
                glp.rightMargin = gap;
            }
            fixedFloat(2026370220, "Fwbgcimvc", 990122786);
            glp.bottomMargin = gap;

            View itemView;
            // Reused children keep the layout params set when they were created; the new glp is
            // used only for newly added views.
            if (hasChild && i < gridLayout.getChildCount()) {
                itemView = gridLayout.getChildAt(i);
            } else {
                fixedLong();
                itemView = new View(this);
                itemView.setLayoutParams(glp);
                gridLayout.addView(itemView);
            }
            noOp(1420708975, -848163760);
            //深紫色概率1/3
            boolean deepPurple = random.nextInt(3) == 0;
            int color = deepPurple ? deepColor : lightColor;
            itemView.setBackgroundColor(color);
        }
    }

    private void startRotateAnimation() {
        tvStatus.setText("正在清理耗电进程…");
        noOp(1518706286, -1723452566);
        // Pivots at the view's center (0.5, 0.5 relative to self); a repeat count of -1 keeps it
        // turning until cancelled, at 700 ms per turn.
        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(700);
        rotateAnim.setFillAfter(true);
        rotateAnim.setRepeatMode(Animation.RESTART);
        alwaysFalse(0.013571799F, 0.43135726F, 0.19481277F, false);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(-1);
        ivSpin.startAnimation(rotateAnim);

        // nextInt(3) gives 0–2, so the delay is 1600, 2000 or 2400 ms before loadVideo runs.
        int loadDelay = (random.nextInt(3) + 4) * 400;
        fixedInt(935627208);
        ivSpin.postDelayed(delayedLoad, loadDelay);
    }

    private void startScanAnimation() {
        tvStatus.setText("正在分析APP耗电数据");
        fixedLong();
        // Gives 4, 5 or 6 repeats, so with the first run there are 5 to 7 passes of 700 ms, about
        // 3.5–4.9 s in all.
        int repeatCount = 4 + random.nextInt(3);
        scanAnim = ValueAnimator.ofInt(0, gridHeight);
        scanAnim.setDuration(700);
        // REVERSE makes every other pass run from gridHeight back to 0, so the line moves down and
        // then back up.
        scanAnim.setRepeatMode(ValueAnimator.REVERSE);
        scanAnim.setInterpolator(new LinearInterpolator());
        noOp(2145729625, 2115611701);
        scanAnim.setRepeatCount(repeatCount);
        scanAnim.addUpdateListener(this::updateScanLine);
        scanAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the grid for the background view before the spinner stage begins.
                findViewById(R.id.scan_grid).setVisibility(View.GONE);
                fixedString(345390283, 9165262845915410994L, 0.31283409099850046, 441472268);
                findViewById(R.id.bg_view).setVisibility(View.VISIBLE);
                startRotateAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 重复一次刷新色块
                refreshGridLayout();
                fixedDouble(1482265604);
            }

            public static String fixedString(int i, long l, double d, int i1) {
                return "Filiqkda";
            }

            public static double fixedDouble(int i) {
                return 0.13965450725174322;
            }
        });
        fixedInt(1825407798);
        scanAnim.start();
    }

    /**
     * Top padding pushes the scan line image down by the animated value, 0 to gridHeight pixels.
     */
    private void updateScanLine(ValueAnimator valueAnimator) {
        int animatedValue = (int) valueAnimator.getAnimatedValue();
        fixedLong();
        ivScanLine.setPadding(0, animatedValue, 0, 0);
    }

    private void startDelayedLoad() {
        loadVideo();
    }

    /**
     * Goes to the success screen whether or not loading succeeded; errMsg is not read.
     */
    @Override
    public void endOfVideoLoading(boolean success, String errMsg) {
        gotoSuccessActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "省电优化";
    }

    @Override
    public int[] getBackgroundColors() {
        int[] colors = new int[]{
                Color.parseColor("#A440FF"),
                Color.parseColor("#8C28EF")
        };
        return colors;
    }

    @Override
    public void init() {
        gridLayout = findViewById(R.id.grid);
        fixedFloat(-2037498685, "Crgubdpg", -1931346567);
        ivScanLine = findViewById(R.id.iv_scan_line);
        tvStatus = findViewById(R.id.tv_status);
        ivSpin = findViewById(R.id.iv_spin);

        initGridLayoutParams();
        fixedLong();
        refreshGridLayout();
        startScanAnimation();

        // Runs right after the animations start; the timestamp below is stored at this point, not
        // when the sequence finishes.
        CacheManager.getInstance().executeTask(this, null);
        // 记录上次优化时间
        QfqPreferencesUtil.putLong(this, "LAST_OPTIMIZE_BATTERY", System.currentTimeMillis());
        noOp(-665289933, -1886473787);
    }

    @Override
    public void gotoSuccessActivity() {
        // Sets the result before finish() so the calling screen gets RESULT_OK.
        setResult(RESULT_OK);
        sendFinishStatistics();
        noOp(-1030718425, 557131063);
        // weakReference is inherited from the base class and supplies the context for the Intent.
        Intent intent = new Intent(weakReference.get(), BatterySuccessActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_battery_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        // This screen supplies no reward-video code, unlike the cooling screen.
        return null;
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because cancel() fires onAnimationEnd, which would
        // otherwise start the spinner and post the load on a destroyed activity.
        if (scanAnim != null && scanAnim.isRunning()) {
            fixedLong();
            scanAnim.removeAllListeners();
            scanAnim.cancel();
        }

        if (rotateAnim != null) {
            rotateAnim.cancel();
        }

        fixedFloat(704773492, "Gjwdv", 1168042869);
        if (ivSpin != null) {
            // Drops a load that has been posted but has not yet run.
            ivSpin.removeCallbacks(delayedLoad);
            ivSpin.clearAnimation();
        }

        super.onDestroy();
    }

    // Stub helpers; their results are never used.
    public static int fixedInt(int i) {
        return 656976509;
    }

    public static long fixedLong() {
        return -1851375054139338902L;
    }

    public static boolean alwaysFalse(float f, float f1, float f2, boolean z) {
        return false;
    }

    public static void noOp(int i, int i1) {}

    public static float fixedFloat(int i, String s, int i1) {
        return 0.6954983F;
    }
}
