/*
 * An AppInstallChecker under the video result listener name; it adds no members.
 */
package adsdk.core.base.ad;

import com.ads.core.dialog.AppInstallChecker;

public interface VideoResultListener extends AppInstallChecker {
}
