/*
 * Callback DimmingPopup calls when its button is tapped, before dismissing.
 */
package app.popup;

public interface ClickCallback {
    void onConfirm();
}
