package ran9.dsrmmt7.rbkdyonetjd.tool.activity.pop;

import java.io.Serializable;

/**
 * Options of an ad in a pop-up window, set as the ad container's tag.
 */
public class QfqPopSpeModel implements Serializable {
    /** Seconds to wait before the rendered ad is shown. */
    public long delay;
}
