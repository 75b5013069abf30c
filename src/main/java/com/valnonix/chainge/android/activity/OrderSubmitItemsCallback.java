/*
 * Holds a ConfirmTpSlOrderActivity for a BaseCallback over a list of OrderSubmitItemRequest, and
 * overrides nothing of BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemsCallback extends BaseCallback<List<OrderSubmitItemRequest>> {

    //指定Activity
    final ConfirmTpSlOrderActivity activity;

    OrderSubmitItemsCallback(final ConfirmTpSlOrderActivity activity){
        this.activity = activity;
    }
}
