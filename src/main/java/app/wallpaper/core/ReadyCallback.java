/*
 * A single no-argument signal; LiveWallpaperHelper holds one as stateCallback.
 */
package app.wallpaper.core;

public interface ReadyCallback {
    public abstract void onReady();
}
