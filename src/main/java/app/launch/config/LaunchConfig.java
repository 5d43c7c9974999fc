package app.launch.config;

import java.util.List;

import lib.json.mapping.annotation.JsonKey;

/**
 * Launch settings read from JSON; each field binds to the key named in its JsonKey annotation.
 */
public class LaunchConfig {
    //重复次数
    @JsonKey("Count")
    public int count;
    //间隔时间
    @JsonKey("Interval")
    public int interval;
    //是否显示启动页
    @JsonKey("NeedSplash")
    public boolean needSplash;
    //是否后台关闭
    @JsonKey("BackgroundClose")
    public boolean backgroundClose;

    @JsonKey("NotifyList")
    public List<LaunchItem> notifyList;

}
