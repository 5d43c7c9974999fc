/*
 * Runs the junk-cleaning progress screen. It keeps two looping rotations on screen and asks
 * CacheManager to clean the cache paths whose package names came in the launching intent's
 * "selected" list. It also acts as that cleaner's CleanListener. The pre-clean total is shown when
 * it arrives, and when cleaning finishes a 3–5 s animator counts the shown size down to zero.
 * loadVideo runs only once the animator's end has set cleaning to false, and the video result then
 * leads to CleanRomSuccessActivity.
 */
package vip.qqf.clean_lib.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.cache.manager.CacheManager;
import app.cache.task.CleanListener;
import app.util.FileUtil;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.clean_lib.database.CachePath;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 空间清理
 */
public class CleanRomActivity extends BaseCleanActivity implements CleanListener {

    private static final int MIN_ANIM_TIME = 3000; //最小动画时间 3 秒

    private ImageView ivBroom;
    private ImageView ivSpin;
    private Animation spin;
    private Animation shake;
    private TextView tvStatus;
    private TextView tvValue;
    private TextView tvValueUnit;
    /**
     * Starts true so the delayed openAdFragment call returns early; it is set false only when the
     * count-down animator ends.
     */
    private boolean cleaning = true;
    /**
     * Total reported by onPreClean; the count-down animation scales from this value.
     */
    private long totalSize;
    private ValueAnimator cleanAnimator;
    private Random random = new Random();
    /**
     * Bound to the thread that constructs the activity; onDestroy removes all of its pending
     * posts.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_rom;
    }

    @Override
    public void init() {
        ivBroom = findViewById(R.id.iv_broom);
        ivSpin = findViewById(R.id.iv_spin);
        tvStatus = findViewById(R.id.tv_status);
        tvValue = findViewById(R.id.tv_value);
        tvValueUnit = findViewById(R.id.tv_value_unit);
        tvStatus.setText("正在清理");

        // One full turn about the view's centre every 500 ms, restarting until
        // cancelCleanAnimation stops it.
        spin = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(500);
        spin.setFillAfter(true);
        spin.setRepeatMode(Animation.RESTART);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        ivSpin.startAnimation(spin);

        // Rocks the broom from -15° to 15° and back about its centre, 500 ms each way.
        shake = new RotateAnimation(-15, 15, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(500);
        shake.setFillAfter(true);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setInterpolator(new LinearInterpolator());
        shake.setRepeatCount(Animation.INFINITE);
        ivBroom.startAnimation(shake);


        // After 3 s this tries the ad step, but openAdFragment returns at once while cleaning is
        // still true, so the ad waits for the count-down's end.
        mHandler.postDelayed(this::openAdFragment, MIN_ANIM_TIME);
        List<CachePath> selectedPaths = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // Entries are package names, and only cache paths whose package name appears here are
            // cleaned. A missing intent, missing extra or empty list leaves selectedPaths empty,
            // and that empty list is still passed to cleanPaths.
            ArrayList<String> selected = intent.getStringArrayListExtra("selected");
            if (selected != null && !selected.isEmpty()) {
                for (CachePath path : CacheManager.getInstance().getCachePaths()) {
                    if (selected.contains(path.getPackageName())) {
                        selectedPaths.add(path);
                    }
                }
            }
        }
        CacheManager.getInstance().cleanPaths(selectedPaths, this);
        // Stores the current time under this key right after the clean request is made.
        QfqPreferencesUtil.putLong(this, "LAST_CLEAN_JUNK_FILE", System.currentTimeMillis());
    }

    @Override
    public void onClean(long total) {

    }

    @Override
    public void onCleanFinish() {
        // runOnUiThread keeps view and animator work on the main thread, whichever thread reports
        // the finish.
        runOnUiThread(this::startCleanAnimation);
    }

    @Override
    public void onPreClean(long totalSize) {
        runOnUiThread(() -> showTotalSize(totalSize));
    }

    private void openAdFragment() {
        if (cleaning) {
            return;
        }
        loadVideo();
    }

    @Override
    public void endOfVideoLoading(boolean succeed, String msgOrReward) {
        // Goes on to the success page whether or not the video loaded.
        gotoSuccessActivity();
    }

    @Override
    public void gotoSuccessActivity() {
        sendFinishStatistics();
        Intent intent = new Intent(weakReference.get(), CleanRomSuccessActivity.class);
        startActivity(intent);
        // Removes this progress page from the back stack, so going back does not return to it.
        finish();
    }

    /**
     * Splits the formatted size at a space into number and unit, so a text such as "12.5 MB" gives
     * "12.5" and "MB". A result without a space leaves both views unchanged.
     */
    private void updateCacheSize(long size) {
        String result = FileUtil.formatFileSize(size);
        String[] split = result.split(" ");
        if (split.length > 1) {
            tvValue.setText(split[0]);
            tvValueUnit.setText(split[1]);
        }
    }

    private void showTotalSize(long totalSize) {
        cleaning = true;
        this.totalSize = totalSize;
        updateCacheSize(totalSize);  //显示缓存大小
    }

    private void startCleanAnimation() {
        // nextInt(2000) yields 0..1999, so the duration is 3000..4999 ms.
        long time = MIN_ANIM_TIME + random.nextInt(2000);   //动画时间 3~5 秒
        // Runs from 1 to 0 so the displayed size shrinks from the full total to zero.
        cleanAnimator = ValueAnimator.ofFloat(1.0f, 0f);
        cleanAnimator.setDuration(time);
        cleanAnimator.addUpdateListener(this::updateCleanAnimation);
        cleanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cleaning = false;
                openAdFragment();
            }
        });
        cleanAnimator.start();

        CacheManager.getInstance().setLastSpeedUpTime(0);   //把上一次加速的时间设置为 0
    }

    private void updateCleanAnimation(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // Scales the total by the animated fraction: 2,000,000 bytes at 0.25 shows 500,000, and
        // the cast truncates any fraction of a byte.
        updateCacheSize((long) (totalSize * value));
    }

    @Override
    public int[] getBackgroundColors() {
        return new int[]{Color.parseColor("#FFB600"),
                Color.parseColor("#F77E00")};
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed openAdFragment so it cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        cancelCleanAnimation();
        super.onDestroy();
    }

    private void cancelCleanAnimation() {
        if (spin != null) {
            spin.cancel();
        }
        if (shake != null) {
            shake.cancel();
        }
        if (ivSpin != null) {
            ivSpin.clearAnimation();
        }
        if (ivBroom != null) {
            ivBroom.clearAnimation();
        }
        if (cleanAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also fires
            // onAnimationEnd, which would otherwise clear cleaning and load the ad during
            // destruction.
            cleanAnimator.removeAllListeners();
            cleanAnimator.cancel();
        }
    }

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_rom_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        return null;
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "垃圾清理";
    }
}
