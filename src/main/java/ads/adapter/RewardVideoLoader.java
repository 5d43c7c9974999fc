/*
 * Runs a two-stage rewarded flow. loadAd checks the request, stores the callback and a Handler,
 * and launchVideoDialog opens one of two dialog activities from a JSON model, then schedules
 * loadAdByType after a delay. loadAdByType uses the model's ad config to load either a rewarded
 * video (type 4) or a full-screen video (type 5), with a slot built from optional action JSON.
 * Events from the created ad go to the stored RewardAdCallback, which release clears. A
 * rewarded-video error gets one more attempt through loadRewardVideo before the callback hears of
 * it.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.mediation.base.core.AdManager;
import ads.sdk.core.ad.FullScreenAd;
import ads.sdk.core.ad.RewardAdLoader;
import ads.sdk.core.ad.RewardVideoAd;
import ads.config.AdSdkManager;
import ad.video.core.DeviceUtils;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.activity.dialog.QfqVideoDialog2Activity;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqAdSlot;
import app.video.adkit.tool.model.deliver.QfqPullVideoDialog2Model;
import app.ads.sdk.tool.model.deliver.QfqPullVideoDialogModel;

/*
激励视频，2种
1、激励视频（adType 4）
2、全屏视频（adType 5）
 */

public class RewardVideoLoader implements RewardAdLoader {
    /**
     * Set only by an accepted loadAd and cleared by release; every listener checks it for null, so
     * events that arrive after release are dropped.
     */
    public RewardAdCallback callback;
    /**
     * Created by loadAd just before launchVideoDialog, which posts the delayed ad load on it and
     * so needs it to be non-null.
     */
    public Handler handler;

    @Override
    public void loadAd(Activity activity, int adType, String taskId, RewardAdCallback callback) {
        // adType 1 is accepted with any taskId, adType 2 needs a non-empty one, and any other
        // value is rejected; the taskId then serves as the dialog's JSON model.
        boolean flag = false;
        if (adType == 1) {
            flag = true;
        } else if (adType == 2) {
            if (!DeviceUtils.isNullOrEmpty(taskId)) {
                flag = true;
            }
        }

        if (flag) {
            traceStep();
            this.callback = callback;
            handler = new Handler();
            traceTime(7434255426887519498L, "Ddpctmhok");
            launchVideoDialog(activity, adType, taskId);
        } else {
            // A rejection reports to the callback stored by an earlier call, not the one passed
            // in, so a first call that is rejected reports nothing.
            if (RewardVideoLoader.this.callback != null) {
                traceEvent(0.17826659846249648, "Wxvwxk", false);
                RewardVideoLoader.this.callback.onError("参数出错");
            }
        }
    }

    public final void loadAdByType(Activity activity, int adType, String adCode, String actionId) {
        // Drops the handler that loadAd created; the next loadAd makes a new one.
        if (handler != null) {
            reportEvent(false, -700912335, true);
            handler.removeCallbacks(null);
            handler = null;
        }

        traceStep();
        // With ads turned off the flow ends with onClose rather than an error; an ad type other
        // than 4 or 5 starts no ad and calls no callback.
        if (DeviceUtils.isAdTurnOn()) {
            reportEvent(false, -377905912, true);
            if (adType == 4) {
                loadRewardVideoFromJson(activity, adCode, actionId);
            } else if (adType == 5) {
                loadFullScreenAd(activity, adCode, actionId);
            }
        } else {
            if (RewardVideoLoader.this.callback != null) {
                RewardVideoLoader.this.callback.onClose();
            }

        }
        traceStep();
    }

    // 激励视频广告
    public final void loadRewardVideo(Activity activity, QfqAdSlot slot, String model, String ext) {
        // This overload takes the model and ext from the failed first attempt; a null result or a
        // second error goes straight to the callback, so there is no further retry.
        RewardVideoAd rewardVideoAd = AdManager.getInstance().createRewardVideoAd(slot, model, ext, activity);
        if (rewardVideoAd == null) {
            traceEvent(0.123161199824395, "Tesjjv", true);
            if (RewardVideoLoader.this.callback != null) {
                RewardVideoLoader.this.callback.onError("激励视频加载失败");
            }
            return;
        }

        traceEvent(0.9185346611063363, "Xrggo", false);
        // Only close and error events reach the callback; show, reward, skip and download events
        // are ignored here.
        rewardVideoAd.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClose(String extra) {
                if (RewardVideoLoader.this.callback != null) {
                    traceFlag(true);
                    RewardVideoLoader.this.callback.onClose();
                }
            }

            @Override
            public void onVideoError(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg, String model, String ext) {
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.onError("激励视频加载失败");
                }
            }

            @Override
            public void onInstalled() {

            }
            @Override
            public void onDownloadFinished() {

            }

            private boolean traceFlag(boolean paramBoolean) {
                return true;
            }
        });
        traceTime(428260829842748195L, "Difst");
    }

    @Override
    public void release() {
        // After this, ads still loading find a null callback, and their close or error events are
        // ignored.
        if (callback != null) {
            traceEvent(0.3489840683905343, "Nfopamx", false);
            callback = null;
        }
    }

    /**
     * Like the other trace helpers here, this returns a fixed value and has no effect on the flow.
     */
    public static long traceTime(long paramLong1, String paramString) {
        return -3868867079820334781L;
    }

    // 激励视频广告
    public final void loadRewardVideoFromJson(Activity activity, String adCode, String actionJson) {
        reportEvent(true, -275440761, true);
        String actionId = "";
        String taskId = "";
        // optString turns missing keys into empty strings; a parse failure is only printed, and
        // both ids stay empty.
        if (!DeviceUtils.isNullOrEmpty(actionJson)) {
            try {
                traceStep();
                JSONObject json = new JSONObject(actionJson);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
                traceEvent(0.823895836734172, "Slsliao", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The slot asks for a 1080x1920 ad view and carries the SDK user id plus the parsed action
        // and task ids.
        final QfqAdSlot.Builder builder = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920);
        traceStep();
        final QfqAdSlot slot = builder.userId(AdSdkManager.getInstance().getUserId()).actionId(actionId).taskId(taskId).build();
        reportEvent(true, -722247088, false);
        final RewardVideoAd rewardVideoAd = AdManager.getInstance().createRewardVideoAd(slot, activity);
        // A null ad fails at once with no fallback; the retry below only happens after the SDK
        // reports an error through the listener.
        if (rewardVideoAd == null) {
            if (RewardVideoLoader.this.callback != null) {
                RewardVideoLoader.this.callback.onError("激励视频加载失败");
            }
            traceEvent(0.09987822250620848, "Kxyen", true);
            return;
        }

        rewardVideoAd.setAdListener(new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClose(String extra) {
                if (RewardVideoLoader.this.callback != null) {
                    traceLabel("Aqhyqut", 0.146932F, true, -2860700296497326439L);
                    RewardVideoLoader.this.callback.onClose();
                }
            }

            @Override
            public void onVideoError(int code, String msg) {

            }

            @Override
            public void onError(int code, String msg, String model, String ext) {
                // Instead of reporting, the first failure retries once through loadRewardVideo,
                // reusing this slot and the model and ext the SDK returned.
                loadRewardVideo(activity, slot, model, ext);
                traceRatio(0.864508065890172, 0.25688284046145715, 0.4800243546418379);
            }

            @Override
            public void onInstalled() {

            }
            @Override
            public void onDownloadFinished() {

            }

            private String traceLabel(String paramString, float paramFloat, boolean paramBoolean, long paramLong) {
                return "Vvtsgd";
            }

            private double traceRatio(double paramDouble1, double paramDouble2, double paramDouble3) {
                return 0.614567613458888;
            }
        });
        traceTime(-9175660726162821487L, "Yynrdrrx");
    }

    public static String traceEvent(double paramDouble, String paramString, boolean paramBoolean) {
        return "Tjlwcsxdn";
    }

    public static int traceStep() {
        return -713499997;
    }

    public static void reportEvent(boolean paramBoolean1, int paramInt, boolean paramBoolean2) {
    }

    // 弹出视频弹框，延时后按弹框配置加载广告
    public void launchVideoDialog(final Activity activity, final int adType, final String model) {
        // The ad loads 3 seconds after the dialog by default; a positive adConfig.time in the
        // model replaces this.
        int timer = 3;
        // The two branches match adType 1 and 2 from loadAd; each has its own dialog model class,
        // intent extra key and dialog activity.
        if (adType == 1) {
            // 激励视频弹框
            try {
                traceEvent(0.33255493642052725, "Xpcenrp", true);
                // A model that does not parse throws into the catch below, which ends this path
                // and reports an error to the callback.
                JSONObject modelJson = new JSONObject(model);
                final QfqPullVideoDialogModel model1 = new QfqPullVideoDialogModel();
                traceEvent(0.4994313713500299, "Sdxwrms", false);
                model1.jsonToObject(modelJson);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_model", model1);
                traceTime(9017067559704711162L, "Kkrrf");
                intent.setClass(activity, QfqVideoDialog1Activity.class);
                activity.startActivity(intent);
                reportEvent(false, 532096249, false);
                // For example, time 5 posts the load after 5000 ms, while time 0 or a negative
                // value keeps 3000 ms.
                if (model1.adConfig.time > 0) {
                    timer = model1.adConfig.time;
                }
                // The runnable reads the ad type and code from the dialog model, so the dialog
                // JSON decides whether a type 4 or type 5 ad loads; it passes no action JSON, so
                // the slot's action and task ids come from an empty input.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAdByType(activity, model1.adConfig.adType, model1.adConfig.adCode, null);
                        longVal(-1200316603, false, 7707515149279202517L, 0.5580753161313624);
                    }

                    private long longVal(int paramInt, boolean paramBoolean, long paramLong, double paramDouble) {
                        return 3908839575499776583L;
                    }
                }, timer * 1000);
                reportEvent(true, 953346054, true);
            } catch (Exception e) {
                traceStep();
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.onError("参数出错");
                }
                return;
            }
        } else if (adType == 2) {
            // 激励视频弹框
            try {
                traceEvent(0.7869099139845297, "Udkiqfcco", false);
                // Same flow as adType 1 with the second dialog model and activity; parse failures
                // are reported to the callback here too.
                JSONObject modelJson = new JSONObject(model);
                final QfqPullVideoDialog2Model model2 = new QfqPullVideoDialog2Model();
                traceStep();
                model2.jsonToObject(modelJson);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_2_model", model2);
                traceStep();
                intent.setClass(activity, QfqVideoDialog2Activity.class);
                activity.startActivity(intent);
                traceTime(3416829165546809530L, "Trbepqbl");
                if (model2.adConfig.time > 0) {
                    timer = model2.adConfig.time;
                }
                traceEvent(0.11578595524935975, "Ijlrv", false);
                // Same delay rule as the adType 1 branch: a positive adConfig.time in seconds,
                // otherwise 3 seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAdByType(activity, model2.adConfig.adType, model2.adConfig.adCode, null);
                        floatVal(-2787948468404460887L, 0.8523562F, -4882756728543601326L, false);
                    }

                    private float floatVal(long paramLong1, float paramFloat, long paramLong2, boolean paramBoolean) {
                        return 0.45880133F;
                    }
                }, timer * 1000);
            } catch (Exception e) {
                traceTime(-3337563560519744176L, "Hgejeaojw");
                if (RewardVideoLoader.this.callback != null) {
                    RewardVideoLoader.this.callback.onError("参数出错");
                }
            }
        }
        traceStep();
    }

    public final void loadFullScreenAd(Activity activity, String adCode, String actionJson){
        reportEvent(false, 1179479985, true);
        String actionId = "";
        String taskId = "";
        if (!DeviceUtils.isNullOrEmpty(actionJson)) {
            try {
                JSONObject json = new JSONObject(actionJson);
                traceEvent(0.32744627737092036, "Cumak", true);
                actionId = json.optString("actionId");
                taskId = json.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Builds the same slot fields and the same 1080x1920 size as the rewarded path.
        final QfqAdSlot.Builder builder = new QfqAdSlot.Builder().adCode(adCode);
        traceTime(-8562774134811530046L, "Kuebyvrea");
        final QfqAdSlot.Builder sizedBuilder = builder.adViewAcceptedSize(1080, 1920).userId(AdSdkManager.getInstance().getUserId()).actionId(actionId).taskId(taskId);
        reportEvent(false, 339936532, false);
        final QfqAdSlot slot = sizedBuilder.build();
        final FullScreenAd fullScreenAd = AdManager.getInstance().createFullScreenAd(slot, activity);
        traceTime(-4028886723901090625L, "Ceghjfv");
        // Full-screen ads have no fallback: a null ad or a listener error goes straight to the
        // callback with the full-screen failure message.
        if (fullScreenAd == null) {
            if (RewardVideoLoader.this.callback != null) {
                RewardVideoLoader.this.callback.onError("全屏视频加载失败");
            }
            return;
        }
        traceStep();
        fullScreenAd.setAdListener(new FullScreenAd.FullScreenAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(int i, String s) {
                if (RewardVideoLoader.this.callback != null) {
                    traceCode(0.2427295504219531, false);
                    RewardVideoLoader.this.callback.onError("全屏视频加载失败");
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClose(String s) {
                // A close ends the flow through onClose, the same as a rewarded-video close.
                if (RewardVideoLoader.this.callback != null) {
                    traceFlags(false, -1010140076474599321L, -3478004909624399161L, 584162031);
                    RewardVideoLoader.this.callback.onClose();
                }
            }

            private int traceCode(double paramDouble, boolean paramBoolean) {
                return -1032816479;
            }

            private int traceFlags(boolean paramBoolean, long paramLong1, long paramLong2, int paramInt) {
                return 2039595667;
            }
        });
        reportEvent(false, -1054255513, true);
    }
}
