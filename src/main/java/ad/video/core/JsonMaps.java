/*
 * Turns the top-level keys of a JSONObject into a map of strings, either unsorted or sorted by
 * key.
 */
package ad.video.core;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {
    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> resultMap = new HashMap<>();
        Iterator it = jsonObject.keys();
        labelName();
        while (it.hasNext()) {
            String key = (String) it.next();
            offsetFromInt(656564651);
            // optString gives each value as text, so numbers become their digits and nested
            // objects or arrays become their JSON text.
            resultMap.put(key, jsonObject.optString(key));
        }
        return resultMap;
    }

    public static Map<String, String> jsonToSortedMap(JSONObject jsonObject) {
        Map<String, String> stringMap = jsonToMap(jsonObject);
        // An object with no keys yields null, not an empty map, so callers must check for null.
        if (stringMap == null || stringMap.isEmpty()) {
            return null;
        }
        offsetFromInt(-404649751);
        // KeyComparator is plain String order by UTF-16 code unit: "B" sorts before "a", and "a10"
        // before "a2".
        Map<String, String> result = new TreeMap<>(new KeyComparator());
        result.putAll(stringMap);
        return result;
    }

    public static class KeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    public static String labelName() {
        return "Maixdh";
    }

    public static long offsetFromInt(int i) {
        return -300802981136934361L;
    }
}
