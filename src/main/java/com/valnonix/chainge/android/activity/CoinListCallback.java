package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.CoinModel;

import java.util.List;

/**
 * {@link BaseCallback} typed for a list of {@link CoinModel}.
 */
class CoinListCallback extends BaseCallback<List<CoinModel>> {

    /**
     * Constructor.
     *
     * @param act the {@link SendGasNeededActivityOLD} to interact with
     */
    CoinListCallback(SendGasNeededActivityOLD act) {
        this.activity = act;
    }

    final SendGasNeededActivityOLD activity;

}
