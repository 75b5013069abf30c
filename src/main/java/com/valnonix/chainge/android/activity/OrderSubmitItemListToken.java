/*
 * Ties a BaseCallback for a list of order submit item requests to the write-put-options activity;
 * it adds no handlers of its own.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    final WritePutOptionsActivity activity;

    OrderSubmitItemListToken(WritePutOptionsActivity writePutOptionsActivity) {
        this.activity = writePutOptionsActivity;
    }
}
