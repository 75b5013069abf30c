/*
 * Callback typed for a list of order submit items that keeps a reference to its
 * AddLiquidityFragment.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderItemsCallback extends BaseCallback<List<OrderSubmitItemRequest>> {
    final AddLiquidityFragment presenter;

    OrderItemsCallback(AddLiquidityFragment addLiquidityFragment) {
        this.presenter = addLiquidityFragment;
    }

}
