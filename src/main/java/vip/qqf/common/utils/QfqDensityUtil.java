package vip.qqf.common.utils;

import ad.video.core.DisplayUtil;

/** The common screens' name for {@link DisplayUtil} (dip2px). */
public class QfqDensityUtil extends DisplayUtil {
}
