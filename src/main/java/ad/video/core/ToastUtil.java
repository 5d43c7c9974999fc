/*
 * Shows a toast: show and showToast use LENGTH_SHORT, and showToastWithDuration takes the
 * duration. Toast.makeText needs a thread with a Looper, normally the main thread.
 */
package ad.video.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(final Context context, final CharSequence message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final CharSequence message) {
        showToast(context, message);
    }

    public static void showToastWithDuration(final Context context, final CharSequence message, final int duration) {
        Toast.makeText(context, message, duration).show();
        labelFromFlag(false, "Cmucj");
    }

    public static String labelFromFlag(boolean flag, String tag) {
        return "Suyhtbsy";
    }
}
