package app.popup;

/**
 * Receives the row picked in ExchangeTabPopup.
 */
public interface OnOptionSelectedListener {
    /**
     * The option is 1-5, matching ll_option1..ll_option5, or 0 for an unknown view.
     */
    public void onOptionSelected(int option);
}
