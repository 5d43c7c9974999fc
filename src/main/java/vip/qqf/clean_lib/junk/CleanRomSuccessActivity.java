/*
 * Shows the finish page for junk cleaning, reusing SuccessActivity's setup and supplying its
 * colours, texts and ad codes. When ApiHolder's request client reports isChecked, init also
 * reveals a security-risk prompt with a playing hand animation. Tapping the prompt's icon opens
 * RiskActivity and closes this page, and onDestroy stops the hand animation.
 */
package vip.qqf.clean_lib.junk;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.core.ui.util.ViewUtil;

import app.ad.api.ApiHolder;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.clean.risk.RiskActivity;
import vip.qqf.clean_lib.clean.success.SuccessActivity;

public class CleanRomSuccessActivity extends SuccessActivity {

    private LottieAnimationView handAnimView;

    @Override
    public int[] getBackgroundColors() {
        return new int[]{Color.parseColor("#FFB600"), Color.parseColor("#F77E00")};
    }

    @Override
    public String getStatusText() {
        return "清理完成";
    }

    @Override
    public String getPageTitle() {
        return "垃圾清理";
    }

    @Override
    public void init() {
        // The base page setup runs before the risk section is looked up and shown.
        super.init();

        if (ApiHolder.getRequestClient().isChecked()) {
            // Only the middle phrase is coloured red; the line appended after it is added outside
            // the span.
            setTextView(R.id.tv_risk_desc, new SpannableStringBuilder("未检测过")
                .append("安全风险", new ForegroundColorSpan(Color.parseColor("#D10000")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE).append("\n建议立即检查"));
            findViewById(R.id.ll_risk).setVisibility(View.VISIBLE);
            ViewUtil.setOnClick(findViewById(R.id.iv_risk), () -> showAdvertDialog());
            handAnimView = findViewById(R.id.anim_hand);
            handAnimView.playAnimation();
        }
    }

    private void showAdvertDialog() {
        Intent intent = new Intent(weakReference.get(), RiskActivity.class);
        // Tags the launch with open_type set to the finish-page label.
        intent.putExtra("open_type", "完成页");
        startActivity(intent);
        // Closing here means going back from RiskActivity does not return to this page.
        finish();
    }

    @Override
    public void onDestroy() {
        if (handAnimView != null) {
            // handAnimView stays null when the risk section was skipped, hence the check.
            handAnimView.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public String getAdCode() {
        return "cleaner_rom_feed";
    }

    @Override
    public String getNativeAdCode() {
        return "cleaner_rom_finishpage_nativefeed";
    }

    @Override
    public String getDialogNativeAdCode() {
        return "cleaner_rom_donepopup_nativefeed";
    }
}
