/*
 * Callback that TwitterUnbindPopup calls when the Twitter unbind request succeeds.
 */
package app.popup;

public interface ContactPickerFragment {
    public void onUnbound();
}
