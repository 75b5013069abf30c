package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;

/**
 * Callback for fetching order details after fund release confirmation.
 *
 * <p>Hides the loader and displays the order status.</p>
 */
class ReleaseOrderDetailCallback implements ResultCallback<OrderBaseModel> {
    @Override
    public void onSuccess(OrderBaseModel mdl) {
        activity.refreshLayout.finishRefresh();
        activity.applyStatus(mdl.getOrderDetail().getStatus());
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.refreshLayout.finishRefresh();
    }

    /**
     * Constructor.
     *
     * @param activity the {@link ReleaseFundsResultActivity} to interact with
     */
    ReleaseOrderDetailCallback(ReleaseFundsResultActivity activity) {
        this.activity = activity;
    }

    final ReleaseFundsResultActivity activity;
}
