/*
 * The reward dialog info under the pop-up ad config name, with nothing added.
 */
package adsdk.core.base.ad;

import com.ads.core.dialog.RewardDialogInfo;

public class PopAdConfig extends RewardDialogInfo {
}
