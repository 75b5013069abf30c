/*
 * Single callback that StatusPopup calls when its action button is tapped.
 */
package app.popup;

public interface StatusCallback {
    void onAction();
}
