/*
 * Handles a payment result on the escrow screen. Success hands the returned order id and the
 * activity's role to the result screen. Failure hides loading, re-enables the action and toasts
 * the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class EscrowResultCallback implements ResultCallback<PaymentResultModel> {
    final EscrowAcceptOrCancelActivity activity;

    @Override
    public void onSuccess(PaymentResultModel data) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-76542634771661L), data.getOrderId());
        bundle.putInt(AppStringDecoder.decode(-76607059281101L), activity.role);
        activity.openActivityWithBundle(EscrowResultActivity.class, bundle);
        // Finishing right after the new screen opens removes this screen, so Back from the result
        // does not return here.
        activity.finish();
    }

    EscrowResultCallback(EscrowAcceptOrCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoading();
        activity.setActionEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-64087229613261L) + message);
    }
}
