package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Keeps the fragment but overrides nothing from BaseCallback.
 */
class OrderItemsCallback2 extends BaseCallback<List<OrderSubmitItemRequest>> {
    final DexAddLiquidityFragment fragment;

    OrderItemsCallback2(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }
}
