/*
 * Receives the withdraw list held once a load finishes; it can be null when nothing has been
 * loaded.
 */
package app.withdraw;

import ran5.gj3.uirfvblwerlq.storage.QfqWithdrawListModel;

public interface WithdrawListCallback {
    void onLoaded(QfqWithdrawListModel data);
}
