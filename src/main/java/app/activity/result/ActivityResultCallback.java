package app.activity.result;

import android.content.Intent;

/**
 * Receives the result code and data of the activity ActivityResultLauncher started.
 */
public interface ActivityResultCallback {
    void onActivityResult(int resultCode, Intent data);
}
