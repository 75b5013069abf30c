/*
 * Typed callback for a list of order submit items, bound to the pay bill activity that created it.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class PayBillItemsType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final PayBillNowActivity activity;

    PayBillItemsType(PayBillNowActivity activity) {
        this.activity = activity;
    }
}
