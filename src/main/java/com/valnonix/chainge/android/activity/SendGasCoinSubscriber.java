/*
 * A BaseCallback for lists of CoinModel that overrides nothing and only stores the
 * SendGasNeededActivityOLD passed to it.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;
import com.valnonix.chainge.android.entity.CoinModel;

import java.util.List;

class SendGasCoinSubscriber extends BaseCallback<List<CoinModel>> {

    final SendGasNeededActivityOLD activity;

    SendGasCoinSubscriber(SendGasNeededActivityOLD arg1) {
        super();
        this.activity = arg1;
    }

}
