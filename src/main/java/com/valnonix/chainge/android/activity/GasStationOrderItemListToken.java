/*
 * A BaseCallback for lists of signed order items that keeps the GasStationActivity passed in and
 * overrides nothing.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class GasStationOrderItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    final GasStationActivity activity;

    GasStationOrderItemListToken(GasStationActivity activity) {
        this.activity = activity;
    }
}
