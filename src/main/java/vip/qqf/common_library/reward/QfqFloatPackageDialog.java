/*
 * A red-packet screen built on QfqBasePackageDialog. open() stores a close callback in a static
 * field and starts the activity, and onCreate loads the feed. Opening the packet plays a reward
 * video. A successful view posts the ad code to the float red-packet award endpoint, and a
 * returned model shows a pop window with its coin amount. Dismissing that window marks the packet
 * as opened and finishes the screen. The static callback is reported to only from onPacketClose,
 * and it is dropped in finish() and onDestroy().
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.storage.QfqRewardModel;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.ads.ToastUtils;

/**
 * 红包界面
 */
public class QfqFloatPackageDialog extends QfqBasePackageDialog {

    /**
     * Static, so only one callback is held at a time; a second open() replaces the first before it
     * is used.
     */
    private static PacketCloseCallback sCallback;

    /**
     * @param context  Context
     * @param callback 红包关闭回调
     */
    public static void open(Context context, PacketCloseCallback callback) {
        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        sCallback = callback;
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void postReward(String adcode) {
        QfqHttpUtil util = QfqHttpUtil.createPost();
        util.setUrl(getBaseUrl());
        util.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        util.addParam("adcode", adcode);
        util.request(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
            @Override
            public void onError(String message) {
                super.onError(message);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.showToast(QfqFloatPackageDialog.this, message);
                }
                // Any request error closes the screen after the optional toast.
                finish();
            }

            @Override
            public void onSuccess(QfqRewardModel data) {
                super.onSuccess(data);
                // Null data returns without finishing, so the packet screen stays open.
                if (data == null) {
                    return;
                }
                loadPopWindow("home_envelope_feed", data.coin, code -> {
                    // This flag is set only here, after the reward pop window reports back.
                    openPacketSuccess = true;
                    finish();
                });
            }
        });
    }

    /**
     * @param isSuccess 广告是否成功播放
     * @param adcode    广告ID
     */
    private void handlePacketVideoResult(boolean isSuccess, String adcode) {
        if (isSuccess) {
            postReward(adcode);
        } else {
            // A failed or skipped video closes the screen without requesting a reward.
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (sCallback != null) {
            // Clearing here means onPacketClose after finish() finds no callback to notify.
            sCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFeed("home_envelope_feed");
    }

    private boolean openPacketSuccess;

    @Override
    public void onPacketOpen() {
        loadVideo("home_envelope_reward", this::handlePacketVideoResult);
    }

    @Override
    public void onPacketClose() {
        // The callback is reported to only while the activity is not finishing, with whatever
        // openPacketSuccess holds at that moment.
        if (sCallback != null && !isFinishing()) {
            sCallback.onPacketClosed(openPacketSuccess);
        }
    }

    @Override
    public void onDestroy() {
        if (sCallback != null) {
            sCallback = null;
        }
        super.onDestroy();
    }

    public interface PacketCloseCallback {
        void onPacketClosed(boolean openPacketSuccess);
    }

    private String getBaseUrl() {
        // The beta flag in the host config selects which backend host the award request goes to.
        return QfqManager.getInstance().getConfig().isBeta() ? "http://beta.backend.example/" : "https://backend.example/";
    }
}
