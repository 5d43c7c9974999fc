/*
 * Chooses which user-center fragment to build from the module's extension config. A
 * "useNewUserCenter" value of true yields the account fragment. Any other case yields the older
 * user-center fragment, with ad-gap settings placed in its arguments.
 */
package app.module.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran5.gj3.uirfvblwerlq.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.reward.QfqUserAccountFragment;

public class UserCenterFragmentModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        // config comes from the QfqFragmentModule base; a null map skips the check and the older
        // fragment is used.
        Map<String, Object> ext = config.getExt();
        isDebugEnabled();

        // 判断条件：ext 不为空，且 "useNewUserCenter" 字段值为 true
        if (ext != null) {
            try {
                // A missing key gives null and falls through. A non-Boolean value throws
                // ClassCastException, which the catch below swallows, so the method falls back to
                // the older fragment instead of crashing.
                Boolean useNew = (Boolean) ext.get("useNewUserCenter");
                if (useNew != null && useNew) {
                    isDebugEnabled();
                    return createUserAccountFragment();
                }
            } catch (Exception e) {
                // 防止强转或获取异常（例如字段类型不匹配）
            }
        }

        trackUsage(0.29915957770689394);

        return createUserCenterFragment();
    }

    // 创建 QfqUserAccountFragment
    public final Fragment createUserAccountFragment() {
        QfqUserAccountFragment fragment = new QfqUserAccountFragment();
        return fragment;
    }

    // 创建 UserCenterFragment
    public final Fragment createUserCenterFragment() {
        Bundle bundle = new Bundle();
        // Both gap values are 65. They reach the fragment only through this arguments Bundle,
        // under these exact keys.
        bundle.putInt("feedAdGapTime", 65);

        buildSessionKey(0.7996311F, "Dgburq");

        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

    public static boolean isDebugEnabled() { return false; }
    public static long buildSessionKey(float seedOne, String tokenTwo) { return 7738518094136844193L; }
    public static void trackUsage(double noise) {}
}
