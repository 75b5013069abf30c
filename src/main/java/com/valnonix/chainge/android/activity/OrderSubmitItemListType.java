/*
 * Subclasses BaseCallback with the element type List<OrderSubmitItemRequest> and keeps the confirm
 * activity it serves.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderSubmitItemListType extends base.BaseCallback<List<OrderSubmitItemRequest>> {

    final TransferConfirmActivity activity;

    OrderSubmitItemListType(TransferConfirmActivity activity) {
        this.activity = activity;
    }
}
