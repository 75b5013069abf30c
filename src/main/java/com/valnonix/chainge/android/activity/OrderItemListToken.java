package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

// Empty subclass that keeps the List<OrderSubmitItemRequest> type argument at runtime.
class OrderItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    final BLPPayNowActivity payNowActivity;

    /**
     * Keeps the pay-now activity next to the captured generic type. No behavior is added here.
     */
    OrderItemListToken(BLPPayNowActivity activity) {
        this.payNowActivity = activity;
    }
}
