/*
 * Callback for a list of order submit item requests that only holds WriteCallOptionsActivity and
 * overrides none of the handling in BaseCallback.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

import base.BaseCallback;

class WriteCallSubmitItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {
    WriteCallSubmitItemListToken(WriteCallOptionsActivity activity) {
        this.activity = activity;
    }
    final WriteCallOptionsActivity activity;
}
