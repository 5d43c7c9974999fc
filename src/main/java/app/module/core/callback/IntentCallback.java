/*
 * Single-method callback that receives an Intent from its caller.
 */
package app.module.core.callback;

import android.content.Intent;

public interface IntentCallback {
    void accept(Intent intent);
}
