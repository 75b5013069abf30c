/*
 * A BaseCallback typed to a list of OrderSubmitItemRequest that only stores the owning fragment
 * and declares no methods.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class AddCollateralItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {
    final PositionDetailFragment owner;

    AddCollateralItemListType(PositionDetailFragment owner) {
        this.owner = owner;
    }
}
