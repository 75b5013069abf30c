/*
 * Single-method listener that ResultPopup calls when its close control is tapped.
 */
package app.popup;

public interface PopupCallback {
    void onAction();
}
