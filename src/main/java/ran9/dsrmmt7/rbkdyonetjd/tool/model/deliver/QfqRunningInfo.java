package ran9.dsrmmt7.rbkdyonetjd.tool.model.deliver;

import java.io.Serializable;

/** A page's question "has this app run lately?": package, look-back window, report data, JS answer function. */
public class QfqRunningInfo implements Serializable {
    public String pkgName;
    /** Look-back window in seconds. */
    public long timestamp;
    /** JSON with actionId and taskId for the report. */
    public String opt;
    /** Name of the JS function that gets the answer. */
    public String callback;
}
