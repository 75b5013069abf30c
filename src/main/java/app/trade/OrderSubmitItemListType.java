/*
 * Holds a reference to the owning TokenPairLiquidityFragment as a callback typed for a list of
 * order submit item requests, overriding nothing.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {
        final TokenPairLiquidityFragment owner;
        OrderSubmitItemListType(TokenPairLiquidityFragment owner) {
            this.owner = owner;
        }
    }
