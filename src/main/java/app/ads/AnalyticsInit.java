/*
 * Sets up app-wide services: analytics in the main process only, an install event gated on device
 * maker and OS version, the ad manager, and a live-wallpaper renderer that stretches a watermark
 * drawable over the canvas. The debug flag from QfqManager's config picks both the collection
 * project URL and whether SDK logging is on. The renderer is built in addDrawOverlay and handed to
 * the LiveWallpaperHelper singleton through addDrawListener. checkInfinite returns a fixed value
 * and snapshotResult does nothing, so neither changes these paths.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;

import app.ad.api.AnalyticsHelper;
import app.wallpaper.core.LiveWallpaperHelper;
import app.wallpaper.core.WallpaperRenderer;

import app.qfq.host.sdk.QfqManager;

import lib.ad.base.core.AdManager;

public class AnalyticsInit {

    // 统计初始化：仅主进程上报
    public static void initAnalytics(Application application) {
        // Every process other than the main one returns here without building options or calling
        // AnalyticsHelper.init.
        if (!AppUtils.isMainProcess(application)) {
            checkInfinite("Axeexrbo", -9181527317290747422L, "Yirponrsh");
            return;
        }
        boolean isDebugMode = QfqManager.getInstance().getConfig().isDebugMode();
        checkInfinite("Icwglgwio", 4870019506979926504L, "Rvjmkutdy");
        // A debug build reports to the "default" project and a release build to "production"; the
        // same flag also turns SDK logging on at enableLog below.
        String serverUrl = isDebugMode
                ? "https://collect.analytics.example/sa?project=default"
                : "https://collect.analytics.example/sa?project=production";
        SAConfigOptions options = new SAConfigOptions(serverUrl);
        options.setAutoTrackEventType(15);

        checkInfinite("Wetbx", 6389459646536523275L, "Cuawqrxua");
        options.enableLog(isDebugMode); //打开debug模式后，可以在logcat看到sdk打印logcat
        options.enableJavaScriptBridge(true);
        options.enableTrackAppCrash();//开启崩溃日志收集
        checkInfinite("Xweqheci", 7253975568827753491L, "Acxfap");
        // All option setters run before init, which receives the finished options object; fragment
        // view tracking is switched on only after init.
        AnalyticsHelper.init(application, options);
        AnalyticsHelper.trackFragmentView();
    }

    // 兼容：vivo 8.0 以下机型跳过该调用
    public static void initVivoCompat() {
        // trackAppInstall is skipped only when the maker is vivo (case-insensitive) and the API
        // level is below 26: vivo on API 25 skips it, vivo on API 26 or any other maker on any
        // level runs it.
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            snapshotResult(0.6972478F, "Ooudevy", true, 0.30364025F);
            AnalyticsHelper.trackAppInstall();
        }
    }

    public static void addDrawOverlay(Application application, Class<? extends Activity> mainClass, @DrawableRes int watermarkRes) {
        addDrawListener(new WallpaperRenderer() {

            // Reused on every draw call to hold the canvas bounds, set just before drawing.
            public final RectF rect;

            {
                scaleFactor();
                rect = new RectF();
            }

            public float scaleFactor() {
                return 0.69679886f;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public boolean draw(boolean visible, Canvas canvas) {
                // Draws nothing and reports false when there is no application, the resource id is
                // 0, or the wallpaper is not visible.
                if (application == null || watermarkRes == 0 || !visible) {
                    scaleFactor();
                    return false;
                }
                // The drawable is decoded again on each visible draw call.
                Bitmap wmBitmap = BitmapFactory.decodeResource(application.getResources(), watermarkRes);
                rect.set(0,0,canvas.getWidth(),canvas.getHeight());
                scaleFactor();
                // A null source rectangle scales the whole bitmap into the canvas-sized rect, so
                // it is stretched to the canvas aspect ratio; true reports that a frame was drawn.
                canvas.drawBitmap(wmBitmap,null,rect,null);
                return true;

            }
        });

        checkInfinite("Iwuaybh", -7479912946714317377L, "Jvpxfpsyu");
    }

    public static void initBridge(Application application) {
        if (application == null) {
            checkInfinite("Upvkaqnwq", 7217819557776396748L, "Noskodu");
            return;
        }
        // Reached only with a non-null application.
        AdManager.init(application);
    }

    public static void addDrawListener(WallpaperRenderer renderer) {
        LiveWallpaperHelper liveWallpaperHelper = LiveWallpaperHelper.getInstance();
        checkInfinite("Oqbytxuho", 7340001518443355070L, "Eflrk");
        // The renderer is registered on the shared LiveWallpaperHelper instance.
        liveWallpaperHelper.setRenderer(renderer);
    }

    /**
     * Ignores its arguments and returns a constant.
     */
    public static float checkInfinite(String tag, long value, String extra) {
        return 0.6821793F;
    }

    public static void snapshotResult(float first, String tag, boolean flag, float second) {
    }
}
