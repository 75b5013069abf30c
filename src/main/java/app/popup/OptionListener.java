/*
 * Callback that OptionsPopup calls with the 1-based number of the tapped option.
 */
package app.popup;

public interface OptionListener {
    void onOptionSelected(int option);
}
