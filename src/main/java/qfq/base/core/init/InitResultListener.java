package qfq.base.core.init;

/**
 * Told the outcome of the SDK start ({@link app.qfq.host.sdk.QfqManager#addCallback}).
 */
public interface InitResultListener {
    void onInitResult(boolean success);
}
