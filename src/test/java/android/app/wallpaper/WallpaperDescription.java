package android.app.wallpaper;

/** Test support: WallpaperManager of android-all 15 names this class, which that jar lacks. */
public class WallpaperDescription {
}
