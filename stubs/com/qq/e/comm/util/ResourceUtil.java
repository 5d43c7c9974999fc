// Stand-in for the GDT (Tencent) ad SDK's resource lookup.
package com.qq.e.comm.util;

import android.content.Context;

public class ResourceUtil {
    /** The id of the app's colour resource of that name, 0 if there is none. */
    public static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}
