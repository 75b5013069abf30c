/*
 * Holds the confirming activity for a BaseCallback typed to a list of order submit item requests,
 * and overrides nothing itself.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class PayAddressSubmitItemsCallback extends BaseCallback<List<OrderSubmitItemRequest>> {
    final PayAddressConfirmActivity activity;

    PayAddressSubmitItemsCallback(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }
}
