package ad.sdk.core.config;

/**
 * Switch of the resident cleaner notification (CleanerService). It is on unless turned off.
 */
public class NotificationSwitch {
    private static final NotificationSwitch instance = new NotificationSwitch();
    private volatile boolean enabled = true;

    public static NotificationSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
