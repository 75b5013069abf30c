/*
 * Handles the final order request on the escrow confirmation screen. Success opens the result
 * screen with the order id, and failure shows the error and lets the user confirm again.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import android.content.Intent;
import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

class OrderResultCallback implements ResultCallback<PaymentResultModel> {

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.hideLoading();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The order id reaches the result screen through the bundle passed to
        // openActivityWithBundle.
        bundle.putInt(AppStringDecoder.decode(-76542634771661L), result.getOrderId());
        intent.putExtra(AppStringDecoder.decode(-116996931732685L), bundle);
        activity.openActivityWithBundle(EscrowResultActivity.class, bundle);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        // Re-enables confirm so the order can be retried.
        activity.setConfirmEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-67896865604813L) + msg);
    }

    final EscrowConfirmActivity activity;

    OrderResultCallback(EscrowConfirmActivity activity) {
        this.activity = activity;
    }
}
