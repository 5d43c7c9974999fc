package app.launch.config;

import lib.json.mapping.annotation.JsonKey;

public class LaunchItem {
    @JsonKey("Probability")
    public int probability;//概率
    @JsonKey("Icon")
    public String icon;
    @JsonKey("Title")
    public String title;
    @JsonKey("Msg")
    public String msg;
    @JsonKey("Button")
    public String button;
    @JsonKey("Action")
    public String action;
    @JsonKey("Url")
    public String url;

    /**
     * No JsonKey here, so this field only holds values set at runtime.
     */
    public int tmpMax;
}
