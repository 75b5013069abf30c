/*
 * Callback that AddLiquidityPopup fires when its second option is tapped.
 */
package app.popup;

public interface ActionListener {
    void onAction();
}
