/*
 * Decides whether a package name contains any entry from a server-supplied list, using a character
 * trie built from that list. fetchConfig must run first. It fills the static packageTrie from an
 * unexpired MMKV cache, or else from an HTTP request whose result is also cached, then calls the
 * callback. isShielded answers false while packageTrie is null or empty.
 */
package app.shield;

import android.text.SpannableString;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ran5.gj3.uirfvblwerlq.util.QfqHttpUtil;

import app.user.ServerUrls;

public class AppShieldManager {

    public interface Callback {
        void onFinish();
    }

    public static final AppShieldManager instance = new AppShieldManager();

    public static AppShieldManager getInstance() {
        return instance;
    }

    /**
     * Shared trie root. Character keys map to child maps, and each non-root node also holds the
     * String key isEnd, set to "1" where a listed package ends and "0" otherwise. Null means
     * nothing has been built yet.
     */
    public static Map packageTrie;

    /**
     * 读取本地缓存配置
     */
    public final JSONObject loadCachedConfig() {
        // A missing, unparsable, empty or expired cached entry yields null, which sends
        // fetchConfig to the network.
        String config = MMKV.defaultMMKV().decodeString("loadShieldAppConfig");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject cachedConfig = new JSONObject(config);
                if (isConfigValid(cachedConfig)) {
                    return cachedConfig;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final boolean isConfigValid(JSONObject config) {
        // A missing expiredAt reads as 0, so such a config always counts as expired.
        return config != null &&
                config.length() > 0 &&
                config.optLong("expiredAt") > System.currentTimeMillis();
    }

    public final void persistConfig(JSONObject config) {
        try {
            long expiredAt = config.optLong("expiredAt");
            // Keeps a positive server expiry; otherwise stamps now plus 12 hours (43,200,000 ms),
            // so a download is reused from cache for half a day.
            config.put("expiredAt", expiredAt > 0 ? expiredAt : (System.currentTimeMillis() + 12 * 60 * 60 * 1000L));
        } catch (JSONException e) {
            e.printStackTrace();
            MMKV.defaultMMKV().encode("loadShieldAppConfig", config.toString());
            return;
        }
        MMKV.defaultMMKV().encode("loadShieldAppConfig", config.toString());
    }

    public final void buildTrie(JSONObject config) {
        if (config == null) return;
        JSONArray jsonArray = config.optJSONArray("data");
        int length = jsonArray != null ? jsonArray.length() : 0;
        // The trie is replaced even when data is absent or empty, leaving an empty non-null map,
        // so fetchConfig will not request again.
        packageTrie = new HashMap(length);
        if (length <= 0) return;
        Map currentTrie;
        for(int i = 0; i < jsonArray.length(); i++) {
            currentTrie = packageTrie;
            JSONObject item = jsonArray.optJSONObject(i);
            String aPackage = item.optString("package");

            // 将包名构建到前缀树中
            for (int j = 0; j < aPackage.length(); j++) {
                char c = aPackage.charAt(j);
                Map nextTrie;

                // 如果当前字符存在于前缀树中，则继续深入
                if (currentTrie.containsKey(c)) {
                    nextTrie = (Map) currentTrie.get(c);
                } else {
                    // 如果当前字符不存在于前缀树中，则创建一个新的节点
                    nextTrie = new HashMap();
                    nextTrie.put("isEnd", "0");
                    currentTrie.put(c, nextTrie);
                }

                currentTrie = nextTrie;

                // 如果已经到达包名结尾，则标记为结束点
                if (j == aPackage.length() - 1) {
                    // Only the last character's node is marked, so an entry that is a prefix of a
                    // longer one still ends at its own node.
                    currentTrie.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 获取屏蔽配置：优先使用有效的本地缓存，否则请求服务器
     */
    public void fetchConfig(Callback callback) {
        // The network path is taken only while packageTrie is null; later calls just invoke the
        // callback.
        if (packageTrie == null) {
            JSONObject config = loadCachedConfig();
            if (config != null) {
                buildTrie(config);
                if (callback != null) {
                    callback.onFinish();
                }
                return;
            }
            QfqHttpUtil.get(ServerUrls.getApiBaseUrl(), "Home/GetAppInfo")
                    .enqueue(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            buildTrie(jsonObject);
                            if (jsonObject != null) {
                                persistConfig(jsonObject);
                            }
                        }

                        @Override
                        public void onFinish(boolean isSuccess) {
                            super.onFinish(isSuccess);
                            // The caller's callback runs from this hook whether or not the request
                            // succeeded.
                            if (!isSuccess) {
                                buildTrie(null);
                            }
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    });
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }


    /**
     * 判断包名是否需要屏蔽
     */
    public boolean isShielded(String packageName) {
        if (packageTrie == null || packageTrie.size() <= 0) {
            return false;
        }

        Map currentTrie = packageTrie;
        SpannableString spannableString = new SpannableString(packageName);
        boolean found = false;
        int startIndex = -1;

        // Scans every character with no early exit, and a match may start anywhere in the name;
        // found latches once set.
        for (int i = 0; i < packageName.length(); i++) {
            char c = packageName.charAt(i);
            boolean containsChar = currentTrie.containsKey(c);

            // 如果当前字符不在前缀树中且已经找到了一段包名
            if (!containsChar && startIndex != -1) {
                // 那么重新从根节点开始查找
                currentTrie = packageTrie;
                containsChar = currentTrie.containsKey(c);
                startIndex = -1;
            }

            // 如果当前字符存在于前缀树中
            if (containsChar) {
                currentTrie = (Map) currentTrie.get(c);

                // 标记起始索引
                if (startIndex == -1) {
                    startIndex = i;
                }

                // 如果是包名的结尾，则标记为已找到
                if ("1".equals(currentTrie.get("isEnd"))) {
                    found = true;
                }
            }
        }
        if (found) {
            return true;
        }
        return false;
    }

}
