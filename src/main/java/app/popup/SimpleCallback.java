/*
 * Callback interface with a single no-argument completion notification.
 */
package app.popup;

public interface SimpleCallback {
    void onComplete();
}
