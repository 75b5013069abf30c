/*
 * Handles the reply to an order request for EscrowResultActivity. Both outcomes stop the
 * pull-to-refresh spinner, and only a success passes the order detail's status on to the
 * activity's status view.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.entity.OrderBaseModel;

class EscrowResultStatusCallback implements ResultCallback<OrderBaseModel> {
   final EscrowResultActivity activity;

   EscrowResultStatusCallback(EscrowResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(int code, String message) {
      this.activity.refreshLayout.finishRefresh();
   }

   @Override
   public void onSuccess(OrderBaseModel model) {
      this.activity.refreshLayout.finishRefresh();
      this.activity.updateStatusView(model.getOrderDetail().getStatus());
   }
}
