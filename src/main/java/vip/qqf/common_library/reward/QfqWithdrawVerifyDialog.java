/*
 * Asks the user to type a server-issued image captcha before a withdrawal. open starts this screen
 * for a result with REQ_CODE, and onCreate wires the buttons and fetches the first image.
 * loadVerifyCode downloads a Base64 SVG inside a data URI and renders it, showing a fallback image
 * on failure. checkVerifyCode sends the typed code; a true "ok" returns RESULT_OK and finishes,
 * while anything else toasts and fetches a fresh image. Two boolean flags keep each kind of
 * request from overlapping.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import app.qfq.host.sdk.QfqManager;
import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import ran9.dsrmmt7.rbkdyonetjd.tool.activity.base.QfqBaseActivity;

import app.ad.api.AdHelper;

import app.ads.ToastUtils;

import vip.qqf.common_library.R;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {

    /**
     * Request code the calling activity matches in onActivityResult to read this screen's result.
     */
    public static final int REQ_CODE = 4321;

    private EditText etVerifyCode;
    private ProgressBar progressBar;
    private ImageView ivVerifyCode;

    /**
     * Holds the decoded SVG text, not the answer; null means the latest load produced no usable
     * image.
     */
    private String verifyCode;
    private boolean loadingVerifyCode;
    private boolean checkingVerifyCode;
    /**
     * Written by onSuccess and read in onFinish; it is reset before each request so an earlier
     * success is never reused.
     */
    private boolean isVerifySuccess;

    private void checkVerifyCode() {
        String code = etVerifyCode.getText().toString().trim();
        getCheckCode(1725222231);
        // Blank input, including only spaces after trim, shows a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }

        getCheckCode(1377747524);
        // A second tap on OK while a check is in flight is ignored.
        if (checkingVerifyCode) {
            return;
        }

        checkingVerifyCode = true;
        getCheckCode(-1536111453);
        isVerifySuccess = false;
        QfqHttpUtil request = QfqHttpUtil.get(getBaseUrl(), "Vipc/Verify");
        request.addParam("code", code);
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    logStep("Fiwpkhuyg", false, -6276559074644177753L);
                    // A missing "ok" key throws, which leaves the flag false, so the reply counts
                    // as a wrong code.
                    isVerifySuccess = data.getBoolean("ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Decides from isVerifySuccess alone, so a failed request is handled like a wrong
                // code: a toast and a new image.
                if (isVerifySuccess) {
                    logStep("Lugjpqu", false, 730505410782705564L);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(QfqWithdrawVerifyDialog.this, "验证码错误");
                    // A new image is fetched after every wrong answer, so each image gets a single
                    // attempt.
                    loadVerifyCode();
                }
                logStep("Vftdspvj", true, 5708412004236455752L);
                // Cleared last, so the OK button works again only after the outcome is handled.
                checkingVerifyCode = false;
            }

            public static void logStep(String label, boolean flag, long value) {
            }
        });
        getCheckCode(-965364144);
    }

    private String getBaseUrl() {
        String url;
        // The beta flag in the host configuration selects the base URL; both captcha paths are
        // appended to it.
        if (QfqManager.getInstance().getConfig().isBeta()) {
            url = "http://beta.rewards-api.example/";
        } else {
            getCheckCode(-301195524);
            url = "https://rewards-api.example/v2/";
        }
        return url;
    }

    private void loadVerifyCode() {
        // Repeated taps on retry or on the image are ignored while a load is running.
        if (loadingVerifyCode) {
            getCheckCode(1757908125);
            return;
        }

        loadingVerifyCode = true;
        // Cleared so that onFinish can tell whether this load produced an image or only an old one
        // remains.
        verifyCode = null;
        getCheckCode(-1263820421);
        // The spinner replaces the image until onFinish or a successful decode swaps them back.
        progressBar.setVisibility(View.VISIBLE);
        ivVerifyCode.setVisibility(View.GONE);

        String baseUrl = getBaseUrl();
        QfqHttpUtil request = QfqHttpUtil.get(baseUrl, "Vipc/GetVerifyCode");
        request.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    logStep(0.7410778791777698, -8224848190207867846L);
                    // The image arrives as a data URI; the part after the comma is the Base64 SVG text
                    String base64 = data.getString("base64");
                    // A value like "data:image/svg+xml;base64,<payload>" splits into two parts and
                    // split[1] is decoded. With no comma, split[1] throws and the catch below
                    // handles it.
                    String[] split = base64.split(",");
                    byte[] bytes = Base64.decode(split[1], Base64.DEFAULT);
                    verifyCode = new String(bytes);

                    SVG svg = SVG.getFromString(verifyCode);
                    logStep(0.6373127514987146, 29989601264523281L);
                    PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                    ivVerifyCode.setImageDrawable(drawable);
                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    logStep(0.4069207739212476, -989581506235564856L);
                    e.printStackTrace();
                    verifyCode = null;
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                logStep(0.7797658759857605, 4728840194155619023L);
                // Checking verifyCode catches the case where decoding failed on a reload but the
                // previous drawable is still set.
                if (TextUtils.isEmpty(verifyCode) || ivVerifyCode.getDrawable() == null) {
                    // The fallback is made visible because tapping the image view is one way to
                    // reload.
                    ivVerifyCode.setImageResource(R.mipmap.iv_verify_code_load_failed);
                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                }
                // Reset last, so a new load can start only after the views are settled.
                loadingVerifyCode = false;
            }

            public static int logStep(double ratio, long value) {
                return -2129622259;
            }
        });
        getCheckCode(-1741999752);
    }

    public static double getCheckCode(int code) {
        return 0.7993847172431832;
    }

    /**
     * Takes an Activity because startActivityForResult exists only there; a null caller returns
     * quietly.
     */
    public static void open(Activity context) {
        if (context == null) {
            getCheckCode(-1543515115);
            return;
        }

        Intent intent = new Intent(context, QfqWithdrawVerifyDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getCheckCode(295694808);
        context.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getCheckCode(-594012500);

        AdHelper.showRewardDialog(this, false, "#B3000000", true);

        setContentView(R.layout.activity_withdraw_verify);

        etVerifyCode = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        getCheckCode(163445595);

        ivVerifyCode = findViewById(R.id.iv_verify_code);
        // Tapping the captcha image reloads it, the same as the retry button.
        ivVerifyCode.setOnClickListener(this::onRefreshClicked);

        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onCancelClicked);

        getCheckCode(-1493715605);
        TextView tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(this::onRetryClicked);

        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this::onOkClicked);

        getCheckCode(-1802364036);
        loadVerifyCode();
    }

    private void onOkClicked(View view) {
        checkVerifyCode();
    }

    private void onCancelClicked(View view) {
        // Explicit cancel result; system back also ends with RESULT_CANCELED, since that is the
        // default result.
        setResult(RESULT_CANCELED);
        getCheckCode(-654437707);
        finish();
    }

    private void onRetryClicked(View view) {
        loadVerifyCode();
    }

    private void onRefreshClicked(View view) {
        loadVerifyCode();
    }
}
