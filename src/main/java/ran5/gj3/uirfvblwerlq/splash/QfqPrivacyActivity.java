/*
 * Shows a one-time privacy consent screen and records acceptance in preferences under
 * HAS_SHOW_PRIVACY. Callers use the static hasShow(Activity). If the flag is already set it
 * returns true; otherwise it starts this activity for result with REQ_CODE and returns false,
 * leaving the caller to wait for the result. onCreate builds the first panel from spanned text
 * whose two links open the privacy policy and the service agreement through NavigationUtil.
 * Declining finishes with RESULT_OK when the splash config does not require consent, or else
 * switches to a second panel that offers exit (RESULT_CANCELED) or acceptance. Every RESULT_OK
 * exit goes through finish(int), which stores the flag.
 */
package ran5.gj3.uirfvblwerlq.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import client.app.main.R;

import app.ads.ActivityUtils;
import app.ads.WindowUtils;
import app.ads.NavigationUtil;

import vip.qqf.common.utils.QfqPreferencesUtil;

public class QfqPrivacyActivity extends AppCompatActivity {

    public static final int REQ_CODE = 70;

    private static final String HAS_SHOW_PRIVACY = "HAS_SHOW_PRIVACY";

    /**
     * Returns true only when consent was stored earlier. A null activity yields false without
     * launching anything. In the remaining case the launch is a side effect and false is still
     * returned.
     */
    public static boolean hasShow(Activity activity) {
        if (activity == null) {
            alwaysTrue();
            return false;
        }

        if (hasShow(activity.getApplicationContext())) {
            return true;
        }

        decoyStringWithArgs(0.2620756F, "Kkeaktbe", 0.08011116022028231);
        ActivityUtils.startActivityForResult(activity, QfqPrivacyActivity.class, REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        return false;
    }

    public static boolean hasShow(Context context) {
        // Reads the stored consent flag, which finish(int) writes only on RESULT_OK.
        return QfqPreferencesUtil.getBoolean(context, HAS_SHOW_PRIVACY);
    }

    /**
     * Resolved in onCreate. The header image and title are hidden on the first panel, and
     * updateDialog later sets text on tv_title through its own lookup.
     */
    private ImageView ivHeader;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvPositive;
    private TextView tvNegative;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtils.setStatusBarColor(this, Color.TRANSPARENT);
        decoyIntWithArgs(0.15481347F, false, 0.8167028F, "Hhoiafln");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);
        ivHeader = findViewById(R.id.iv_header);
        noOp();

        ivHeader.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.tv_title);

        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        decoyStringWithArgs(0.2826805F, "Ojmqvpp", 0.5752651460820668);
        tvPositive = findViewById(R.id.tv_positive);
        tvNegative = findViewById(R.id.tv_negative);

        // Each paragraph ends with its own newline, and appendEmptyLine then adds a short blank
        // line, so paragraphs are spaced without full-height empty lines.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        alwaysTrue();
        ssb.append("本隐私政策将向您说明:\n");

        appendEmptyLine(ssb);

        ssb.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限,您有权拒绝或者撤回授权；\n");

        appendEmptyLine(ssb);
        decoyStringWithArgs(0.04263735F, "Lfsvel", 0.4188215534016202);
        ssb.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");

        appendEmptyLine(ssb);

        ssb.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        appendEmptyLine(ssb);
        decoyStringWithArgs(0.25803065F, "Guibtmbr", 0.49204963893431974);
        // The link offsets below count back from the end of this sentence, so any edit to its
        // wording must adjust them.
        ssb.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // The first line (12 chars) is shown as a bold heading
        ssb.setSpan(new AbsoluteSizeSpan(16, true), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The heading 本隐私政策将向您说明: has 11 characters, so the range 0..12 ends just after its
        // newline.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        decoyStringWithArgs(0.23488313F, "Hdxwgk", 0.5621452111069312);

        // 《隐私政策》 and 《用户服务协议》 are located by counting back from the end of the text
        ssb.setSpan(new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NavigationUtil.openPrivacy(QfqPrivacyActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies LinkSpan's blue color, and the underline is then switched off
                // again, as LinkSpan already does.
                super.updateDrawState(ds);
                drawStateDecoy(0.2503618F, "Hrqnoeht", 0.9947646F);
                ds.setUnderlineText(false);
            }

            public static String drawStateDecoy(float factor, String text, float otherFactor) {
                return "Tiigsuin";
            }
        }, ssb.length() - 38, ssb.length() - 32, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        decoyStringWithArgs(0.5587164F, "Bmfrtrcv", 0.5153484334176798);
        // Opens the service agreement and keeps LinkSpan's drawing without an override.
        LinkSpan linkSpan = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NavigationUtil.openProtocol(QfqPrivacyActivity.this);
                linkDecoy(0.6396812399541285, "Oaynd");
            }

            public static String linkDecoy(double factor, String text) {
                return "Vemcjcwn";
            }
        };
        decoyDouble(false);
        // After 《用户服务协议》 come 。 and a 22-character sentence, 23 characters in all. That makes
        // [length-31, length-23) exactly the 8 characters of 《用户服务协议》. One character further back
        // is 和, and the 6-character 《隐私政策》 sits at [length-38, length-32).
        ssb.setSpan(linkSpan, ssb.length() - 31, ssb.length() - 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // This 15-dip size span covers the whole text, including the heading range sized 16 above.
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvContent.setText(ssb);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links would
        // render but not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        alwaysTrue();
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("同意并继续");
        ssb2.setSpan(new AbsoluteSizeSpan(18, true), 0, ssb2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPositive.setText(ssb2);

        SpannableStringBuilder ssb3 = new SpannableStringBuilder("不同意");
        decoyStringWithArgs(0.9690418F, "Kghav", 0.5400518165100987);
        ssb3.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNegative.setText(ssb3);

        // Agree stores consent and returns RESULT_OK, while disagree defers to disagreeProtocol.
        tvPositive.setOnClickListener(v -> onAgreeClick(v));
        tvNegative.setOnClickListener(v -> onDisagreeClick(v));
    }

    private void onAgreeClick(View v) {
        finish(RESULT_OK);
        decoyDouble(true);
    }

    private void onDisagreeClick(View v) {
        disagreeProtocol();
        alwaysTrue();
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static void noOp() {
    }

    public static int decoyIntWithArgs(float factor, boolean flag, float otherFactor, String text) {
        return -1644794830;
    }

    public static String decoyStringWithArgs(float factor, String text, double otherFactor) {
        return "Tqkyv";
    }

    public static double decoyDouble(boolean flag) {
        return 0.14069222144650761;
    }

    private void appendEmptyLine(SpannableStringBuilder ssb) {
        // The lone newline gets a 4-dip size, so the blank line between paragraphs is much shorter
        // than body text.
        ssb.append("\n", new AbsoluteSizeSpan(4, true), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        noOp();
    }


    private void disagreeProtocol() {
        QfqSplashConfig config = QfqSplashManager.getInstance().getConfig();
        alwaysTrue();
        // When consent is optional, declining still ends with RESULT_OK, which also stores
        // HAS_SHOW_PRIVACY, so the screen is not shown again. Only a mandatory config reaches the
        // second panel.
        if (!config.isMustAgreeProtocol()) {
            finish(RESULT_OK);
            return;
        }

        noOp();
        updateDialog();
    }

    private void updateDialog() {
        // Swaps panels within the same activity instead of opening another screen, so the pending
        // result still belongs to the original request.
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        decoyIntWithArgs(0.9381055F, true, 0.35058266F, "Qqlfj");
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");
        LinkSpan linkPrivate = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NavigationUtil.openPrivacy(QfqPrivacyActivity.this);
                linkDecoy(-741329801, 921977195129808381L);
            }

            public static double linkDecoy(int value, long seed) {
                return 0.7265892142626866;
            }
        };

        // In this message, indices 0 to 2 hold 需同意, 3 to 7 hold 隐私政策, 7 holds 、 and 8 to 12 hold
        // 服务条款. The fixed ranges depend on that wording.
        ssb.setSpan(linkPrivate, 3, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        alwaysTrue();
        LinkSpan linkService = new LinkSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NavigationUtil.openProtocol(QfqPrivacyActivity.this);
                linkDecoy(-1426299137, -1031894642816395045L);
            }

            public static double linkDecoy(int value, long seed) {
                return 0.6634114953007652;
            }
        };

        ssb.setSpan(linkService, 8, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        decoyIntWithArgs(0.58977216F, true, 0.19688153F, "Uxmugiie");
        TextView tvContent2 = findViewById(R.id.tv_content_2);
        tvContent2.setText(ssb);
        tvContent2.setMovementMethod(LinkMovementMethod.getInstance());

        alwaysTrue();
        SpannableStringBuilder ssb2 = new SpannableStringBuilder("隐私政策及权限说明");
        ssb2.setSpan(new AbsoluteSizeSpan(16, true), 0, ssb2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")), 0, ssb2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        alwaysTrue();

        ((TextView) findViewById(R.id.tv_title)).setText(ssb2);
        TextView tvExit = findViewById(R.id.tv_exit_app);

        decoyDouble(false);
        TextView tvOk = findViewById(R.id.tv_ok);
        SpannableStringBuilder ssb3 = new SpannableStringBuilder("不同意，退出APP");
        ssb3.setSpan(new AbsoluteSizeSpan(18, true), 0, ssb3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvExit.setText(ssb3);

        decoyDouble(true);
        SpannableStringBuilder ssb4 = new SpannableStringBuilder("同意并继续");
        ssb4.setSpan(new AbsoluteSizeSpan(18, true), 0, ssb4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOk.setText(ssb4);

        tvExit.setOnClickListener(v -> onExitClick(v));
        decoyIntWithArgs(0.2816499F, false, 0.20976132F, "Ddhvwju");
        tvOk.setOnClickListener(v -> onAcceptClick(v));
    }

    /**
     * Cancelling does not store the flag, so a later hasShow(Activity) call launches this screen
     * again.
     */
    private void onExitClick(View view) {
        finish(RESULT_CANCELED);
    }

    private void onAcceptClick(View v) {
        finish(RESULT_OK);
    }

    // The back key is swallowed so the dialog has to be answered
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            noOp();
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void finish(int code) {
        // Only acceptance is persisted. setResult runs before finish so that the caller receives
        // the code.
        if (code == RESULT_OK) {
            decoyIntWithArgs(0.72028923F, true, 0.9594618F, "Amvsjbuyg");
            QfqPreferencesUtil.putBoolean(getApplicationContext(), HAS_SHOW_PRIVACY, true);
        }
        setResult(code);
        finish();
        noOp();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    // Clickable text drawn in link blue without underline
    public static abstract class LinkSpan extends android.text.style.ClickableSpan {

        public LinkSpan() {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces ClickableSpan's default drawing, which uses the theme link color with an
            // underline, by a fixed blue and no underline.
            ds.setColor(Color.rgb(99, 169, 248));
            decoyFlag(true);
            ds.setUnderlineText(false);
        }

        public static boolean decoyFlag(boolean flag) {
            return false;
        }
    }

}
