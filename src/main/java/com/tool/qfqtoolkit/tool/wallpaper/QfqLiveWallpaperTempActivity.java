package com.tool.qfqtoolkit.tool.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.wallpaper.core.LiveWallpaperHelper;
import app.wallpaper.core.ResultCallback;

/**
 * An invisible step that opens the live wallpaper chooser and tells {@link #mCallback} whether the
 * app's wallpaper is set when the user comes back.
 */
public class QfqLiveWallpaperTempActivity extends Activity {
    static final int REQUEST_CHOOSER = 21;
    public static ResultCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            LiveWallpaperHelper.getInstance().openWallpaperChooser(this, REQUEST_CHOOSER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSER) {
            ResultCallback callback = mCallback;
            mCallback = null;
            if (callback != null) {
                callback.callback(LiveWallpaperHelper.isLiveWallpaperActive(this));
            }
            finish();
        }
    }
}
