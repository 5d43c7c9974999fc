package sdk.lib.core.listener;

import adkit.engine.core.splash.SplashAdListener;

/** A {@link SplashAdListener} under the name its callers use. */
public interface SplashListener extends SplashAdListener {
}
