/*
 * Runs the short-video cleanup screen. It reads a size and unit from the launching intent, counts
 * the title up from 0 to that size, and plays a Lottie animation whose end calls the base class's
 * loadVideo. endOfVideoLoading then opens CleanShortVideoSuccessActivity with the same size and
 * unit, and finishes with RESULT_OK.
 */
package vip.qqf.clean_lib.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqBannerAdView;

import app.abtest.AbTestManager;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseCleanActivity;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 短视频专清
 */

public class CleanShortVideoActivity extends BaseCleanActivity {
    private LottieAnimationView mainAnim;
    private TextView titleTv;
    private ValueAnimator valueAnimator;
    /**
     * Set once in init, either from the intent or from a random fallback, and then forwarded
     * unchanged to the success screen.
     */
    private int videoSize;
    private String videoUnit;

    /**
     * Uses a plain start with no request code, so this caller never receives the RESULT_OK set in
     * gotoSuccessActivity.
     */
    public static void open(Activity activity, int cleanSize, String from) {
        Intent intent = new Intent(activity, CleanShortVideoActivity.class);
        intent.putExtra("clean_size", cleanSize);
        intent.putExtra("clean_unit", "MB");
        intent.putExtra("open_type", from);
        activity.startActivity(intent);

    }


    public static void open(Fragment fragment, int cleanSize, int requestCode, String from) {
        Intent intent = new Intent(fragment.getContext(), CleanShortVideoActivity.class);
        intent.putExtra("clean_size", cleanSize);
        intent.putExtra("clean_unit", "MB");
        intent.putExtra("open_type", from);
        // Only a positive requestCode asks for a result; zero or a negative value falls back to a
        // plain start.
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }

    }

    /**
     * Runs on every animator frame. Because of the decelerating curve, the title passes half of
     * videoSize at about 970 ms of the 3300 ms run.
     */
    private void updateTitle(ValueAnimator valueAnimator) {
        titleTv.setText(String.valueOf(valueAnimator.getAnimatedValue()));
    }

    @Override
    public String getStatisticsCleanModuleName() {
        return "短视频专清";
    }

    @Override
    public void endOfVideoLoading(boolean result, String error) {
        // The result and error are ignored, so loading always ends on the success screen.
        gotoSuccessActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_short_video;
    }

    @Override
    public void gotoSuccessActivity() {
        // The result has to be set before finish() so that a caller who used a positive request
        // code receives it.
        setResult(RESULT_OK);
        sendFinishStatistics();
        Intent intent = new Intent(getApplicationContext(), CleanShortVideoSuccessActivity.class);
        intent.putExtra("clean_size", videoSize);
        intent.putExtra("clean_unit", videoUnit);
        startActivity(intent);
        finish();
    }

    @Override
    public String getAdCode4FullScreen() {
        return "cleaner_video_fullscreen";
    }

    @Override
    public String getAdCode4RewardVideo() {
        return null;
    }


    @Override
    public void init() {
        // Written first, so this run's time is stored even if the user leaves before the animation
        // ends.
        QfqPreferencesUtil.putLong(getApplicationContext(), "LAST_CLEAN_SHOT_VIDEO", System.currentTimeMillis());
        if (getIntent() != null) {
            videoSize = getIntent().getIntExtra("clean_size", 0);
            videoUnit = getIntent().getStringExtra("clean_unit");
        }

        if (videoSize == 0) {
            // nextInt(2049) gives 0 to 2048, so a missing or zero size becomes a value from 1024
            // to 3072.
            videoSize = new Random().nextInt(2049) + 1024;
        }

        if (TextUtils.isEmpty(videoUnit)) {
            videoUnit = "MB";
        }
        titleTv = findViewById(R.id.tv_title);

        mainAnim = findViewById(R.id.lav_anim);
        setTextView(R.id.tv_unit, videoUnit);


        // The count-up always takes 3300 ms, whatever the Lottie length, and only the Lottie end
        // triggers loadVideo.
        valueAnimator = ValueAnimator.ofInt(0, videoSize);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(3300);
        valueAnimator.addUpdateListener(this::updateTitle);
        valueAnimator.start();
        mainAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadVideo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mainAnim.playAnimation();
    }

    @Override
    public boolean isLoadFullScreenVideo() {
        return true;
    }

    @Override
    public void loadFeedAd() {
        // Group A loads the banner in view_banner; every other group uses the base feed ad.
        if (AbTestManager.getInstance().isGroupA()) {
            QfqBannerAdView bannerAdView = findViewById(R.id.view_banner);
            bannerAdView.loadAd();
        } else {
            super.loadFeedAd();
        }
    }

    @Override
    public void onDestroy() {
        if (mainAnim != null && mainAnim.isAnimating()) {
            mainAnim.cancelAnimation();
        }
        super.onDestroy();
    }
}
