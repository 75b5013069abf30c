/*
 * Holds DaoAddStakingActivity for a BaseCallback over a list of OrderSubmitItemRequest, adding no
 * handling of its own.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class DaoStakingSubmitItemsCallback extends BaseCallback<List<OrderSubmitItemRequest>> {

    final DaoAddStakingActivity activity;

    DaoStakingSubmitItemsCallback(DaoAddStakingActivity activity) {
        this.activity = activity;
    }
}
