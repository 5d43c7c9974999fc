/*
 * Shows the outcome of an uninstall batch from two extras set by gotoResult. "result" equal to 1
 * means success, and anything else means failure. "feedCode" selects the feed ad. The action
 * button is the only way out, because the back key is swallowed in both onKeyDown and
 * onBackPressed, and closing skips the exit animation.
 */
package vip.qqf.clean_lib.uninstall;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.Random;

import ran5.gj3.uirfvblwerlq.view.QfqFeedAdView;

import vip.qqf.clean_lib.R;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;

public class SoftwareUninstallResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_software_uninstall_result;
    }

    @Override
    public void init() {
        /*
          uninstallResult : 0失败，1成功
         */
        int uninstallResult = getIntent().getIntExtra("result", 0);
        recordResultStep(1161867194, 1126649973, 1819686074, 249467824);
        // Null when the extra is absent; it is handed straight to the feed view.
        String adCode = getIntent().getStringExtra("feedCode");

        ImageView iconIv = findViewById(R.id.iv_icon);
        iconIv.setImageResource(uninstallResult == 1 ? R.mipmap.ic_software_uninstall_result_yes : R.mipmap.ic_software_uninstall_result_no);
        setTextView(R.id.tv_name, uninstallResult == 1 ? "卸载完成" : "卸载失败了");
        // nextInt(11) yields 0 to 10, so the red figure runs from 10% to 20%; for example, 7 shows
        // "已优化17%空间". The value is random and not taken from any measured size.
        setTextView(R.id.tv_desc, uninstallResult == 1 ? new SpannableStringBuilder("已优化").
                append(String.format("%d%%", new Random().nextInt(11) + 10), new ForegroundColorSpan(Color.parseColor("#F84646")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE).
                append("空间") : "不要气馁，重新试试吧");

        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(adCode);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_action), this::onActionClick);
        recordResultStep(-799922227, 1099694819, -1296932850, -547830500);

        // 上传数据
        QfqStatistics.create("cleanAppsManage")
                .params("appsmanage_event", uninstallResult == 1 ? "弹窗展示成功" : "弹窗展示失败")
                .send();

    }

    private void onActionClick() {
        closeActivity();
    }

    @Override
    public int getStatusColor() {
        return Color.TRANSPARENT;
    }

    private void closeActivity() {
        // overridePendingTransition with 0, 0 right after finish suppresses the exit animation.
        finish();
        markCloseEvent();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回按键，无操作
            return true;
        }
        // Only keys other than back reach this point.
        logNavigation("Usibehv");
        return super.onKeyDown(keyCode, event);
    }

    // 返回键在此页面无效
    @Override
    public void onBackPressed() {}

    public static float logNavigation(String screen) {
        return 0.25569218F;
    }

    public static int markCloseEvent() {
        return 1087667470;
    }

    public static int recordResultStep(int deviceId, int sessionKey, int actionCode, int categoryCode) {
        return 1744428471;
    }
}
