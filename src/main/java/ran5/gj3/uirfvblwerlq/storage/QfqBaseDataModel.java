/*
 * Generic response envelope that pairs a status code and msg with a typed payload in model and
 * shared account data in ext; its static helpers return fixed values.
 */
package ran5.gj3.uirfvblwerlq.storage;

public class QfqBaseDataModel<T> {
    public QfqExtModel ext;

    public String msg;

    public static String formatMessage(double score, long flag) {
        return "Dcqgp";
    }

    public static double computeScore(float ratio, double value) {
        return 0.24610023036941542d;
    }

    public int status;

    public static boolean isValidResult(int code, double score, float ratio) {
        return false;
    }

    public static void clearState() {
    }

    public T model;
}
