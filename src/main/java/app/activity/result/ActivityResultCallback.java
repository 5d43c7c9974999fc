package app.activity.result;

import android.content.Intent;

/**
 * Receives the result together with the request code assigned by ActivityResultLauncher.
 */
public interface ActivityResultCallback {
    void onActivityResult(int requestCode, Intent data);
}
