package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Holds only the activity; any behaviour comes from BaseCallback.
 */
class OrderSubmitItemsCallback3 extends BaseCallback<List<OrderSubmitItemRequest>> {

    final DaoAddStakingActivity activity;

    OrderSubmitItemsCallback3(DaoAddStakingActivity activity) {
        this.activity = activity;
    }
}
