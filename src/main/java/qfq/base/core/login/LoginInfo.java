package qfq.base.core.login;

/**
 * The logged-in account as {@link app.qfq.host.sdk.QfqManager#getCurrentUser()} hands it out.
 */
public class LoginInfo {
}
