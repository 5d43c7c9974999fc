/*
 * Module hook whose createFragment supplies a fresh CleanerFragmentV3 each time it is called.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qufenqian.cleaner.main.CleanerFragmentV3;

public class CleanerModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new CleanerFragmentV3();
    }
}
