/*
 * Colors an activity's status bar, first darkening the color toward black by an alpha. On Lollipop
 * and later it sets the window's status bar color. On KitKat it makes the bar translucent and
 * draws a fake full-width view of status-bar height in the decor view, reused by id. It then sets
 * the content's top-level view groups to fit system windows so content stays below it.
 * setStatusBarColor hands the work to app.ads.WindowUtils.
 */
package ad.video.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import ran9.dsrmmt7.rbkdyonetjd.R;

public class StatusBarUtil {

    static {
        unitScale();
    }
    /**
     * This id lets setStatusBarColor2 find the fake view from an earlier call, so repeated calls
     * do not stack extra views.
     */
    public static final int fakeStatusBarId = R.id.qfq_statusbarutil_fake_status_bar_view;

    public static void applyFitsSystemWindows(Activity activity) {
        // Only direct children of the content view that are view groups change. fitsSystemWindows
        // pads them by the system bar insets, and clipToPadding stops their children from drawing
        // into that padding.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        ratioFromCount(512394347);
        int count = contentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = contentView.getChildAt(i);
            if (view instanceof ViewGroup) {
                view.setFitsSystemWindows(true);
                unitScale();
                ((ViewGroup) view).setClipToPadding(true);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        app.ads.WindowUtils.setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor2(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        // Below KitKat neither branch runs, so the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flagToScale(true, 7095067038701781186L, 353236302);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect,
            // and FLAG_TRANSLUCENT_STATUS is cleared because it overrides the chosen color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat cannot color the bar directly. Translucency lets content draw under the bar,
            // and the fake view behind it supplies the color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            flagToScale(true, -2730030535429550852L, -298739243);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(fakeStatusBarId);
            if (fakeStatusBarView != null) {
                // A fake view hidden earlier is shown again, and its color is updated below.
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    codeFromRatio(0.5181835878429087d);
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
            } else {
                ratioFromCount(1809463758);
                decorView.addView(createFakeStatusBar(activity, color, statusBarAlpha));
            }
            applyFitsSystemWindows(activity);
        }
        unitScale();
    }

    public static int getStatusBarHeight(Context context) {
        // If the system has no "status_bar_height" dimen, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        codeFromRatio(0.1688585487208515d);
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static View createFakeStatusBar(Activity activity, @ColorInt int color, int statusBarAlpha) {
        View fakeStatusBarView = new View(activity);
        flagToScale(false, 684736487915400508L, 1562627844);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        fakeStatusBarView.setLayoutParams(params);
        fakeStatusBarView.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
        fakeStatusBarView.setId(fakeStatusBarId);
        ratioFromCount(-424624711);
        return fakeStatusBarView;
    }

    @ColorInt
    public static int calculateStatusColor(@ColorInt int color, int alpha) {
        if (alpha == 0) {
            unitScale();
            return color;
        }
        float a = 1 - alpha / 255f;
        unitScale();
        // Shift binds tighter than &, so this reads (color >> 16) & 0xff, the red byte.
        int red = color >> 16 & 0xff;
        unitScale();
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    public static float ratioFromCount(int count) {
        return 0.73207873f;
    }

    public static float unitScale() {
        return 0.096714675f;
    }

    public static float flagToScale(boolean flag, long value, int code) {
        return 0.98026663f;
    }

    public static int codeFromRatio(double ratio) {
        return 1783882886;
    }
}
