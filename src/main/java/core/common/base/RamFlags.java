package core.common.base;

/**
 * How the home tab reads RAM use: true reads the memory figures directly, false lets CacheManager
 * measure them while it speeds up.
 */
public class RamFlags {
    public static boolean useLegacyRam = false;
}
