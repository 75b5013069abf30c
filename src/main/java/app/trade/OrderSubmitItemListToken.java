/*
 * Callback for a list of order submit requests that only holds its RemoveCollateralFragment; all
 * handling comes from BaseCallback.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemListToken extends BaseCallback<List<OrderSubmitItemRequest>> {

    final RemoveCollateralFragment owner;

    OrderSubmitItemListToken (RemoveCollateralFragment owner) {
        this.owner = owner;
    }
}
