package lib.common.core.listener;

import adkit.engine.core.splash.SplashAdListener;

/** A {@link SplashAdListener} under the name its callers use. */
public interface AdListener extends SplashAdListener {
}
