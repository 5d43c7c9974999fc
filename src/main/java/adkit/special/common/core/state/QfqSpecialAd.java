package adkit.special.common.core.state;

/**
 * State of the special (full-page) ad. The app has no such ad source, so none is ever ready.
 */
public class QfqSpecialAd {
    public static boolean isAdReady() {
        return false;
    }
}
