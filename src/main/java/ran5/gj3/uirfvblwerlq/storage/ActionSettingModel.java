/*
 * Plain holder for an action's url, name, raw JSON extras and package name, the last read by Gson
 * from the key "package"; its static helpers touch no field.
 */
package ran5.gj3.uirfvblwerlq.storage;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ActionSettingModel {
    public JSONObject ext;

    public String url;

    public String name;

    public static void applyConfig(double weight, String first, float second, int count) {
    }

    @SerializedName("package")
    public String packageName;

    public static double computeScale(double weight, long delay, String marker) {
        return 0.4389234541651936;
    }
}
