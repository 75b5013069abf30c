/*
 * Callbacks from SelectPopup: dismissal and choice of a new row.
 */
package popup;

public interface SelectListener {

    void onDismiss();

    void onSelect(int which);
}
