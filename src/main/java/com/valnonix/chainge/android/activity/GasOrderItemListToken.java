/*
 * Typed callback for a list of order-submit item requests, tied to SendGasNeededActivityOLD; it
 * only keeps the activity reference and overrides nothing from BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class GasOrderItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    final SendGasNeededActivityOLD activity;

    GasOrderItemListToken(SendGasNeededActivityOLD sendGasNeededActivityOLD) {
        this.activity = sendGasNeededActivityOLD;
    }
}
