/*
 * Receives InputPopup's trimmed input, or null if empty, on confirm.
 */
package app.popup;

public interface InputConfirmListener {
    void onConfirm(String question);
}
