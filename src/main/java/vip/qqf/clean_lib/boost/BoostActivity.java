/*
 * Shows the result screen after a memory boost: it writes a freed-memory or improvement figure
 * and, when the loading Lottie animation ends, fades in a counter, counts up to that figure, then
 * slides the loading block away and lifts the content. Back navigation is blocked through the
 * canBack flag until that slide-out finishes, after which a native ad and success dialog may
 * appear. Separately, remote config decides whether a follow-up card (cooling or uninstall) is
 * shown, and an A/B flag picks a video card or a feed ad. onDestroy calls cancelAnimation to stop
 * whatever animators were created.
 */
package vip.qqf.clean_lib.boost;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.api.ApiHolder;

import cn.core.content.view.QfqVideoCardView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mmkv.MMKV;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import java.util.Random;

import org.json.JSONObject;

import app.ads.AdManager;
import app.module.core.config.AppConfigManager;

import sdk.base.common.AppFlags;
import app.abtest.AbTestManager;
import app.cache.manager.CacheManager;
import app.config.FeatureConfig;
import app.util.FileUtil;
import cleanlib.core.ui.click.ClickBinder;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.clean.cpu.CpuActivity;
import vip.qqf.clean_lib.clean.ram.DeepMemoryCleanupActivity;
import vip.qqf.clean_lib.clean.success.CleanSuccessAdvertDialog;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.clean_lib.uninstall.SoftwareUninstallActivity;
import vip.qqf.common.utils.QfqDensityUtil;
import vip.qqf.common.utils.QfqFunctionUtil;

public class BoostActivity extends BaseActivity {
    /**
     * Stays false until the loading block's slide-out ends; onBackPressed and onKeyDown swallow
     * back presses while it is false.
     */
    private boolean canBack;
    private Animation loadingTranslateOutAnimation;
    private LottieAnimationView loadingAnimView, handAnimView;
    /**
     * Freed memory taken from the "freeMen" intent extra; used only in free mode, as the displayed
     * size and the count-up target.
     */
    private int freeMen;
    /**
     * Improvement figure shown outside free mode and used as the count-up target.
     */
    private int percent;
    private TranslateAnimation contentTranslateAnim;
    /**
     * Created only when the loading animation ends, so it stays null if the screen is closed
     * before then.
     */
    private ValueAnimator valueAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_boost_v2;
    }

    @Override
    public void init() {
        // Counts screen opens; decodeInt yields 0 for a missing key, so the first open stores 1.
        MMKV.defaultMMKV().encode("scan_ram_result_open_time", MMKV.defaultMMKV().decodeInt("scan_ram_result_open_time") + 1);
        if (AppFlags.freeMode) {
            //设置可释放内存数
            freeMen = getIntent() != null ? getIntent().getIntExtra("freeMen", 0) : 0;
            String memory = FileUtil.formatSizeMb(freeMen);
            // split[1] is read only when freeMen > 0, taking the unit after the space in the
            // formatted size.
            String[] split = memory.split(" ");
            setTextView(R.id.tv_unit, freeMen > 0 ? split[1] : "");
            // Spaces are removed so the size sits inline in the sentence.
            setTextView(R.id.tv_value, freeMen > 0 ? String.format("已释放%s内存", memory.replace(" ", "")) : "手机已到达最佳状态");
        } else {
            //设置提升数
            percent = new Random().nextInt(100 - CacheManager.getInstance().getMemoryPercent());

            percent = 10 + percent;
            // %% writes a literal percent sign after the number.
            setTextView(R.id.tv_value, String.format("已提升%d%%", percent));
            setTextView(R.id.tv_unit, "%");
        }

        // Card setup runs on its own config callback, independent of the animation chain below.
        initCardView();

        // The A/B flag picks the video card; otherwise the native-support callback decides which
        // feed ad view to fill.
        if (AbTestManager.getInstance().isBigCardVideo()){
            QfqVideoCardView videoCardView = findViewById(R.id.qfq_video_card);
            videoCardView.setVisibility(View.VISIBLE);
            videoCardView.play();
        } else {
            //广告
            FeatureConfig.getInstance().requestNativeSupport((needMobNativeFeed) -> {
                showFeedAd(needMobNativeFeed);
            });
        }

        loadingAnimView = findViewById(R.id.anim_loading);
        loadingAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            // A negative animated value, which only arises from a negative target, switches to the
            // "best state" text at 15sp instead of a number.
            private void onPercentUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (value < 0) {
                    setTextView(R.id.tv_percent, "手机已到达最佳状态").setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    setTextView(R.id.tv_percent, String.valueOf(value));
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Fades the percent block in over 500 ms while the counter starts.
                AlphaAnimation alphaUpAnimation = new AlphaAnimation(0, 1);
                alphaUpAnimation.setDuration(500);

                View viewLoadingPercent = findViewById(R.id.ll_loading_percent);
                viewLoadingPercent.setVisibility(View.VISIBLE);
                viewLoadingPercent.startAnimation(alphaUpAnimation);

                // Counts from 0 to the target over one second; e.g. percent 35 shows 0 through 35
                // on tv_percent.
                valueAnimator = ValueAnimator.ofInt(0, AppFlags.freeMode ? freeMen : percent);
                valueAnimator.setDuration(1000);
                valueAnimator.addUpdateListener((animation) -> {
                    onPercentUpdate(animation);
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The same resource is loaded twice so each view gets its own instance;
                        // both are delayed 400 ms so the percent block and the loading view leave
                        // together.
                        Animation animationAlphaDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scan_ram_finish_translate_out);
                        animationAlphaDown.setStartOffset(400);
                        loadingTranslateOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scan_ram_finish_translate_out);
                        loadingTranslateOutAnimation.setStartOffset(400);
                        loadingTranslateOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            // When the flag is false nothing more is shown; otherwise the native
                            // ad is requested and the success dialog follows 500 ms later on
                            // mHandler.
                            private void requestSuccessAd(boolean needMobNativeFeed) {
                                if (needMobNativeFeed) {
                                    AdManager.showNativeFeedAd(weakReference.get(), "cleaner_ram_donepopup_nativefeed");
                                    mHandler.postDelayed(() -> showSuccessDialog(), 500);
                                }
                            }

                            private void showSuccessDialog() {
                                CleanSuccessAdvertDialog.open(weakReference.get(), "优化完成", "cleaner_ram_donepopup_nativefeed");
                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Only now does back become possible, once loading is hidden and
                                // the content is shifted up 50dp.
                                findViewById(R.id.ll_loading).setVisibility(View.GONE);
                                canBack = true;
                                View viewContentLayout = findViewById(R.id.content_layout);
                                viewContentLayout.animate().translationY(-QfqDensityUtil.dip2px(getApplicationContext(), 50));

                                // The success ad and dialog are requested only after the slide-out
                                // has finished.
                                FeatureConfig.getInstance().respondTrue((needMobNativeFeed) -> {
                                    requestSuccessAd(needMobNativeFeed);
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        loadingAnimView.startAnimation(loadingTranslateOutAnimation);
                        viewLoadingPercent.startAnimation(animationAlphaDown);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Shows the card's native ad on the given spot only when the callback reports it enabled.
     */
    private void onCardAdLoaded(String scanRamFinishCard, boolean hasAdEnable) {
        if (hasAdEnable) {
            AdManager.showNativeFeedAd(weakReference.get(), scanRamFinishCard);
        }
    }

    /**
     * Increments the card click counter, then routes by key: "softwareuninstall" and "cpu" open
     * their screens, and any other key opens deep memory cleanup, each tagged with the "完成页"
     * source; the result screen then finishes.
     */
    private void onCardClicked(String scanRamFinishCard) {
        MMKV.defaultMMKV().encode("scan_ram_result_card_clicked_time", MMKV.defaultMMKV().decodeInt("scan_ram_result_card_clicked_time") + 1);
        switch (scanRamFinishCard) {
            case "softwareuninstall": {
                startActivity(new Intent(BoostActivity.this, SoftwareUninstallActivity.class).putExtra("open_type", "完成页"));
                break;
            }
            case "cpu": {
                startActivity(new Intent(BoostActivity.this, CpuActivity.class).putExtra("open_type", "完成页"));
                break;
            }
            default: {
                startActivity(new Intent(BoostActivity.this, DeepMemoryCleanupActivity.class).putExtra("open_type", "完成页"));
                break;
            }
        }
        finish();
    }

    /**
     * Without an enabled request client the config is never fetched and the card stays hidden.
     */
    private void initCardView() {
        if (ApiHolder.getRequestClient().isEnabled()) {
            AppConfigManager.getInstance().fetchConfig(config -> {
                bindFinishCard(config);
            });
        }
    }

    private void bindFinishCard(JSONObject config) {
        // optString returns an empty string for a missing key, so any non-null config shows a
        // card; only a null config leaves this null and skips the card.
        String scanRamFinishCard = null;
        if (config != null) {
            scanRamFinishCard = config.optString("scan_ram_finish_card");
        }
        if (scanRamFinishCard != null) {

            int iconResId;
            int btnBg;
            String text;
            String spot;
            SpannableStringBuilder desc;
            // Only "cpu" gets the cooling style; every other value, including empty, gets the
            // uninstall style and spot.
            if ("cpu".equals(scanRamFinishCard)) {
                btnBg = R.drawable.btn_goto_cpu_v2;
                iconResId = R.mipmap.ic_scan_ram_finish_card_cpu;
                text = "一键降温";
                spot = "cleaner_temp_during_nativefeed";
                desc = new SpannableStringBuilder("检测到手机")
                        .append("温度过高", new ForegroundColorSpan(Color.parseColor("#F65A54")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append("\n给手机降降温吧", new AbsoluteSizeSpan(15, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                btnBg = R.drawable.btn_scan_ram_finish_card_goto_uninstall_v2;
                iconResId = R.mipmap.ic_scan_ram_finish_card_uninstall;
                text = "立即删除";
                spot = "cleaner_deep_during_nativefeed";
                desc = new SpannableStringBuilder("")
                        .append("深度清理\n", new ForegroundColorSpan(Color.parseColor("#FF3830")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        .append("删除应用释放存储空间", new AbsoluteSizeSpan(15, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds, unlike the intrinsic-size variant.
            Drawable drawable = getResources().getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView tvCoolDownDesc = findViewById(R.id.tv_cooldown_desc);
            tvCoolDownDesc.setText(desc);
            tvCoolDownDesc.setCompoundDrawables(drawable, null, null, null);

            handAnimView = findViewById(R.id.anim_hand);
            handAnimView.playAnimation();
            // Copies into effectively final locals so the lambdas can capture them.
            String finalScanRamFinishCard = scanRamFinishCard;
            setTextView(R.id.iv_cooldown, text).setBackgroundResource(btnBg);
            LinearLayout llCooldown = findViewById(R.id.ll_battery_cooldown);
            QfqFunctionUtil.setClickEvent(llCooldown, () -> {
                onCardClicked(finalScanRamFinishCard);
            });
            // Taps on the hand animation are forwarded to the card so both trigger the same
            // navigation.
            handAnimView.setOnClickListener(v -> llCooldown.performClick());
            llCooldown.setVisibility(View.VISIBLE);

            String finalSpot = spot;
            FeatureConfig.getInstance().respondTrue((needMobNativeFeed) -> {
                onCardAdLoaded(finalSpot, needMobNativeFeed);
            });
            // The WeChat clean button is bound only when the card is shown.
            ClickBinder.bind(findViewById(R.id.iv_cleaner_wechat), () -> onWechatCleanClick());
        }

    }

    @Override
    public int getStatusColor() {
        return 0;
    }

    @Override
    public String getPageTitle() {
        return "内存优化";
    }

    @Override
    public View getFixContentTopView() {
        return findViewById(R.id.toolbarRoot);
    }

    /**
     * True refreshes the native feed view if the layout has one; false reveals and loads the other
     * feed view.
     */
    private void showFeedAd(boolean needMobNativeFeed) {
        if (needMobNativeFeed) {
            QfqNativeFeedAdView qfqNativeFeedView = findViewById(R.id.qfq_native_feed);
            if (qfqNativeFeedView != null) {
                qfqNativeFeedView.refresh();
            }
        } else {
            QfqFeedAdView qfqFeedView = findViewById(R.id.qfq_feed);
            qfqFeedView.setVisibility(View.VISIBLE);
            qfqFeedView.loadAd();
        }
    }

    /**
     * Each check guards an object that may not exist yet: handAnimView is set only when the card
     * is bound, and the two animators only after the loading animation ends.
     */
    public void cancelAnimation() {
        if (handAnimView != null) {
            handAnimView.cancelAnimation();
        }
        if (loadingAnimView != null) {
            loadingAnimView.cancelAnimation();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (loadingTranslateOutAnimation != null) {
            loadingTranslateOutAnimation.cancel();
        }
        if (contentTranslateAnim != null) {
            contentTranslateAnim.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored entirely until the slide-out has finished.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Animators are stopped before teardown so their listeners do not touch views of a
        // destroyed activity.
        cancelAnimation();
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling never runs while blocked.
        if (KeyEvent.KEYCODE_BACK == keyCode && !canBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onWechatCleanClick() {
        // Opens WeChat cleanup tagged with the "完成页" source and closes this screen.
        CleanWechatActivity.open(this, 0, 0, "完成页");
        finish();
    }
}
