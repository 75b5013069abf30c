/*
 * Binds BaseCallback to a list of order item requests and holds its DexSwapFragment; it adds no
 * methods.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

class OrderItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {

    final DexSwapFragment owner;
    OrderItemListType(DexSwapFragment fragment) { owner = fragment; }
}
