/*
 * Callback that receives the index of the option row that was tapped.
 */
package app.popup;

public interface OptionSelectListener {
    void onOptionSelected(int option);
}
