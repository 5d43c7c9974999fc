/*
 * Gives a boolean outcome; startWallpaperPreview passes one to the preview activity.
 */
package app.wallpaper.core;

public interface ResultCallback {
    void callback(boolean result);

}
