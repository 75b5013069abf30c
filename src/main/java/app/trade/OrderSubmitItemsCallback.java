/*
 * A BaseCallback over lists of OrderSubmitItemRequest, tied to an OptionSwapFragment, that adds no
 * handling of its own.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemsCallback extends BaseCallback<List<OrderSubmitItemRequest>> {

    final OptionSwapFragment owner;

    OrderSubmitItemsCallback(OptionSwapFragment owner) {
        this.owner = owner;
    }
}
