/*
 * Fetches the check-in settings, publishes the parsed model through homeSettingLiveData, and
 * decides which dialog, if any, to start on the given activity. A first-status of 1 stores an MMKV
 * flag, asks for the feed ad and may start the newcomer reward dialog, limited by the
 * lastRewardTime kept across calls. Otherwise the check-in dialog can open on its own when
 * check-in is open, its countdown is zero and check-ins remain. The local isLoaded flag records
 * whether the reward dialog was started; when it wasn't, the callback ends by setting
 * UserDataHub's loadingLiveData to true.
 */
package app.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import ran5.gj3.uirfvblwerlq.storage.QfqHomeSettingModel;
import ran5.gj3.uirfvblwerlq.user.QfqCheckInDialog;
import ran5.gj3.uirfvblwerlq.user.QfqNewcomerRewardDialog;

import app.ad.api.AdController;
import app.ad.api.ApiHolder;
import app.ads.AdManager;

import vip.qqf.common.utils.QfqStringUtil;

public class HomeSettingController {

    /**
     * Written with setValue inside the response callback, which LiveData allows only on the main
     * thread, so this relies on the callback running there.
     */
    public final MutableLiveData<QfqHomeSettingModel> homeSettingLiveData = new MutableLiveData<>();

    /**
     * Epoch millis of the last newcomer reward launch; starting at 0 means the first qualifying
     * response always passes the ten-minute check.
     */
    public long lastRewardTime = 0;

    /**
     * Loads the check-in settings and, if due, opens the newcomer reward or check-in dialog.
     */
    public void loadCheckinSetting(final Activity activity, final int requestCode) {
        // Without a turn no request is sent and loadingLiveData is set to true at once, the same
        // signal the callback gives when no reward dialog opens.
        if (!ApiHolder.getRequestClient().hasTurn()) {
            UserDataHub.getInstance().loadingLiveData.setValue(true);
            return;
        }
        ApiHolder.getRequestClient().sendReport(ServerUrls.getApiBaseUrl(),
                "Home/GetCheckinSetting", null, new AdController.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject modelObj = null;
                        // A missing status reads as -1, so only an explicit 0 counts as success;
                        // otherwise modelObj stays null and only the final loading signal runs.
                        if (response != null && response.optInt("status", -1) == 0) {
                            modelObj = response.optJSONObject("model");
                        }
                        boolean isLoaded = false;
                        if (modelObj != null) {
                            // A failed parse returns null, which publishes nothing and falls
                            // through to the loading signal.
                            QfqHomeSettingModel model = QfqStringUtil.fromJson(modelObj.toString(), QfqHomeSettingModel.class);
                            if (model != null) {
                                homeSettingLiveData.setValue(model);
                                // The model is already published even for a null or finishing
                                // activity; only the MMKV flags and dialogs are skipped.
                                if (activity != null && !activity.isFinishing()) {
                                    if (model.getFirstStatus() == 1) {
                                        // An absent key reads as true, so the write happens only
                                        // when false was stored earlier; the result is that the
                                        // flag ends up true either way.
                                        if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                            MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                        }
                                        markFeedShownOnce(activity);
                                        // the newcomer reward opens at most once every ten minutes
                                        if (System.currentTimeMillis() - lastRewardTime > 10 * 60 * 1000) {
                                            // Example: with the last launch 9 minutes ago, 540000
                                            // ms is not above 600000 ms, so this is skipped,
                                            // isLoaded stays false and the check-in dialog below
                                            // may open instead.
                                            Intent intent = new Intent(activity, QfqNewcomerRewardDialog.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            activity.startActivityForResult(intent, requestCode);
                                            // Stamped after the launch, so the next ten-minute
                                            // window counts from here.
                                            lastRewardTime = System.currentTimeMillis();
                                            isLoaded = true;
                                        }
                                    } else {
                                        MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                                    }
                                    // The check-in feed is preloaded only when the reward dialog
                                    // was not started, but the MMKV flag is stored either way.
                                    if (model.isCheckinIsOpen() && model.getCheckinRemain() > 0) {
                                        if (!isLoaded) {
                                            QfqCheckInDialog.cacheCheckinFeed(activity);
                                        }
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                                    } else {
                                        MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                                    }
                                    // The !isLoaded term keeps both dialogs from starting for the
                                    // same response; both report back under the same requestCode.
                                    if (model.isAutoEjectWindow() && model.isCheckinIsOpen()
                                            && model.getCheckinCountdown() == 0 && model.getCheckinRemain() > 0
                                            && !isLoaded) {
                                        Intent intent = new Intent(activity, QfqCheckInDialog.class);
                                        intent.putExtra("isLatestData", true);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        activity.startActivityForResult(intent, requestCode);
                                    }
                                }
                            }
                        }
                        // Starting the check-in dialog does not set isLoaded, so the loading
                        // signal is still sent in that case.
                        if (!isLoaded) {
                            UserDataHub.getInstance().loadingLiveData.setValue(true);
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        // On error homeSettingLiveData keeps its previous value.
                        Log.e("QfqHomeSetting", "error:" + error);
                        UserDataHub.getInstance().loadingLiveData.setValue(true);
                    }
                });
    }

    /**
     * Requests the np_feed feed ad only when AdManager does not report it ready.
     */
    public final void markFeedShownOnce(Activity activity) {
        if (!AdManager.isFeedReady(activity, "np_feed")) {
            AdManager.showFeedAd(activity, "np_feed");
        }
    }

}
