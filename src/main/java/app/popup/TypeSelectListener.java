/*
 * Receives the type code 0, 1 or 2 chosen in TypePopupWindow.
 */
package app.popup;

public interface TypeSelectListener {
	void onTypeSelected(int typePos);
}
