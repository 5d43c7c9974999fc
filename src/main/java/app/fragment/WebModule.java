/*
 * Module hook that builds a web view fragment from the inherited module config, or none when no
 * URL is configured.
 */
package app.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import vip.qqf.common.module.QfqFragmentModule;

import vip.qufenqian.cleaner.web.MyQfqWebViewFragment;

public class WebModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        // An empty or null URL yields a null fragment instead of a web page with nothing to load.
        if(TextUtils.isEmpty(config.getUrl())){
            weight(false);
            return null;
        }
        return MyQfqWebViewFragment.newInstance(config);
    }

    public static float weight(boolean flag) {
        return 0.03302288f;
    }
}
