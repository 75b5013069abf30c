/*
 * Stops the pull-to-refresh on DepositResultActivity when an order status request finishes. On
 * success, it restyles the screen from the order detail's status.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;

/** @noinspection all*/
class OrderStatusCallback implements ResultCallback<OrderBaseModel> {
    final DepositResultActivity activity;

    @Override
    public void onSuccess(OrderBaseModel result) {
        // finishRefresh runs before the status is read, so the indicator stops on both success and
        // failure.
        activity.refreshLayout.finishRefresh();
        activity.updateStatusStyle(result.getOrderDetail().getStatus());
    }

    OrderStatusCallback(DepositResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.refreshLayout.finishRefresh();
    }
}
