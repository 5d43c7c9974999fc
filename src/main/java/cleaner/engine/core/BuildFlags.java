package cleaner.engine.core;

/** Build switches of the RAM scan page (the role of BuildConfig fields). */
public class BuildFlags {
    /** true: the scan counts used memory from the memory engine; false: it estimates the junk share of memory. */
    public static boolean useSystemMemory = false;
    /** true: no full-screen video after the memory scan. */
    public static boolean skipVideo = false;
}
