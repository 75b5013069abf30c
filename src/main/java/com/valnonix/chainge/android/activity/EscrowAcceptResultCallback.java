/*
 * Receives the result of accepting an escrow order. On success it hides loading and opens the
 * accept-result screen with a bundle holding the returned order id and the activity's escrow id.
 * On failure it hides loading, re-enables the action and toasts the code and message.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import android.os.Bundle;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class EscrowAcceptResultCallback implements ResultCallback<PaymentResultModel> {
    @Override
    public void onSuccess(PaymentResultModel data) {
        activity.dismissLoading();
        // The activity's escrowId field is read at reply time, so it must be set before the accept
        // request completes.
        final Bundle bundle = new Bundle();
        bundle.putInt(AppStringDecoder.decode(-65556108428493L), data.getOrderId());
        bundle.putString(AppStringDecoder.decode(-65620532937933L), activity.escrowId);
        activity.openActivityWithBundle(EscrowAcceptResultActivity.class, bundle);
    }

    EscrowAcceptResultCallback(EscrowAcceptOrCancelActivity activity) {
        this.activity = activity;
    }

    final EscrowAcceptOrCancelActivity activity;

    @Override
    public void onFailure(int code, String message) {
        activity.dismissLoading();
        activity.setActionEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-63820941640909L) + message);
    }
}
