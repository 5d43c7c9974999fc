/*
 * Helps set this app's live wallpaper. It checks whether the active wallpaper belongs to this
 * package, opens the system picker preselected to QfqLiveWallpaperService, and reports the picker
 * outcome to analytics. A lazily created singleton holds the WallpaperRenderer: onShow runs before
 * the picker opens, and onHide runs only if all three launch attempts fail. startWallpaperPreview
 * instead gives a ResultCallback to QfqLiveWallpaperTempActivity through a static field and starts
 * that activity, but only when the wallpaper is not already active.
 */
package app.wallpaper.core;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqEventReporter;
import com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperService;
import com.tool.qfqtoolkit.tool.wallpaper.QfqLiveWallpaperTempActivity;

import app.ad.api.AnalyticsHelper;

public class LiveWallpaperHelper {

    public static LiveWallpaperHelper instance;

    public WallpaperRenderer renderer;

    public ReadyCallback stateCallback;

    public List<Intent> intents;

    public LiveWallpaperHelper() {
        intents = new ArrayList<>();
    }


    public static boolean isLiveWallpaperActive(Context context) {
        if (context == null) {
            return false;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        if (wallpaperInfo != null) {
            String packageName = wallpaperInfo.getPackageName();
            // True only when the current wallpaper is a live wallpaper from this package. A static
            // image wallpaper gives null info and so returns false.
            return packageName.equals(context.getPackageName());
        }
        return false;
    }


    public static LiveWallpaperHelper getInstance() {
        if (instance == null) {
            synchronized (LiveWallpaperHelper.class) {
                if (instance == null) {
                    instance = new LiveWallpaperHelper();
                }
            }
        }
        return instance;
    }

    public List<Intent> getIntents() {
        return intents;
    }


    /**
     * Catches any launch exception, such as a missing target activity, and returns false so the
     * caller can try the next intent.
     */
    private boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception ignored) {

        }
        return false;
    }

    /*
     * 跳转到选择壁纸的界面
     * */
    public void openWallpaperChooser(Activity activity, int requestCode) {
        QfqEventReporter.create().className("QFQStat").
                methodName("wallpaperEnter").returnValue("1").report();
        if (renderer != null) {
            renderer.onShow();
        }

        // The "opened successfully" state is reported before any launch is tried. If every attempt
        // fails, a second "open failed" report is added later.
        reportState("打开成功");
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, QfqLiveWallpaperService.class));
        // The first attempt names the AOSP live picker component explicitly.
        intent.setComponent(new ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange"));

        if (startActivityForResult(activity, intent, requestCode)) {
            return;
        }
        // The second attempt clears the component, so any handler of ACTION_CHANGE_LIVE_WALLPAPER
        // can resolve the intent.
        intent.setComponent(null);

        if (startActivityForResult(activity, intent, requestCode)) {
            return;
        }
        // The third attempt switches to the generic chooser action and keeps the component extra.
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        if (startActivityForResult(activity, intent, requestCode)) {
            return;
        }

        // Reached only when all three launches threw. The failure report is sent only if a
        // renderer is set.
        WallpaperRenderer renderer = getRenderer();
        if (renderer != null) {
            renderer.onHide();
            reportState("打开失败");
        }
    }

    public WallpaperRenderer getRenderer() {
        return renderer;
    }

    public ReadyCallback getStateCallback() {
        return stateCallback;
    }



    public final void reportState(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("wall_state", state);
            AnalyticsHelper.track2("wallPaper", jsonObject);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    public void startWallpaperPreview(Context context, ResultCallback mCallback) {
        if (context == null) {
            return;
        }
        // Returns without calling mCallback when this app's wallpaper is already active.
        boolean active = isLiveWallpaperActive(context);
        if (active) {
            return;
        }
        Intent it = new Intent(context, QfqLiveWallpaperTempActivity.class);
        // NEW_TASK is needed because the context may not be an Activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This is a static handoff, so a later call overwrites a callback that has not been used
        // yet.
        QfqLiveWallpaperTempActivity.mCallback = mCallback;
        context.startActivity(it);
    }

    public void setRenderer(WallpaperRenderer renderer) {
        this.renderer = renderer;
    }




}
