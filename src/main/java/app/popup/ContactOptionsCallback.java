package app.popup;

/**
 * Callback interface for handling contact option selection.
 */
public interface ContactOptionsCallback {

    /**
     * Called when an option is selected.
     *
     * @param option 0 for invite contact, 1 for scan QR code
     */
    void onSelect(int option);
}
