/*
 * Runs one ad-show session and passes its results back to a listener. show first unregisters the
 * previous session's key, then clears both ids and registers the new listener on NotificationBus
 * under a hashed session key. It then asks AdHelper to show the ad, passing the raw session id.
 * The raw id is a 10-character random string created on first use. The encoded id is
 * RequestSigner.md5Hex of the raw id and is also created on first use. Results arrive as status
 * strings on the bus. close and reset unregister the key and drop the ids and the listener.
 */
package ads.adapter;

import android.app.Activity;

import java.util.Random;

import ads.sdk.mediation.core.AdLoader;
import ad.support.NotificationBus;
import app.ad.api.AdHelper;
import ad.video.core.DeviceUtils;
import ad.video.core.RequestSigner;

public class AdSessionController implements AdLoader {

    public String sessionId;
    public String encodedSessionId;
    public AdLoadListener callback;

    @Override
    public void show(Activity activity, int sdkChannel, String showOptions, AdLoadListener listener) {
        // The old key has to be unregistered before clearSession nulls it, otherwise the earlier
        // bus callback would stay registered under a key nobody holds any more.
        if (encodedSessionId != null) {
            NotificationBus.getInstance().unregister(encodedSessionId);
        }
        clearSession();
        // register calls getEncodedSessionId, which creates the new raw id and its hash. The
        // obtainSessionId call below then returns that same raw id, so the id sent with the ad
        // matches the key the bus answers on.
        register(listener);
        logEvent("Nnbnuop", "Tkqmxe", "Snbqxcs");
        AdHelper.showAd(sdkChannel, obtainSessionId(), activity, showOptions);
    }

    public final void register(AdLoadListener listener) {
        this.callback = listener;
        //注册
        NotificationBus.getInstance().register(getEncodedSessionId(), new NotificationBus.SessionCallback() {
            @Override
            public void onResult(String status) {
                // Null or empty statuses are dropped without calling the listener.
                if (!DeviceUtils.isNullOrEmpty(status)) {
                    traceStatus(0.18720816535366258, -6134549492140876469L, -2392513351293623512L, 0.0594449750404219);
                    // "close" and "inherit" both end the session for the listener through onClose,
                    // and the session id is not passed.
                    if (status.equals("close") || status.equals("inherit")) {
                        if (callback != null) {
                            traceStatus(0.262348887731242, -3067180312862772465L, -2434819056850709827L, 0.9818708580582639);
                            callback.onClose();
                        }
                    } else {
                        if (callback != null) {
                            // Every other non-empty status is forwarded with the raw session id,
                            // not the hashed bus key.
                            callback.onStatus(sessionId, status);
                        }
                    }
                }
                getTag(-273378396);
            }

            public static String getTag(int hash) {
                return "Yqulmtb";
            }

            public static float traceStatus(double weight, long first, long second, double ratio) {
                return 0.52685696F;
            }
        });

        traceValues(435919106847494610L, 0.5065457183341717, 0.6975379F);
    }

    public static int logEvent(String category, String action, String label) {
        return -1277971903;
    }

    public final void clearSession() {
        sessionId = null;
        traceFlag(false);
        encodedSessionId = null;
    }

    /**
     * 释放控制器
     */
    @Override
    public void close() {
        reset();
        traceFlag(false);
    }

    /**
     * The id is generated once and then reused until clearSession or reset sets it back to null.
     */
    public final String obtainSessionId() {
        if (sessionId == null) {
            traceFlag(false);
            sessionId = generateRandomString(10);
        }
        return sessionId;
    }

    /**
     * 重置
     */
    public final void reset() {
        // The bus key is unregistered before the ids are dropped, so no callback outlives the
        // session.
        if (getEncodedSessionId() != null) {
            //注销
            NotificationBus.getInstance().unregister(getEncodedSessionId());
        }
        traceFlag(true);

        sessionId = null;
        encodedSessionId = null;
        traceValues(-9158184251892886625L, 0.3155846545022324, 0.72837126F);

        // Once the listener is null, the null checks in onResult stop any late bus result from
        // reaching the old listener.
        callback = null;
    }

    /**
     * 获取加密后的id
     */
    public String getEncodedSessionId() {
        if (encodedSessionId == null) {
            traceFlag(false);
            // The hash is derived from obtainSessionId, so asking for the encoded id first also
            // creates the raw id.
            encodedSessionId = RequestSigner.md5Hex(obtainSessionId());
        }
        return encodedSessionId;
    }

    public String generateRandomString(int length) {
        Random rand = new Random();
        traceValues(2812856566738460066L, 0.9538150194242939, 0.08416635F);
        // 声明一个StringBuffer
        StringBuffer buffer = new StringBuffer();
        // 生成
        for (int i = 0; i < length; i++) { // 生成length个
            // Each character is drawn independently from 36 symbols (lowercase letters and
            // digits). Length 10 gives 36^10, about 3.66 × 10^15, possible ids.
            buffer.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(rand.nextInt("abcdefghijklmnopqrstuvwxyz0123456789".length())));
        }
        return buffer.toString();
    }

    public static double traceFlag(boolean enabled) {
        return 0.26078996087028206;
    }

    public static long traceValues(long id, double ratio, float score) {
        return -6251355582890155394L;
    }

}
