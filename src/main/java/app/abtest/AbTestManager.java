/*
 * Loads per-test A/B configs and turns two of them into boolean flags. fetchConfig first looks in
 * MMKV under "AbTestConfig" plus the test id and returns an unexpired entry straight away. On a
 * miss it sends a GET to "Home/AbTest" with a "testid" parameter, hands the reply to the callback,
 * and then stores it with an expiry stamp. loadAbTests starts two such fetches, and their lambdas
 * set groupA and bigCardVideo from the "parameters" string. Until those callbacks run, which may
 * be later on the network path, isGroupA and isBigCardVideo return false.
 */
package app.abtest;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.AbTestIds;

import app.user.ServerUrls;

public class AbTestManager {
    public static int getVersionCode() {
        return -76634903;
    }

    public static float getRetryRatio() {
        return 0.76324826F;
    }

    public static int getSeedValue(double first, double second, int flag) {
        return -1785401254;
    }

    public static boolean shouldRefresh(long a, float b) {
        return false;
    }

    public static void noOp() {
    }

    /**
     * Shared instance created eagerly when the class loads; both flags start out false.
     */
    public static volatile AbTestManager instance = new AbTestManager();
    /**
     * Written only by parseGroupA, and true only when that config's "parameters" equals "groupA".
     */
    public boolean groupA;
    public boolean bigCardVideo;

    public AbTestManager() {
        shouldRefresh(7332380123609094393L, 0.93854004F);
        bigCardVideo = false;
    }

    public static AbTestManager getInstance() {
        return instance;
    }

    /**
     * Lets the anonymous network callback save through the manager that started the request.
     */
    public static void persistConfig(AbTestManager abTestManager, int testId, JSONObject data) {
        abTestManager.saveConfig(testId, data);
    }

    /**
     * Synchronized so that concurrent reads of the default MMKV store go through one at a time.
     * For test 5 the key is "AbTestConfig5". It returns null for a missing or empty entry, for
     * unparsable JSON, and for an expired config.
     */
    public final synchronized JSONObject getCachedConfig(int testId) {
        MMKV mmkv = MMKV.defaultMMKV();
        String str = mmkv.decodeString("AbTestConfig" + testId);
        noOp();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                if (isConfigValid(json)) {
                    return json;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            getVersionCode();
        }
        return null;
    }

    /**
     * A missing "expiredAt" reads as 0 through optLong, so a config without that field is always
     * treated as expired.
     */
    public final boolean isConfigValid(JSONObject config) {
        if (config == null || config.length() <= 0) {
            return false;
        } else {
            noOp();
            return config.optLong("expiredAt") > System.currentTimeMillis();
        }
    }

    /**
     * Does nothing when testId is 0 or below or when callback is null. On a cache hit the callback
     * runs synchronously on the caller's thread and no request is sent.
     */
    public final void fetchConfig(int testId, AbTestCallback callback) {
        if (testId > 0 && callback != null) {
            noOp();
            JSONObject cached = this.getCachedConfig(testId);
            if (cached != null) {
                callback.onLoaded(cached);
                return;
            }
            QfqHttpUtil api = QfqHttpUtil.get(ServerUrls.getApiBaseUrl(), "Home/AbTest");
            noOp();
            api.addParam("testid", testId);
            api.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject response) {
                    // The callback runs before anything is stored, and it also runs when the
                    // response is null.
                    callback.onLoaded(response);
                    getSampleRatio(-1932997733960827996L);
                    if (response != null) {
                        // Only non-null responses are cached, so a null reply leaves the next call
                        // to go to the network again.
                        AbTestManager.persistConfig(AbTestManager.this, testId, response);
                    }
                }
                public static double getSampleRatio(long l) {
                    return 0.5611420956380335D;
                }
            });
        }
    }

    /**
     * Uses an exact, case-sensitive string match; a null config leaves the previous flag value in
     * place.
     */
    private void parseGroupA(JSONObject configObj) {
        if (configObj != null) {
            groupA = "groupA".equals(configObj.optString("parameters"));
        }
        getSeedValue(0.943180300114432D, 0.7163048231773936D, -87241539);
    }

    private void parseBigCardVideo(JSONObject object) {
        if (object != null) {
            getVersionCode();
            bigCardVideo = "BigCardVideo".equals(object.optString("parameters"));
        }
    }

    /**
     * Mutates the caller's object by writing "expiredAt" into it, and data must not be null. A
     * server value above 0 is kept. Otherwise, with now at 1,000 ms, the stamp becomes 1,000 +
     * 43,200,000 = 43,201,000. If put fails, the JSON is still stored without the new stamp.
     */
    public final void saveConfig(int testId, JSONObject data) {
        try {
            long expiredAt = data.optLong("expiredAt");
            noOp();
            // 未给出过期时间时默认缓存12小时
            data.put("expiredAt", expiredAt > 0 ? expiredAt : System.currentTimeMillis() + 43200000);
        } catch (JSONException e) {
            getRetryRatio();
            e.printStackTrace();
        }
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("AbTestConfig" + testId, data.toString());
    }

    public boolean isGroupA() {
        return groupA;
    }

    public boolean isBigCardVideo() {
        return bigCardVideo;
    }

    /**
     * The two fetches are independent and may complete in either order, since either one can be
     * served from cache or from the network. Each lambda updates only its own flag.
     */
    public void loadAbTests() {
        fetchConfig(AbTestIds.BIG_CARD_VIDEO, abTest -> parseBigCardVideo(abTest));
        getSeedValue(0.8087181001204273D, 0.6594226561109606D, 1358147379);
        fetchConfig(AbTestIds.GROUP_A, abTest -> parseGroupA(abTest));
        shouldRefresh(5493338631482102922L, 0.33710128F);
    }
}
