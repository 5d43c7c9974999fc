package memory.engine.core.listener;

/** Progress of a memory clean pass of the memory engine. */
public interface MemoryListener {
    void onStart(String operaName);

    /** @param times the memory freed by the pass, in MB */
    void onFinished(String operaName, int times);
}
