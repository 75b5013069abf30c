package app.trade;

// Reloads the market price every 5 seconds while a price-related tab is selected
class MarketPriceRefreshTask implements Runnable {
    final GmxTradeFragment fragment;

    @Override
    public void run() {
        if (fragment.tradeTab.isChecked() || fragment.minPriceButton.isChecked()) {
            fragment.loadMarketPrice(fragment.defaultSymbol, false);
        }
        // Reposts itself every time, so it keeps running until it is removed from priceHandler.
        fragment.priceHandler.postDelayed(this, 5000);
    }

    MarketPriceRefreshTask(GmxTradeFragment fragment) {
        this.fragment = fragment;
    }
}
