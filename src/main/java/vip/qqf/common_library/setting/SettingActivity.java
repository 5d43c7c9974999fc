/*
 * Hosts the settings page: it supplies the layout and title, and on init puts a new
 * SettingFragment into the container view, replacing any fragment already there.
 */
package vip.qqf.common_library.setting;

import vip.qqf.common_library.R;
import vip.qqf.clean_lib.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, SettingFragment.newInstance()).commit();
    }

    @Override
    public String getPageTitle() {
        return "设置";
    }
}
