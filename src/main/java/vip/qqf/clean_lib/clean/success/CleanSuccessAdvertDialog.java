/*
 * Shows a dialog-style screen after a clean finishes. open() starts it with a title and a
 * native-ad code as intent extras and turns off the launch animation. init() writes the title and,
 * when FeatureConfig answers true, passes the ad code to the native feed view. The close icon
 * finishes the screen, and back presses are swallowed.
 */
package vip.qqf.clean_lib.clean.success;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import app.config.FeatureConfig;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.ui.widget.QfqNativeFeedAdView;
import vip.qqf.common.utils.QfqFunctionUtil;

public class CleanSuccessAdvertDialog extends BaseActivity {

    /**
     * The extra keys TITLE and NATIVE_AD_CODE must match the keys read in init() and
     * showNativeAd(). The caller must be an Activity because overridePendingTransition belongs to
     * Activity.
     */
    public static void open(Activity context, String name, String adCode) {
        Intent intent = new Intent(context, CleanSuccessAdvertDialog.class);
        traceDialog(false);
        intent.putExtra("TITLE", name);
        intent.putExtra("NATIVE_AD_CODE", adCode);
        context.startActivity(intent);
        // Zero for both the enter and exit resources disables the transition, so the dialog
        // appears in place over the caller.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_success_advert_dialog;
    }

    @Override
    public void init() {
        // getIntent() is checked for null, and a missing TITLE extra hands null to setTextView.
        setTextView(R.id.tv_title, getIntent() != null ? getIntent().getStringExtra("TITLE") : null);
        recordAdShow(false, true, 0.02109219451218347, 1354445399);

        // The ad code reaches the view only after FeatureConfig answers true. On false,
        // showNativeAd sets nothing.
        FeatureConfig.getInstance().respondTrue(
                isTrue -> {
                    showNativeAd(isTrue);
                }
        );
        recordAdShow(true, true, 0.5870315860838611, 1972480777);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            closeDialog();
        });
        traceDialog(false);
    }

    private void showNativeAd(boolean isTrue) {
        if (isTrue) {
            QfqNativeFeedAdView feedAdView = findViewById(R.id.qfq_native_feed);
            recordAdShow(true, false, 0.7792308167964019, 871207247);
            if (feedAdView != null) {
                // The ad code comes from the same intent extra that open() wrote. A missing extra
                // passes null to setAdCode.
                feedAdView.setAdCode(getIntent() != null ? getIntent().getStringExtra("NATIVE_AD_CODE") : null);
            }
        }
    }

    /**
     * finish() runs before overridePendingTransition(0, 0), so the exit also has no animation.
     */
    private void closeDialog() {
        finish();
        traceDialog(true);
        overridePendingTransition(0, 0);
    }

    @Override
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes BACK, so that key never closes the dialog. onBackPressed is also
        // empty, which leaves iv_close as the closing path. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        traceDialog(true);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    public static float traceDialog(boolean closing) {
        return 0.4076411F;
    }

    public static int checkDialogFlags(boolean first, boolean second) {
        return 1074107295;
    }

    public static float scaleAlpha(float alpha) {
        return 0.6881688F;
    }

    public static long recordAdShow(boolean shown, boolean visible, double ratio, int code) {
        return -7459059146897619631L;
    }
}
