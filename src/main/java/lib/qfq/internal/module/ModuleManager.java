package lib.qfq.internal.module;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qfq.base.core.template.TemplateManager;
import ran9.dsrmmt7.rbkdyonetjd.tool.model.QfqTemplate;
import vip.qqf.common.dto.QfqModuleConfig;
import vip.qqf.common.module.IQfqModule;

/**
 * Builds the main screen's tab modules from the template's bottom navigation list: each entry is a
 * {@link QfqModuleConfig} whose name picks a registered module class ({@link IQfqModule#moduleMap});
 * entries without a registered class are left out.
 */
public class ModuleManager {
    private static final String TAG = "ModuleManager";
    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<IQfqModule> modules = new ArrayList<>();
    private boolean bottomTabProtruding;
    private int lastIndex;

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    /** The app template (null until the server's configuration has arrived or is cached). */
    public QfqTemplate getConfig() {
        return TemplateManager.getInstance().getTemplate();
    }

    public void init(Context context) {
        modules.clear();
        bottomTabProtruding = false;
        lastIndex = 0;
        QfqTemplate template = getConfig();
        QfqTemplate.BottomNavigationList navigation = template == null ? null : template.getBottomNavigationList();
        if (navigation == null || navigation.getList() == null) {
            return;
        }
        Gson gson = new Gson();
        for (Map<String, Object> item : navigation.getList()) {
            QfqModuleConfig config = gson.fromJson(gson.toJsonTree(item), QfqModuleConfig.class);
            Class<? extends IQfqModule> moduleClass = IQfqModule.moduleMap.get(config.getName());
            if (moduleClass == null) {
                Log.w(TAG, "no module registered for tab " + config.getName());
                continue;
            }
            try {
                IQfqModule module = moduleClass.newInstance();
                module.setConfig(config);
                modules.add(module);
                bottomTabProtruding |= config.isProtruding();
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "tab " + config.getName() + " not created: " + e);
            }
        }
        int index = navigation.getDefaultIndex();
        lastIndex = index >= 0 && index < modules.size() ? index : 0;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    public boolean isBottomTabProtruding() {
        return bottomTabProtruding;
    }

    /** The tab shown first. */
    public int getLastIndex() {
        return lastIndex;
    }
}
