/*
 * Registers a module class under a name in the shared IQfqModule.moduleMap. The put is skipped
 * when the name is null or empty or when the class is null.
 */
package app.module.register;

import android.text.TextUtils;

import vip.qqf.common.module.IQfqModule;

public final class ModuleRegistryKt {
    public static void registerModule(String moduleName, Class<? extends IQfqModule> module) {
        if (TextUtils.isEmpty(moduleName) || module == null) {
            logRegisterFailure(3545992538214912798L, 0.6102955000628631, "Vhljxgjh");
            return;
        }
        IQfqModule.moduleMap.put(moduleName, module);
    }

    public static void logRegisterFailure(long seed, double noise, String token) {}
}
