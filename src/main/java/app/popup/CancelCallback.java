package app.popup;

/**
 * Callback interface for handling popup cancellation.
 */
public interface CancelCallback {

    /**
     * Called when the popup is cancelled by the user.
     */
    void onCancel();
}
