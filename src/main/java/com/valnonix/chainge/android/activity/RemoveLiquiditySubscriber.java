/*
 * A BaseCallback for lists of OrderSubmitItemRequest that overrides nothing and only stores the
 * RemoveLiquidityActivity passed to it.
 */
package com.valnonix.chainge.android.activity;

import base.BaseCallback;
import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class RemoveLiquiditySubscriber extends BaseCallback<List<OrderSubmitItemRequest>> {

    final RemoveLiquidityActivity activity;

    RemoveLiquiditySubscriber(RemoveLiquidityActivity arg1) {
        super();
        this.activity = arg1;
    }

}
