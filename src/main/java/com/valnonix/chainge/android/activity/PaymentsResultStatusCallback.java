/*
 * Refreshes the order status shown by PaymentsResultActivity. Both outcomes stop the
 * pull-to-refresh indicator, so it ends whether the request succeeds or fails; success then
 * redraws the status view from the order detail.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;

class PaymentsResultStatusCallback implements ResultCallback<OrderBaseModel> {
    final PaymentsResultActivity activity;

    PaymentsResultStatusCallback(PaymentsResultActivity paymentsResultActivity) {
        this.activity = paymentsResultActivity;
    }

    @Override
    public void onSuccess(OrderBaseModel orderBaseModel) {
        this.activity.refreshLayout.finishRefresh();
        // Expects the reply to carry an order detail and passes its status on unchanged.
        this.activity.updateStatusView(orderBaseModel.getOrderDetail().getStatus());
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.refreshLayout.finishRefresh();
    }
}
