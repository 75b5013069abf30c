/*
 * Callback that passes a selected value to its listener as a string.
 */
package app.popup;

public interface ValueSelectListener {
    void onValueSelected(String value);
}
