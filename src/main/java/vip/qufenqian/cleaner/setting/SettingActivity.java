/*
 * Settings screen with links to feedback, privacy policy, user agreement and back navigation. Its
 * resources are forced to the default configuration whenever the system font scale is not 1, so
 * the layout ignores the user's font size. The version row also hides a debug page that opens
 * after seven rapid taps.
 */
package vip.qufenqian.cleaner.setting;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ad.api.AdHelper;

import app.ads.NavigationUtil;

import vip.qufenqian.cleaner.R;

public class SettingActivity extends AppCompatActivity {

    /**
     * Whenever fontScale differs from 1, it builds a default Configuration and returns resources
     * from a context created with it. This discards every non-default setting, not only the font
     * scale, and a new context is created on each such call.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration = new Configuration();
            configuration.setToDefaults();
            return createConfigurationContext(configuration).getResources();
        }
        return super.getResources();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaner_setting);
        AdHelper.setStatusBarColor(this, false, "#02BEFF", false);

        findViewById(R.id.item_feedback).setOnClickListener(this::onFeedbackClick);
        findViewById(R.id.item_privacy).setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.item_agreement).setOnClickListener(this::onAgreementClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_title).setOnClickListener(this::onTitleClick);
        findViewById(R.id.item_version).setOnClickListener(this::onVersionClick);

        TextView versionTv = findViewById(R.id.tv_version);
        // The version label is a fixed string rather than being read from the package.
        versionTv.setText("V2.5.4");
    }

    /**
     * These two fields keep the tap timing and the run length for the hidden debug gesture between
     * calls to onVersionClick.
     */
    private long lastVersionClickedTime = 0;
    private long lastVersionClickedCount = 0;

    /**
     * A tap more than 800 ms after the previous one starts a new run at 1; faster taps extend the
     * run. The seventh tap of a run opens the debug page and resets the count to 0, so another
     * seven quick taps are needed to open it again.
     */
    private void onVersionClick(View view) {
        if (System.currentTimeMillis() - lastVersionClickedTime > 800) {
            lastVersionClickedCount = 1;
        } else {
            lastVersionClickedCount++;
            if (lastVersionClickedCount == 7) {
                lastVersionClickedCount = 0;
                NavigationUtil.openDebugPage(this);
            }
        }
        lastVersionClickedTime = System.currentTimeMillis();
    }

    /**
     * The title and the back icon both close the screen.
     */
    private void onTitleClick(View v) {
        finish();
    }

    private void onFeedbackClick(View v) {
        NavigationUtil.openFeedback(this);
    }

    private void onPrivacyClick(View view) {
        NavigationUtil.openPrivacy(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAgreementClick(View view) {
        NavigationUtil.openProtocol(this);
    }
}
