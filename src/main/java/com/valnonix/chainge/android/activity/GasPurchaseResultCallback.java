/*
 * Ends the pull-to-refresh on the gas purchase result screen whether the order lookup succeeds or
 * fails. On success it also updates the status view from the order detail's status.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;

/**
 * GasPurchaseResultActivity 的内部类
 */
class GasPurchaseResultCallback implements ResultCallback<OrderBaseModel> {
    final GasPurchaseResultActivity __outer;

    GasPurchaseResultCallback(GasPurchaseResultActivity outer) {
        this.__outer = outer;

    }

    @Override
    public void onSuccess(OrderBaseModel result) {
        __outer.refreshLayout.finishRefresh();
        __outer.updateStatusView(result.getOrderDetail().getStatus());

    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed lookup leaves the status view as it was.
        __outer.refreshLayout.finishRefresh();

    }
}
