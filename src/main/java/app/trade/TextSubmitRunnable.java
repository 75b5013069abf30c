/*
 * Runnable that asks its ExchangeFragment to refresh the quote for its current token pair, using
 * the amount field's text with commas removed.
 */
package app.trade;

import app.util.AppUtils;


class TextSubmitRunnable implements Runnable {
    final ExchangeFragment owner;

    @Override
    public void run() {
        owner.scheduleQuoteRefresh(owner.fromTokenSymbol, owner.toTokenSymbol,
                AppUtils.removeCommas(owner.fromAmountInput.getText().toString()));
    }

    TextSubmitRunnable(ExchangeFragment fragment) {
        this.owner = fragment;
    }
}
