package memory.sdk.core;

/** Memory reports of {@link CleanManager}. */
public class MemoryStats {
    public interface Listener {
        /** After a clean pass: the available memory in MB. */
        void onMemoryInfo(String tag, int availableMen);

        void onError(String errorInfo);
    }
}
