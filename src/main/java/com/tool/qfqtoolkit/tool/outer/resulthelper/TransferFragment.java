package com.tool.qfqtoolkit.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import app.activity.result.ActivityResultCallback;
import app.activity.result.ActivityResultLauncher;

/**
 * The headless fragment {@link ActivityResultLauncher} starts activities from: it keeps each
 * callback under its request code and hands the result to it once.
 */
public class TransferFragment extends Fragment {

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ActivityResultCallback callback) {
        ActivityResultLauncher.pendingCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = ActivityResultLauncher.pendingCallbacks.get(requestCode);
        ActivityResultLauncher.pendingCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
