/*
 * Settings tab built on BaseUserCenterFragment, which renders the menu returned by getItemList
 * from the layout given by getContentLayoutId. After the base view is created, the toolbar's top
 * padding is adjusted so its content clears the system bars.
 */
package vip.qufenqian.cleaner.setting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import ran5.gj3.uirfvblwerlq.user.BaseUserCenterFragment;

import app.ad.api.AdHelper;

import app.user.MenuItem;
import app.ads.AppUtils;
import app.ads.DensityUtil;

import vip.qufenqian.cleaner.R;

public class SettingFragment extends BaseUserCenterFragment {

    /**
     * The arguments bundle is empty but is still attached, so getArguments() is non-null.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty, so this screen does nothing when the base class calls it.
     */
    @Override
    public void toogleCheckedChannelView() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cleaner_setting;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        fixContentTop(findViewById(R.id.toolbarRoot));
    }

    /**
     * Each entry holds a label, a key, an icon and a trailing text; only the version row shows
     * text, using "V" plus the version name reported by AppUtils.
     */
    @Override
    public ArrayList<MenuItem> getItemList() {
        ArrayList<MenuItem> itemList = new ArrayList<>();
        itemList.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + AppUtils.getVersionName(getActivity())));
        itemList.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        itemList.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        itemList.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        return itemList;
    }

    /**
     * With the navigation bar shown, the top padding is that bar's height plus 10 px; otherwise it
     * is the status bar height. If that yields 0 it falls back to 20 dp, and with no activity
     * attached it stays 0. The start, end and bottom padding are kept as they are.
     */
    public void fixContentTop(View toolbarRoot) {
        //改变toolbar顶部padding
        if (toolbarRoot == null) return;
        int topPadding = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (AdHelper.isNavigationBarShown(activity)) {
                topPadding = AdHelper.getNavigationBarHeight(activity) + 10;
            } else {
                topPadding = AdHelper.getStatusBarHeight(activity);
            }
            if (topPadding == 0) {
                topPadding = DensityUtil.dpToPx(activity, 20.0F);
            }
        }
        toolbarRoot.setPadding(toolbarRoot.getPaddingStart(), topPadding, toolbarRoot.getPaddingEnd(), toolbarRoot.getPaddingBottom());
    }
}
