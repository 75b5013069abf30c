/*
 * Reports the outcome of a payment call on the transfer confirm screen. It toasts success or the
 * failure details, and calls setSubmitting(true) either way.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class TransferNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final TransferConfirmActivity activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        // Success toasts a resource string, and failure toasts the code and server message.
        activity.showToastById(R.string.transferSuccess);
        // On success this runs after the toast; on failure it runs before the toast.
        activity.setSubmitting(true);
    }

    @Override
    public void onFailure(int i, String msg) {
        // Both outcomes call setSubmitting(true).
        activity.setSubmitting(true);
        ToastUtils.showToast(i + (AppStringDecoder.decode(-161741901022413L)) + msg);
    }

    TransferNonceAccountCallback(TransferConfirmActivity activity) {
        this.activity = activity;
    }
}
