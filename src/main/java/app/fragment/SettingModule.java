/*
 * Module hook whose createFragment delegates to SettingFragment.newInstance for the settings
 * screen fragment.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qufenqian.cleaner.setting.SettingFragment;

public class SettingModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return SettingFragment.newInstance();
    }
}
