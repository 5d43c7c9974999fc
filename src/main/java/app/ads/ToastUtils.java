package app.ads;

import ad.video.core.ToastUtil;

/** The toast utility under the name its callers use; see {@link ToastUtil}. */
public class ToastUtils extends ToastUtil {
}
