/*
 * Notified by UpdateNameCallback after a wallet name update succeeds.
 */
package app.popup;

public interface WalletNameConfirmListener {
    void onConfirm();
}
