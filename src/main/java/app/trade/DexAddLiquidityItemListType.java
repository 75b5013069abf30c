/*
 * Subclass of BaseCallback fixed to a list of order submit item requests, made with and holding
 * the add-liquidity fragment it belongs to.
 */
package app.trade;

import base.BaseCallback;

import com.valnonix.chainge.android.entity.OrderSubmitItemRequest;

import java.util.List;

/**
 * Keeps the fragment but overrides nothing from BaseCallback.
 */
class DexAddLiquidityItemListType extends BaseCallback<List<OrderSubmitItemRequest>> {
    final DexAddLiquidityFragment fragment;

    DexAddLiquidityItemListType(DexAddLiquidityFragment fragment) {
        this.fragment = fragment;
    }
}
