/*
 * Receives the 0–6 row index chosen in MultiOptionPopup.
 */
package app.popup;

public interface TimeTypeSelectListener {
    void onOptionSelected(int which);
}
