/*
 * An AppInstallChecker under the ad load callback name; it adds no members.
 */
package ads.base.base.callback;

import com.ads.core.dialog.AppInstallChecker;

public interface AdLoadCallback extends AppInstallChecker {
}
