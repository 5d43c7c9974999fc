package system.memory.core;

import memory.sdk.core.CleanManager;

/** The float ball's name for the memory engine {@link CleanManager}. */
public class RamMonitor {
    public static CleanManager getInstance() {
        return CleanManager.getInstance();
    }
}
