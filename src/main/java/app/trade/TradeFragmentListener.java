/*
 * Implements FragmentListener while only holding the HomeFragment passed to its constructor.
 */
package app.trade;

import listener.FragmentListener;

class TradeFragmentListener implements FragmentListener {
    final HomeFragment owner;

    TradeFragmentListener(HomeFragment owner) {
        this.owner = owner;
    }
}
