package common.feature.core.core;

/**
 * Switch of the short-video clean guide on the home tab. It is on unless turned off.
 */
public class SwitchConfig {
    private static final SwitchConfig instance = new SwitchConfig();
    private volatile boolean enabled = true;

    public static SwitchConfig getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
