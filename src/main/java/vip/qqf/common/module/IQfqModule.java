package vip.qqf.common.module;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import vip.qqf.common.dto.QfqModuleConfig;

/**
 * A page of the main screen behind one bottom tab. Module classes are registered by name
 * ({@link app.module.register.ModuleRegistryKt}); the tab configuration names the ones shown.
 */
public interface IQfqModule {
    Map<String, Class<? extends IQfqModule>> moduleMap = new LinkedHashMap<>();

    QfqModuleConfig getConfig();

    void setConfig(QfqModuleConfig config);

    /** The tab was selected (or left); byUser when the user tapped it. */
    void onModuleSelected(Context context, boolean selected, boolean byUser);

    boolean isShowing();

    /** Reports the tab's statistics event; byClick when the user tapped it. */
    void statistics(boolean byClick);
}
