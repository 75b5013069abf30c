/*
 * Holds the EarnOrderPreviewActivity for a BaseCallback that receives a list of order submission
 * items, and overrides nothing itself.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class OrderItemListCallback extends BaseCallback<List<OrderSubmitItemRequest>> {

    final EarnOrderPreviewActivity activity;

    OrderItemListCallback(EarnOrderPreviewActivity activity) {
        this.activity = activity;
    }
}
