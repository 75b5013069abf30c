package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Keeps the activity but declares no overrides, so all handling comes from BaseCallback.
 */
class OrderSubmitCallback5 extends BaseCallback<List<OrderSubmitItemRequest>> {
    final PayAddressConfirmActivity activity;

    OrderSubmitCallback5(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }
}
