/*
 * A BaseCallback over a list of order items that only keeps a reference to the exchange fragment.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class SwapItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final ExchangeFragment outer;

    SwapItemListType(ExchangeFragment outer) {
        this.outer = outer;
    }
}
