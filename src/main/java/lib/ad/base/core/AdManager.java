package lib.ad.base.core;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Prepares the ad layer in the app process: its key-value store must be open before any ad
 * counter or cached config is read.
 */
public class AdManager {
    public static void init(Application application) {
        MMKV.initialize(application);
    }
}
