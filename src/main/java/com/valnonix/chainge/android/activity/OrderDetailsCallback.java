/*
 * Receives an order detail response for OrderDetailsActivity and passes the order to bindOrder.
 * The flag given at construction decides whether the activity's refresh layout is told to stop
 * refreshing. This happens on both success and failure.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.OrderBaseModel;
import app.util.ToastUtils;

class OrderDetailsCallback implements ResultCallback<OrderBaseModel> {

    final OrderDetailsActivity activity;
    final boolean dismissLoading;

    OrderDetailsCallback(OrderDetailsActivity arg1, boolean dismissLoading) {
        super();
        this.activity = arg1;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        this.activity.dismissLoadingDialog();
        // The refresh layout is only finished when the flag is true. A failure always dismisses
        // the loading dialog as well.
        if(this.dismissLoading) {
            this.activity.refreshLayout.finishRefresh();
        }
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-108093464528077L) + errorMessage);
    }

    @Override
    public void onSuccess(final OrderBaseModel result) {
        if(this.dismissLoading) {
            this.activity.refreshLayout.finishRefresh();
        }
        // Only getOrderDetail() reaches the activity. Nothing else in the response is used here.
        this.activity.bindOrder(result.getOrderDetail());
    }
}
