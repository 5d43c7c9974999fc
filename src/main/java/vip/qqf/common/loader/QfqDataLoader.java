package vip.qqf.common.loader;

/**
 * Read access to the host's cached configuration, handed over in {@link vip.qqf.common.bean.QfqSdkInfo}.
 */
public interface QfqDataLoader {
    String getConfig();

    boolean isInstallExpired();

    boolean isManualAdOpen();
}
