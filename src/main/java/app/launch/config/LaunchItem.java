package app.launch.config;

import com.google.gson.annotations.SerializedName;

public class LaunchItem {
    @SerializedName("Probability")
    public int probability;//概率
    @SerializedName("Icon")
    public String icon;
    @SerializedName("Title")
    public String title;
    @SerializedName("Msg")
    public String msg;
    @SerializedName("Button")
    public String button;
    @SerializedName("Action")
    public String action;
    @SerializedName("Url")
    public String url;

    /**
     * Not one of the JSON keys; it holds a value set at runtime.
     */
    public int tmpMax;
}
