/*
 * Full-screen guide page that tells the user which allow switch to turn on, then closes on any
 * tap. onCreate applies an entry animation, locks portrait except on API 26, and inflates the
 * layout. It then draws under the status bar and binds the views. bindViews shows the app's name
 * and icon with numbered steps unless the intent marks a detail page, or the package lookup fails.
 * Tapping the root closes the page with the same animation pair.
 */
package vipc.tool.clean.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vipc.tool.clean.R;

public class GuideActivity extends Activity {

    public RelativeLayout appInfoLayout;
    public TextView title1TextView;
    public TextView title2TextView;
    public TextView appNameTextView;
    public ImageView appIconView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.cl_in, R.anim.cl_out);
        super.onCreate(savedInstanceState);
        // API 26 is skipped because that release rejects a fixed orientation for translucent
        // activities.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_cl_usage_layout);
        // Runs after setContentView, and bindViews must too, since findViewById returns null
        // before the layout is inflated.
        applyFullScreen(this);
        bindViews();
        findViewById(R.id.root_ll).setOnClickListener(this::closeGuide);
    }

    public final void bindViews() {
        appInfoLayout = findViewById(R.id.app_info_rl);
        title1TextView = findViewById(R.id.title1_tv);
        title2TextView = findViewById(R.id.title2_tv);
        appNameTextView = findViewById(R.id.app_name_tv);
        appIconView = findViewById(R.id.app_iv);

        // A missing "hasDetailPage" extra counts as false, so the detailed two-step version is
        // shown.
        if (getIntent() != null && !getIntent().getBooleanExtra("hasDetailPage",false)) {
            try {
                PackageManager pkManager = this.getPackageManager();
                ApplicationInfo app = pkManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                String appName = pkManager.getApplicationLabel(app).toString();
                appNameTextView.setText(appName);
                appIconView.setImageDrawable(pkManager.getApplicationIcon(app));
                title2TextView.setText("2.开启允许按钮");
                title1TextView.setText(("1.找到 ") + appName);
                // Returning here skips the fallback below; reaching it means the intent was null,
                // the extra was true, or the package lookup threw.
                return;
            } catch (Exception e) {
                //ignore
            }
        }

        // Fallback: the app row and first step are hidden, and the remaining step is shown without
        // its number.
        appInfoLayout.setVisibility(View.GONE);
        title1TextView.setVisibility(View.GONE);
        title2TextView.setText("开启允许按钮");
    }

    private void closeGuide(View v) {
        finish();
        // Called after finish so the closing transition uses the same animation pair.
        this.overridePendingTransition(R.anim.cl_in, R.anim.cl_out);
    }


    public final void applyFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // From API 21 on, content is laid out behind a transparent status bar with stable insets;
        // older releases fall back to a translucent status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }

        // From Android P on, short-edges mode lets the window extend into a display cutout along
        // the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }
    }

}
