package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class PayAddressNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final PayAddressConfirmActivity activity;

    PayAddressNonceAccountCallback(PayAddressConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        activity.showToastById(R.string.address_payment_success_hint);
        // Both outcomes call setConfirmEnabled(true), so the screen ends in the same loading state
        // whether the payment succeeded or failed.
        activity.setConfirmEnabled(true);
    }

    @Override
    public void onFailure(int statusCode, String error) {
        activity.setConfirmEnabled(true);
        ToastUtils.showToast(statusCode + AppStringDecoder.decode(-114686239327437L) + error);
    }
}
