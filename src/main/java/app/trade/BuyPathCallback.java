package app.trade;

/**
 * The buy path answer of SolanaCreateFragment, routed like the sell one.
 */
class BuyPathCallback extends SellPathCallback {

    BuyPathCallback(SolanaCreateFragment host) {
        super(host);
    }
}
