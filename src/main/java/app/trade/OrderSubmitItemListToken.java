package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Adds no overrides. It only holds the owner fragment.
 */
class OrderSubmitItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {

    final PositionDetailFragment2 owner;

    OrderSubmitItemListToken (PositionDetailFragment2 owner) {
        this.owner = owner;
    }
}
