/*
 * Holds a GasStationChainActivity reference in a BaseCallback typed for a list of CoinModel, with
 * nothing added.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.CoinModel;

import java.util.List;

class CoinListToken extends base.BaseCallback<List<CoinModel>> {
    final GasStationChainActivity activity;

    CoinListToken(GasStationChainActivity activity) {
        this.activity = activity;
    }
}
