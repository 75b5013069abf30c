/*
 * Extends BaseCallback for a list of OrderSubmitItemRequest while holding GmxCloseActivity, and
 * overrides nothing here.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemsLoader extends BaseCallback<List<OrderSubmitItemRequest>> {
    final GmxCloseActivity activity;

    OrderSubmitItemsLoader(GmxCloseActivity activity) {
        this.activity = activity;
    }
}
