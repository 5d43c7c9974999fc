/*
 * Holds the production and test base URLs for the API and for the reload page as mutable static
 * strings, set in the static initializer. DEFAULT_URL and TEST_URL copy the two reload URLs when
 * the class loads, so later changes to reloadUrl or testReloadUrl do not reach them.
 */
package ad.video.core;

public class ApiUrls {
    public static String testBaseUrl;
    public static String baseUrl;
    public static String reloadUrl;
    public static String testReloadUrl;
    /** The page a web view opens when it was given none, and its test-server form. */
    public static String DEFAULT_URL;
    public static String TEST_URL;

    static {
        keyFromLongs(4442012031490387002L, -1553539901, "Wtrgs", -1683142668686021238L);
        testBaseUrl = "http://api-test.example/";
        baseUrl = "https://api.example/";
        keyFromLongs(-1907034295279950673L, -1018569959, "Fmbvviyb", 7188590486179286714L);
        reloadUrl = "https://web.example/reload";
        testReloadUrl = "https://web-test.example/reload";
        DEFAULT_URL = reloadUrl;
        TEST_URL = testReloadUrl;
    }

    public static int keyFromLongs(long l, int i, String s, long l1) {
        return 1388980171;
    }
}
