package sysinfo.ram.info;

import memory.sdk.core.CleanManager;

/** The home tab's name for the memory engine {@link CleanManager}. */
public class MemoryInfo {
    public static CleanManager getInstance() {
        return CleanManager.getInstance();
    }
}
