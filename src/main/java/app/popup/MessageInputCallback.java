/*
 * Reports the send button's outcome: non-empty text via onSend, otherwise onCancel.
 */
package app.popup;

public interface MessageInputCallback {
    void onSend(String text);

    void onCancel();
}
