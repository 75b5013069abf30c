/*
 * Callback for a chosen share action given as a string, plus a separate cancel notice.
 */
package app.popup;

public interface ShareListener {
    void onSelect(String action);

    void onCancel();
}
