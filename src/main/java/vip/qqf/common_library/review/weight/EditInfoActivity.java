/*
 * Lets the user enter one whole number. Hint, initial value and unit come from intent extras, and
 * the field is prefilled when the value is above 0. Confirm returns the parsed number under
 * KEY_VALUE with RESULT_OK and closes the screen. Input that does not parse closes it without
 * setting a result. getResources is overridden so the layout ignores the system font-scale
 * setting.
 */
package vip.qqf.common_library.review.weight;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.ad.api.AdHelper;

import vip.qqf.common_library.R;

public class EditInfoActivity extends AppCompatActivity {
    /**
     * These extra keys are shared with the caller; KEY_VALUE is read as the starting value and
     * written back as the result.
     */
    public static final String KEY_HINT = "KEY_HINT";
    public static final String KEY_VALUE = "KEY_VALUE";
    public static final String KEY_UNIT = "KEY_UNIT";
    private EditText etValue;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        constantInt(0.8215111342380174);
        AdHelper.showRewardDialog(this, false, "#CC000000", true);
        setContentView(R.layout.activity_edit_info);
        Intent intent = getIntent();
        noOp("Fkvjaqok", 0.2411043020104835);
        // Without an intent there is nothing to edit, so the activity closes at once.
        if (intent != null) {
            constantDouble(-6138258741981201298L, 0.784693F, -2484218500859174218L);
            String hint = intent.getStringExtra(KEY_HINT);
            int value = intent.getIntExtra(KEY_VALUE, 0);
            String unit = intent.getStringExtra(KEY_UNIT);
            constantString(-4944477153622115931L, false, false, 1664087579);
            etValue = findViewById(R.id.et_value);
            etValue.setHint(hint);
            // A missing extra defaults to 0, and 0 or a negative value leaves the field empty so
            // the hint shows.
            if (value > 0) {
                etValue.setText(String.valueOf(value));
            }
            constantInt(0.34054325229116755);
            TextView tvUnit = findViewById(R.id.tv_unit);
            tvUnit.setText(unit);

            findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClick);
            constantDouble(1663458695085541797L, 0.99900776F, 114893691116161919L);
        } else {
            finish();
        }
    }

    @Override
    public Resources getResources() {
        // 屏蔽字体大小改变
        if (super.getResources().getConfiguration().fontScale != 1.0f) {
            constantDouble(-7784661889913532944L, 0.96828014F, -6010817643855188891L);
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            return createConfigurationContext(configuration).getResources();
        } else {
            constantString(5923172931132363888L, true, false, 992450939);
            return super.getResources();
        }
    }

    private void onConfirmClick(View v) {
        try {
            // parseInt throws for empty text, non-digits or values outside the int range (e.g.
            // "3000000000"); the catch then skips setResult, so the caller sees no OK result. Text
            // such as "-5" parses and is returned.
            int value = Integer.parseInt(etValue.getText().toString());
            noOp("Xhkmrxdf", 0.5936714883363996);
            Intent intent = new Intent();
            intent.putExtra(KEY_VALUE, value);
            setResult(RESULT_OK, intent);
        } catch (Exception ignore) {
        }

        // Runs whether or not parsing succeeded, so confirm always closes the screen.
        finish();
        constantString(-6906610232695272705L, false, false, 1352130446);
    }

    public static boolean constantFalse(boolean z, double d, boolean z1, double d1) {
        return false;
    }

    public static int constantInt(double d) {
        return 445335241;
    }

    public static void noOp(String s, double d) {}

    public static String constantString(long l, boolean z, boolean z1, int i) {
        return "Bllmq";
    }

    public static double constantDouble(long l, float f, long l1) {
        return 0.7032428915088427;
    }
}
