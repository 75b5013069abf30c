/*
 * Holds a reference to the rewards activity for the order-list request. All of its callback
 * behavior comes from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

 class RewardsOrderListCallback extends BaseCallback<List<OrderSubmitItemRequest>> {
    final DaoRewardsActivity activity;

    RewardsOrderListCallback(DaoRewardsActivity activity) {
        this.activity = activity;
    }
}
