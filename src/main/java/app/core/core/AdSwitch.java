package app.core.core;

/** Build switch of the result pages' ads (the role of a BuildConfig field). */
public class AdSwitch {
    public static boolean adsDisabled = false;
}
