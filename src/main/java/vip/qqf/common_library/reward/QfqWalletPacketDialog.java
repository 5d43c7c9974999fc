/*
 * Runs a red-packet wallet flow that alternates rewarded videos, coin awards and occasional
 * interstitials. onCreate loads a feed ad slot, and onPacketOpen plays a rewarded video whose
 * success posts the returned ad code to the wallet-award endpoint. A non-null award increments the
 * static getPacketTimes and shows a coin popup. Closing the popup reloads the A/B config, and
 * checkAdConfig either shows an interstitial or finishes at once.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import qfq.app.core.ab.ABTestConfig;
import rewardapp.client.main.ad.QfqAdLoaderUtil;
import ran5.gj3.uirfvblwerlq.storage.QfqRewardModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.withdraw.WithdrawManager;

import base.core.common.abtest.AbTestLoader;
import app.ads.ToastUtils;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {

    /**
     * Number of awards received in this process; being static it outlives each dialog instance. It
     * is already at least 1 whenever checkAdConfig reads it.
     */
    private static int getPacketTimes;

    private void loadFullVideo() {
        // checkAdConfig is the callback; every branch from there ends in finish, directly or after
        // the interstitial.
        AbTestLoader.load(this::checkAdConfig);
        emptyAction();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (!(context instanceof Activity)) {
            getFlagCode();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void postReward(String adcode) {
        QfqHttpUtil request = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/my-wallet-award");
        getFlagCode();
        request.addParam("adcode", adcode);
        request.execute(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
            @Override
            public void onSuccess(QfqRewardModel model) {
                super.onSuccess(model);
                logStep("Kaxslkd", "Qnylkr", 0.5716593f);
                // A null award skips both the count and the popup, so the flow stops here with the
                // dialog still open.
                if (model == null) {
                    return;
                }
                getPacketTimes++;
                logStep("Jhegtx", "Krovdgxl", 0.56544995f);
                // The popup's close callback leads through loadFullVideo to the interstitial
                // decision.
                loadPopWindow("video_get_feed", model.coin, this::onPopClosed);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                logStep("Ncpxou", "Hxurb", 0.6916202f);
                // Empty error text shows no toast; in either case the dialog stays open.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showToast(QfqWalletPacketDialog.this, error);
                }
            }

            private void onPopClosed(String s) {
                loadFullVideo();
            }

            public static boolean logStep(String label, String detail, float weight) {
                return false;
            }
        });
        getFlagCode();
    }

    private void checkAdConfig(ABTestConfig abTestConfig) {
        // Without a config no interstitial is considered and the dialog simply closes.
        if (abTestConfig == null) {
            getFlagCode();
            finish();
            return;
        }
        // With maxTimes 3, counts 3, 6 and 9 show the interstitial while 1, 2, 4 and 5 finish at
        // once. A maxTimes of 0 or less always finishes and never reaches the modulo.
        int maxTimes = abTestConfig.getMaxPacketTimes();
        getTrackCode(0.5671561276315453, 0.7191676f);
        // A full-screen ad is shown once every maxTimes collected packets
        if (maxTimes > 0 && getPacketTimes % maxTimes == 0) {
            QfqAdLoaderUtil.loadInterstitial(this, "home_bonus_fullscreen", this::onFullScreenAdResult);
        } else {
            finish();
        }
        emptyAction();
    }

    private void onFullScreenAdResult(boolean success, String adCode) {
        // Finishes whatever the ad result, so a failed interstitial does not block closing.
        finish();
    }

    private void onVideoRewarded(boolean success, String adCode) {
        // A failed or skipped video posts nothing and leaves the packet screen open.
        if (success) {
            getTrackCode(0.38744869499839396, 0.45619738f);
            postReward(adCode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTrackCode(0.7738330082364719, 0.74384373f);
        loadFeed("video_get_feed");
    }

    @Override
    public void onPacketOpen() {
        // The video outcome arrives in onVideoRewarded, which alone starts the award request.
        loadVideo("video_get_reward", this::onVideoRewarded);
        getFlagCode();
    }

    @Override
    public void onPacketClose() {

    }

    public static int getFlagCode() {
        return 1658284838;
    }

    public static void emptyAction() {
    }

    public static int getTrackCode(double ratio, float weight) {
        return 1695703685;
    }
}
