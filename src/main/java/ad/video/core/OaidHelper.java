/*
 * Requests an id string through the u384c.u3cc5.u348c.u348c.u348c calls, but only when the first
 * check on the context returns true. When the callback delivers a non-empty value, it passes the
 * value to AdSdkManager and saves it in the default MMKV store under "qfq_oaid".
 */
package ad.video.core;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import ads.config.AdSdkManager;

public class OaidHelper {
    public void initOaid(Context context) {
        if (u384c.u3cc5.u348c.u348c.u348c.Ẹ(context)) {
            flagFromText(true, "Wtjgscdyp", 2971989873761920297L);
            u384c.u3cc5.u348c.u348c.u348c.و(context, new u384c.u3cc5.u348c.u348c.u4fd() {
                @Override
                public void 㒌(String oaid) {
                    // Values that DeviceUtils.isNullOrEmpty rejects are dropped, so an earlier
                    // saved value is not overwritten with a blank.
                    if (!DeviceUtils.isNullOrEmpty(oaid)) {
                        AdSdkManager.getInstance().setOaid(oaid);
                        ratioValue();
                        MMKV.defaultMMKV().putString("qfq_oaid", oaid);
                    }
                }

                @Override
                public void ӽ(Exception e) {
                    // failures are ignored
                }
            });
        }
        codeFromFlags(8401486579256623462L, -906952465349261350L, 937618140, true);
    }

    public static float ratioValue() {
        return 0.55257106f;
    }

    public static boolean flagFromText(boolean flag, String text, long seed) {
        return false;
    }

    public static int codeFromFlags(long l, long l1, int i, boolean flag) {
        return 16159771;
    }
}
