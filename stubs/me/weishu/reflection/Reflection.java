// Stand-in for free_reflection's Reflection: nothing is sealed on this JVM, so unsealing answers success.
package me.weishu.reflection;

import android.content.Context;

public class Reflection {
    /** 0 is success. */
    public static int unseal(Context context) {
        return 0;
    }
}
