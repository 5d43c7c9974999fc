/*
 * User-centre tab that shows the coin balance, the cash estimate and today's coins from the
 * withdraw data in UserDataHub; the balance panel and the withdraw button both open the cash-out
 * screen. refreshMoneyPnl requests a load and observes the withdraw list, so showMoneyInfo reruns
 * whenever new data arrives. Further loads are requested when the fragment becomes visible and on
 * each resume after the first. toogleCheckedChannelView swaps the money and task panels for the
 * app icon and name. Fifteen rapid taps on the coin icon open an info screen.
 */
package ran5.gj3.uirfvblwerlq.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;

import rewardapp.client.main.R;
import com.evrizo.demo.info.QfqInfoActivity;
import ran5.gj3.uirfvblwerlq.storage.QfqBaseDataModel;

import app.ad.api.ApiHolder;

import app.user.MenuItem;
import app.user.UserDataHub;
import app.ads.NavigationUtil;

/**
 * 用户中心碎片
 */
@SensorsDataFragmentTitle(title = "UserCenterFragment")
public class UserCenterFragment extends BaseUserCenterFragment {

    public static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * Makes the first onResume skip its reload, because refreshMoneyPnl has already requested the
     * data during view setup.
     */
    private boolean firstLoad = true;

    public static UserCenterFragment newInstance() {

        Bundle args = new Bundle();

        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UserCenterFragment newInstance(Bundle args) {

        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ArrayList<MenuItem> getItemList() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        findViewById(R.id.moneyInfoPnl).setOnClickListener(this::onMoneyInfoClick);
        findViewById(R.id.withdrawBtn).setOnClickListener(this::onWithdrawClick);
        refreshMoneyPnl();

        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinClick);
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        super.onFragmentVisible(isVisible);
        if (isVisible)
            UserDataHub.getInstance().loadWithdrawData();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!firstLoad)
            UserDataHub.getInstance().loadWithdrawData();
        firstLoad = false;
    }

    /**
     * 更新余额信息面板
     */
    private void refreshMoneyPnl() {
        UserDataHub.getInstance().loadWithdrawData();

        // The observer is bound to this fragment, and every delivered model is rendered by
        // showMoneyInfo.
        UserDataHub.getInstance().observeWithdrawList(this, model -> {
            showMoneyInfo(model);
        });
    }

    /**
     * 领赏点击事件
     */
    private void onWithdrawClick(View v) {
        NavigationUtil.openCashout(getActivity());
    }

    /**
     * 金币面板点击事件
     */
    private void onMoneyInfoClick(View v) {
        NavigationUtil.openCashout(getActivity());
    }

    @Override
    public void toogleCheckedChannelView() {
        // Inverts the client flag: when isChecked is false, the money, welfare-title and task
        // views are hidden and the icon and app name are shown; when it is true, the opposite
        // happens.
        boolean checked = !ApiHolder.getRequestClient().isChecked();
        findViewById(R.id.moneyInfoPnl).setVisibility(checked ? View.GONE : View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(checked ? View.GONE : View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(checked ? View.GONE : View.VISIBLE);

        findViewById(R.id.iconIv).setVisibility(checked ? View.VISIBLE : View.GONE);
        findViewById(R.id.appNameTv).setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示收益
     */
    private void showMoneyInfo(QfqBaseDataModel data) {
        try {
            if (data != null && data.ext != null) {
                ((TextView) findViewById(R.id.totalBeanTv)).setText("" + data.ext.getCoin());
                ((TextView) findViewById(R.id.moneyTv)).setText("约" + data.ext.getCash() + "元");
                ((TextView) findViewById(R.id.dailyBeanTv)).setText("" + data.ext.getToday());
                // Replaces the plain number just set on dailyBeanTv with a highlighted sentence.
                String text = "今日获得" + data.ext.getToday() + "金币";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The span runs from index 4, after "今日获得", to length minus 2, before "金币". For
                // "今日获得35金币" (length 8) it covers indices 4 to 6, which is "35".
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, text.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) findViewById(R.id.dailyBeanTv)).setText(spannableStringBuilder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Time of the previous coin-icon tap, used to judge whether taps are consecutive.
     */
    private long clickCoinTime;

    /**
     * Length of the current run of quick taps.
     */
    private long clickCoinCount;

    //快速连续点击金币图标 15 次进入信息页
    private void onCoinClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of more than 800 ms starts a new run at 1. On the 15th quick tap the count resets
        // to 0 and the info screen opens, so another 15 taps are needed to open it again.
        if (currentTimeMillis - clickCoinTime > 800) {
            clickCoinCount = 1;
        } else {
            clickCoinCount++;
        }

        if (clickCoinCount == 15) {
            clickCoinCount = 0;
            QfqInfoActivity.open(getContext());
        }

        clickCoinTime = currentTimeMillis;

    }
}
