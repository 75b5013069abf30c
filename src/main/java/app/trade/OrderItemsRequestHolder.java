/*
 * A BaseCallback over lists of OrderSubmitItemRequest, tied to a DexOptionTradeFragment, that adds
 * no handling of its own.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderItemsRequestHolder extends BaseCallback<List<OrderSubmitItemRequest>> {

    final DexOptionTradeFragment owner;

    OrderItemsRequestHolder(DexOptionTradeFragment owner) {
        this.owner = owner;
    }
}
