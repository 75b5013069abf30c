/*
 * Callback interface with a single no-argument, no-result invocation.
 */
package app.popup;

public interface VoidCallback {
    void invoke();
}
