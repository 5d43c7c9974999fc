/*
 * Uploads this device's identifiers once and then sends analytics events that were queued before
 * that. sendDeviceProperties is guarded by the shared flags uploading and uploaded, so at most one
 * request is in flight and none is sent after a success. The success callback sets uploaded and
 * flushes pendingEvents through track2, while an error only clears uploading so a later call can
 * retry. startUploadRetry polls on a background thread until the distinct ID exists and then calls
 * it.
 */
package ad.support;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.common.tool.outer.net.QfqVolleyError;
import ad.video.core.DeviceUtils;
import ads.config.AdSdkManager;
import app.ad.api.AnalyticsHelper;
import sdk.ad.lib.core.network.NetworkClient;
import ad.http.callback.HttpCallbacks;

/**
 * SensorsData 上报器：负责将设备信息一次性上报，并在上报成功后发送缓存的事件
 */
public class SensorsDataUploader {

    public static AtomicBoolean uploading = new AtomicBoolean(false);
    public static AtomicBoolean uploaded = new AtomicBoolean(false);
    public static AtomicBoolean getUploading() {
        return uploading;
    }

    /**
     * Same object as getUploaded; both return the shared flag, not a copy of its value.
     */
    public static AtomicBoolean getUploadedStatus() {
        return uploaded;
    }

    public static AtomicBoolean getUploaded() {
        return uploaded;
    }

    // 缓存未上报的事件
    public static List<PendingEvent> pendingEvents = new ArrayList<>();

    /**
     * 启动上报流程，若已上报则跳过
     */
    public static synchronized void sendDeviceProperties() {
        // Returns if a request is pending or has already succeeded; the class-level lock makes
        // this check and the set below one step against concurrent callers.
        if (uploaded.get() || uploading.get()) {
            return;
        }

        try {
            uploading.set(true);

            JSONObject properties = new JSONObject();
            properties.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());     // 临时用户ID
            properties.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));                   // MAC 地址
            properties.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));           // 安卓 ID
            // Sent as a string, e.g. SDK level 33 becomes "33".
            properties.put("osVersion", Build.VERSION.SDK_INT + "");                  // 系统版本号
            properties.put("oaid", AdSdkManager.getInstance().getOaid());

            NetworkClient.getInstance().request(null, "SaveSensorsProperties", properties,
                    new HttpCallbacks.SuccessListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // uploading is cleared before uploaded is set, then the queued events
                            // go out.
                            uploading.set(false);
                            uploaded.set(true);

                            // 上报成功后立即发送缓存中的事件
                            flushAfterUpload();
                        }
                    },
                    new HttpCallbacks.ErrorListener() {
                        @Override
                        public void onError(QfqVolleyError error) {
                            // Leaves uploaded false so sendDeviceProperties or startUploadRetry
                            // can try again.
                            uploading.set(false);
                        }
                    });


        } catch (JSONException e) { // 捕获JSON构建异常
            // A JSON build failure sends nothing and clears the flag, so a later call is not
            // blocked.
            uploading.set(false);
        }
    }

    /**
     * 异步等待 distinctId 就绪后上报，最多检查 3 次，每次间隔 4 秒
     */
    public static void startUploadRetry() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps first, so checks happen about 4, 8 and 12 seconds after start;
                // an interrupt is printed and the loop goes on, and if no ID appears by the third
                // check the thread ends without uploading.
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (uploaded.get()) {
                        return;
                    }

                    String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
                    if (!DeviceUtils.isNullOrEmpty(distinctId)) {
                        // This is a single attempt: if another request is already in flight the
                        // call returns at once and the thread still ends.
                        sendDeviceProperties();
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * 发送所有缓存的事件
     */
    public static synchronized void flushPendingEvents() {
        if (pendingEvents == null || pendingEvents.size() == 0) {
            return;
        }
        try {
            // If any track2 call throws, clear is skipped and the whole list stays, including
            // events already passed to track2.
            for (PendingEvent e : pendingEvents) {
                AnalyticsHelper.track2(PendingEvent.getEventName(e), PendingEvent.getEventProperties(e));
            }
            pendingEvents.clear();
        } catch (Exception e) {
            // 发送失败时忽略，缓存保留
        }
    }

    /**
     * Appends to the shared list; entries added after the upload succeeded stay there until
     * flushPendingEvents runs again.
     */
    public static void addPendingEvent(String n, JSONObject p) {
        pendingEvents.add(new PendingEvent(n, p));
    }

    public static void flushAfterUpload() {
        flushPendingEvents();
    }

    public static class PendingEvent {
        public String eventName;
        public JSONObject eventProperties;

        public PendingEvent(String name, JSONObject properties) {
            this.eventName = name;
            this.eventProperties = properties;
        }

        public static String getEventName(PendingEvent pendingEvent) {
            return pendingEvent.eventName;
        }

        public static JSONObject getEventProperties(PendingEvent pendingEvent) {
            return pendingEvent.eventProperties;
        }
    }

}
