/*
 * Declares one method, accept, through which a caller hands in an UpdateInfoCallback.
 */
package app.ad.api;

public interface UpdateInfoReceiver {

    void accept(UpdateInfoCallback callback);
}
