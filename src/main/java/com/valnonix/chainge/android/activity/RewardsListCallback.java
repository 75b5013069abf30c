/*
 * Keeps a DepositResultActivity for a callback typed to a list of RewardsModel. No methods are
 * overridden, so every behavior comes from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.RewardsModel;

import java.util.List;

class RewardsListCallback extends BaseCallback<List<RewardsModel>> {
    final DepositResultActivity activity;

    RewardsListCallback(DepositResultActivity activity) {
        this.activity = activity;
    }
}
