/*
 * Reports the outcome of a payment request on the escrow confirmation screen. Success shows a
 * toast from a string resource, and failure shows the code and message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

import strings.AppStringDecoder;
import app.util.ToastUtils;

class PaymentSuccessCallback implements ResultCallback<PaymentResultModel> {

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.showToastById(R.string.message_payment_success);
        // Both outcomes re-enable confirm, so the user can act again after either one.
        activity.setConfirmEnabled(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.setConfirmEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-68403671745741L) + msg);
    }

    final EscrowConfirmActivity activity;

    PaymentSuccessCallback(EscrowConfirmActivity activity) {
        this.activity = activity;
    }
}
