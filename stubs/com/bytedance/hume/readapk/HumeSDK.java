// Stand-in for HumeSDK, which reads a channel written into the APK: no APK here carries one, so it answers with none.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    /** The channel, or "" when the APK has none. */
    public static String getChannel(Context context) {
        return "";
    }
}
