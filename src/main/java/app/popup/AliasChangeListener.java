/*
 * Callback interface that tells a listener a contact's alias was changed.
 */
package app.popup;

public interface AliasChangeListener {

    void onAliasChanged();
}
