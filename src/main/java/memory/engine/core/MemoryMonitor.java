package memory.engine.core;

import memory.sdk.core.CleanManager;

/** The RAM scan page's name for the memory engine {@link CleanManager}. */
public class MemoryMonitor {
    public static CleanManager getInstance() {
        return CleanManager.getInstance();
    }
}
