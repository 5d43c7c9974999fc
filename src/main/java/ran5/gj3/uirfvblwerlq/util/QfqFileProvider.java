/*
 * A FileProvider subclass that adds no provider behaviour of its own; its static helpers each
 * return a fixed constant or false, or do nothing, whatever arguments they receive.
 */
package ran5.gj3.uirfvblwerlq.util;

import androidx.core.content.FileProvider;

public class QfqFileProvider extends FileProvider {
    public static double weightFor(float value, String text, boolean flag) {
        return 0.685456768049745;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static int codeFor(int first, long second, int third, long fourth) {
        return 214915866;
    }

    public static int codeOf(long value) {
        return 1884829371;
    }

    public static double ratioFor(int value, String text) {
        return 0.7709147486975548;
    }
}
