package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Callback typed for a list of order submit items. It adds only the owner reference.
 */
class OrderSubmitItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {
        final AddLiquidityFragment2 owner;
        OrderSubmitItemListType(AddLiquidityFragment2 owner) {
            this.owner = owner;
        }
    }
