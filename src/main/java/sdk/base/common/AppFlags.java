package sdk.base.common;

/** Build switch of the boost result page (the role of a BuildConfig field). */
public class AppFlags {
    /** true: the result tells the memory freed; false: it tells a boost percentage. */
    public static boolean freeMode = false;
}
