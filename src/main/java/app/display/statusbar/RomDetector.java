package app.display.statusbar;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

/** Which phone maker's system this is, for the notch handlers. */
public class RomDetector {
    private static volatile RomDetector instance;

    public static RomDetector getInstance() {
        if (instance == null) {
            synchronized (RomDetector.class) {
                if (instance == null) {
                    instance = new RomDetector();
                }
            }
        }
        return instance;
    }

    private static boolean maker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public boolean isHuawei() {
        return maker("huawei") || maker("honor");
    }

    /** Xiaomi's system (MIUI), which reports its notch through a system property. */
    public boolean isVendor() {
        return maker("xiaomi") || !TextUtils.isEmpty(SystemPropertiesReader.getInstance().getProperty("ro.miui.ui.version.name"));
    }

    public boolean isVivo() {
        return maker("vivo");
    }

    public boolean isOppo() {
        return maker("oppo");
    }

    /** The framework declares its display cutout as a resource. */
    public boolean isResourceCutout() {
        Resources system = Resources.getSystem();
        return system.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android") > 0;
    }
}
