package app.launch.config;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Launch settings read from JSON; each field binds to the key named in its SerializedName annotation.
 */
public class LaunchConfig {
    //重复次数
    @SerializedName("Count")
    public int count;
    //间隔时间
    @SerializedName("Interval")
    public int interval;
    //是否显示启动页
    @SerializedName("NeedSplash")
    public boolean needSplash;
    //是否后台关闭
    @SerializedName("BackgroundClose")
    public boolean backgroundClose;

    @SerializedName("NotifyList")
    public List<LaunchItem> notifyList;

}
