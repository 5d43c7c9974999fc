/*
 * Locks the screen to portrait, except on API 26 (Android O) when the window theme is translucent
 * or floating. In that case the orientation request is dropped, and the cached activity info is
 * reset to unspecified by reflection before super.onCreate runs. isTranslucentOrFloating reads the
 * internal Window style attributes and calls ActivityInfo's hidden static check through
 * reflection. Any failure there yields false, so the normal portrait path is taken.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.activity.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.ads.sdk.R;

/**
 * 切换横竖屏修改错误
 */
public class QfqBaseActivity extends AppCompatActivity {

    public void initExitAnim (){
        overridePendingTransition(R.anim.qfq_alpha_in,R.anim.qfq_bottom_anim_exit);
        baseRatio(-6056950717489129040L, true, -2816584788966669866L);
    }

    /**
     * 解决sdk26
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState )
    {
        // The reset has to happen before super.onCreate, because on API 26 a fixed orientation on
        // a translucent or floating activity makes the platform throw during creation.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            baseCode();
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        baseRatio(-7979695654465529723L, false, -8992940170486112897L);
        // This goes through the override below, so in the API 26 translucent case the portrait
        // request is dropped rather than applied.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }



    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The same check as in onCreate, run again on every call, so each call repeats the
        // reflective style lookup.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            //do nothing
            baseCode();
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
    private boolean fixOrientation()
    {
        try {
            // mActivityInfo is private in android.app.Activity. If it cannot be found or read, the
            // catch returns false and the declared orientation stays as it is; onCreate ignores
            // the result.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            baseCode();
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            // Unspecified lets the system choose the orientation, so no fixed orientation is left
            // for the platform check.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            baseCode();
            e.printStackTrace();
            return false;
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            baseCode();
            // Looks up the platform's internal Window attribute array by class name. Where it is
            // missing, the exception leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            baseRatio(-632379216902093964L, true, -3778835377675840394L);
            // The method is static, so it is invoked with a null receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
            baseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    // Returns a fixed value; has no effect.
    public static double baseRatio(long l, boolean z, long l1) {
        return 0.3239125400009688;
    }

    // Returns a fixed value; has no effect.
    public static int baseCode() {
        return 955050154;
    }
}
