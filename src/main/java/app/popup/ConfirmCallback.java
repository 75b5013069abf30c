/*
 * No-argument callback that DimPopup fires when its container view is clicked.
 */
package app.popup;

public interface ConfirmCallback {
    void onConfirm();
}
