/*
 * Settings menu fragment: it builds the item list for the base class, sets the logo to the app's
 * launcher icon, and opens QfqSettingsActivity for the "settings" item. That item is listed only
 * while AdHelper reports it is enabled. Tapping the logo 15 times in quick succession opens
 * QfqInfoActivity.
 */
package vip.qqf.common_library.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import com.evrizo.demo.info.QfqInfoActivity;
import ran5.gj3.uirfvblwerlq.settings.QfqSettingsActivity;
import ran5.gj3.uirfvblwerlq.user.BaseUserCenterFragment;

import app.ad.api.AdHelper;

import app.user.MenuItem;

import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public class SettingFragment extends BaseUserCenterFragment {

    /**
     * The arguments are an empty bundle.
     */
    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public ArrayList<MenuItem> getItemList() {
        ArrayList<MenuItem> itemList = new ArrayList<>();
        // The version row shows the app's version name prefixed with "V".
        itemList.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        itemList.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        itemList.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        itemList.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));
        if (AdHelper.isEnabled()) {
            itemList.add(new MenuItem("功能设置", "settings", R.drawable.user_coin_settings, ""));
        }
        return itemList;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        ImageView ivLogo = findViewById(R.id.iv_logo);
        int resId = QfqResourceUtil.getMipmapId(getContext(), "ic_launcher");
        // A result of 0 means no launcher mipmap was found, so the layout's image stays.
        if (resId != 0) {
            ivLogo.setImageResource(resId);
        }

        ivLogo.setOnClickListener(v -> onLogoClicked(v));
    }

    @Override
    public void toogleCheckedChannelView() {
    }

    private long clickLogoTime;
    private long clickLogoCount;

    /**
     * A tap within 800 ms of the previous one adds to the count, and a slower tap restarts it at
     * 1. The first tap always restarts it because clickLogoTime starts at 0. Fifteen taps, each
     * under 800 ms apart, open the info page and reset the count to 0, so the next opening takes
     * 15 more quick taps.
     */
    private void onLogoClicked(View v) {
        long costTime = System.currentTimeMillis() - clickLogoTime;
        if (costTime > 800) {
            clickLogoCount = 1;
        } else {
            clickLogoCount++;
            if (clickLogoCount == 15) {
                clickLogoCount = 0;
                QfqInfoActivity.open(getContext());
            }
        }
        clickLogoTime = System.currentTimeMillis();
    }

    @Override
    public void onItemListClicked(String id) {
        // The base handling runs for every id, including "settings".
        super.onItemListClicked(id);
        if ("settings".equals(id)) {
            startActivity(new Intent(getContext(), QfqSettingsActivity.class));
        }
    }
}
