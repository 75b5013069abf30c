/*
 * Holds a TopUpActivity reference in a BaseCallback typed for a list of OrderSubmitItemRequest,
 * with no overrides.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class TopUpOrderItemListToken extends base.BaseCallback<List<OrderSubmitItemRequest>> {
    final TopUpActivity activity;

    TopUpOrderItemListToken(TopUpActivity activity) {
        this.activity = activity;
    }
}
