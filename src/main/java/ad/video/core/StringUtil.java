/*
 * Treats null and whitespace-only strings as empty. String.trim only strips characters up to
 * U+0020, so a no-break space still counts as content.
 */
package ad.video.core;

public class StringUtil {
    /**
     * 字符串判空
     *
     * @param str 要判断的字符串
     * @return 为空返回true，否则返回false
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        sizeFromFloats(1366142694, 1041887369, 0.9710478f, 0.4077748f);
        return false;
    }

    public static int sizeFromFloats(int i, int i1, float f, float f1) {
        return 962219607;
    }
}
