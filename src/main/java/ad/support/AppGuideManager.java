package ad.support;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Counts the app's guide sessions of the day ("GUIDE_TIME_COUNT", reset daily by AdStore).
 */
public class AppGuideManager {

    private static final AppGuideManager INSTANCE = new AppGuideManager();

    public static AppGuideManager getInstance() {
        return INSTANCE;
    }

    /** Called once the SDK has its config: one more guide session today. */
    public void scheduleGuide(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("GUIDE_TIME_COUNT", mmkv.decodeInt("GUIDE_TIME_COUNT", 0) + 1);
    }
}
