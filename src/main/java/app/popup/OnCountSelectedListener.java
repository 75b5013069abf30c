package app.popup;

/**
 * Receives the row picked in CountsPopup.
 */
public interface OnCountSelectedListener {
    /**
     * The position is 0-3 in row order. It is never called for cancel.
     */
    public void onCountSelected(int position);
}
