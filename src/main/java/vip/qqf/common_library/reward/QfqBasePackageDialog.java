/*
 * Base activity for a pop-up reward packet that scales its root in from the centre and leaves the
 * meaning of opening and closing to subclasses through onPacketOpen and onPacketClose. The close
 * button appears after two seconds, and back presses are ignored. Closing requests A/B test config
 * to decide on an interstitial ad and finishes the activity. Because finish calls onPacketClose,
 * any finish call runs that hook. Subclasses also get helpers to load a feed ad, a rewarded video
 * guarded against overlapping loads, and a floating packet ad showing a coin reward.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import qfq.app.core.ab.ABTestConfig;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;
import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.ad.api.AdHelper;

import base.core.common.abtest.AbTestLoader;
import app.user.UserDataHub;
import adsdk.core.base.ad.VideoResultListener;
import adsdk.core.base.ad.PopWindowCallback;
import adsdk.core.base.ad.VideoRewardListener;
import adsdk.core.base.ad.PopAdConfig;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {
    /**
     * Root of the packet layout, animated on open and cleared in finish.
     */
    private View root;
    /**
     * Runs when the open image is clicked.
     */
    public abstract void onPacketOpen();

    /**
     * Runs from finish, before the animation is cleared.
     */
    public abstract void onPacketClose();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdHelper.showRewardDialog(this, false, "#B3000000", true);

        setContentView(R.layout.view_qfq_float_packet_dialog);

        startOpenAnimation();

        ImageView ivOpen = findViewById(R.id.iv_open);
        QfqFunctionUtil.setClickEvent(ivOpen, this::onPacketOpen);

        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClick);

        //2秒后展示
        ivClose.postDelayed(() -> {
            ivClose.setVisibility(View.VISIBLE);
        }, 2000);
    }

    private ScaleAnimation scaleAnimation;

    private void startOpenAnimation() {
        root = findViewById(R.id.root);
        // 创建ScaleAnimation动画对象
        scaleAnimation = new ScaleAnimation(
                0.0f, 1.0f, // x轴起点和终点缩放倍数
                0.0f, 1.0f, // y轴起点和终点缩放倍数
                Animation.RELATIVE_TO_SELF, 0.5f, // 相对于自身的缩放中心，x轴
                Animation.RELATIVE_TO_SELF, 0.5f  // 相对于自身的缩放中心，y轴
        );
        // 设置动画持续时间
        scaleAnimation.setDuration(400);
        // 设置动画插值器（线性插值）
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // 开始动画
        root.startAnimation(scaleAnimation);
    }

    private void onCloseClick(View v) {
        onCloseButtonClick();
    }

    private void onCloseButtonClick() {
        // The config is loaded through a callback and finish runs without waiting, so the ad
        // decision may arrive after the activity has begun closing.
        AbTestLoader.loadConfig(abTestConfig -> {
            showInteractionAfterClose(abTestConfig);
        });
        finish();
    }

    /**
     * Shows the interstitial only when a config arrived and its after-close flag is set.
     */
    private void showInteractionAfterClose(ABTestConfig abTestConfig) {
        if (abTestConfig == null) {
            return;
        }
        if (!abTestConfig.isShowInteractionAfterDialogClose()) {
            return;
        }

        QfqAdLoaderUtil.showInteractionAd(this, "red_bag_newinteraction", null);
    }

    @Override
    public void finish() {
        // Runs on every finish, whether it comes from the close button or from a subclass.
        onPacketClose();

        if(root != null){
            root.clearAnimation();
        }
        if(scaleAnimation != null){
            scaleAnimation.cancel();
        }

        super.finish();
    }

    /**
     * Empty body so the back key cannot dismiss the packet.
     */
    @Override
    public void onBackPressed() {
    }

    //加载信息流广告
    public void loadFeed(String codeId) {
        QfqFeedAdView feedView = findViewById(R.id.feed_view);
        feedView.setAdCode(codeId);
    }

    //加载视频
    private boolean loadingVideo;
    public void loadVideo(String adCode, VideoResultListener videoResult) {
        // A second call while a load is pending is dropped and its listener never hears back; the
        // flag resets only in onResult.
        if (loadingVideo) {
            return;
        }
        loadingVideo = true;
        QfqAdLoaderUtil.loadVideoAd(this, adCode, new VideoRewardListener() {
            @Override
            public void onResult(boolean success, String codeId) {
                loadingVideo = false;
                if (videoResult != null) {
                    videoResult.onResult(success, codeId);
                }
            }

            @Override
            public void onComplete() {
                // Completion is forwarded only when the caller passed a VideoRewardListener rather
                // than a plain VideoResultListener.
                if (videoResult instanceof VideoRewardListener) {
                    ((VideoRewardListener) videoResult).onComplete();
                }
            }
        });
    }

    public void loadPopWindow(String idCode, int coin, PopWindowCallback popResult) {
        PopAdConfig adConfig = new PopAdConfig();

        adConfig.setAdCode(idCode);

        adConfig.setCloseTime(3);
        adConfig.setCloseData("inherit");
        adConfig.setVisible(true);


        adConfig.setRewardCount(coin);
        adConfig.setRewardUnit("金币");
        UserDataHub instance = UserDataHub.getInstance();
        QfqBaseDataModel withdrawData = instance.getWithdrawData();
        String desc = null;
        if (withdrawData != null && withdrawData.ext != null) {
            // Builds the exchange-rate text from withdraw data, e.g. coin 10000 and cash 1.0 give
            // "10000≈1.00元"; without data no description is set.
            desc = String.format(Locale.getDefault(), "%d≈%.2f元", withdrawData.ext.getCoin(), withdrawData.ext.getCash());
        }
        if (!TextUtils.isEmpty(desc)) {
            adConfig.setCoinDesc(desc);
        }

        QfqAdLoaderUtil.showFloatPacketAd(this, "float_packet", adConfig, popResult);
    }
}
