/*
 * Plain data holder for an ad supplied from outside. A nested AppInfo describes the promoted app,
 * and the outer fields carry its title, image and target links, a tag and a source. All fields are
 * public and set directly by whoever builds the object. toString joins the main ones into one
 * line.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import androidx.annotation.NonNull;

public class ExternalAdInfo {
    public AppInfo app;
    public String title;
    public String imageUrl;
    public String targetUrl;
    public String adTag;
    public String source;
    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appDeveloperName;
        public String appPackageName;

        public static float measureScore(String label, String code) {
            return 0.05328566F;
        }

        public static long hashSeed(String value, int count, float amount, boolean enabled) {
            return -7452590779083808941L;
        }

        public static void resetMetrics(float avg, long baseline) {
        }
    }

    @Override
    @NonNull
    public String toString() {
        // app must be assigned before this is called, because its fields are read directly. Unset
        // strings print as "null", so an ad with only appName "X" gives "appName:X appVersion:null
        // …". imageUrl, targetUrl, source and appDeveloperName are not included.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s",
                this.app.appName, this.app.appVersion, this.app.appDownloadUrl, this.app.appPackageName, this.title, this.adTag);
    }

    public static int signalIndex() {
        return 1766793075;
    }

    public static String convertNumber(long value) {
        return "Tcamyaul";
    }

    public static String formatFlags(boolean first, boolean second, long value) {
        return "Fdevffqh";
    }

    public static void recordIndex(int index) {
    }

    public static double computeWeight(double value, long seed, boolean first, boolean second) {
        return 0.6848650028581335;
    }
}
