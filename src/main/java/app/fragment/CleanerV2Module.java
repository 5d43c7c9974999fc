/*
 * Module hook whose createFragment supplies a fresh CleanerFragmentV2 instance each time it is
 * called.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qufenqian.cleaner.main.CleanerFragmentV2;

public class CleanerV2Module extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return new CleanerFragmentV2();
    }
}
