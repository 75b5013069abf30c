package app.trade;

/**
 * The reward claim path answer of SolanaCreateFragment, under 2008 for gas and 1007 for the
 * passcode, which the fragment answers with the claim order.
 */
class RewardPathCallback extends SellPathCallback {

    RewardPathCallback(SolanaCreateFragment host) {
        super(host, 2008, 1007);
    }
}
