/*
 * Callback contract for handing a copied text string to a receiver.
 */
package app.popup;

public interface CopyListener {
    void onCopy(String content);
}
