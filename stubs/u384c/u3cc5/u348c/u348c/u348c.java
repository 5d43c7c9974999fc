// Stand-in for the renamed OAID library: this machine has no OAID provider, so it is not supported and a request fails.
package u384c.u3cc5.u348c.u348c;

import android.content.Context;

public class u348c {
    /** Whether the device offers an OAID. */
    public static boolean Ẹ(Context context) {
        return false;
    }

    /** Asks for the OAID; the answer comes through the callback. */
    public static void و(Context context, u4fd callback) {
        callback.ӽ(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
