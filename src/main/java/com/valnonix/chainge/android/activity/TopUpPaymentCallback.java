/*
 * Reports the outcome of a top-up payment request for TopUpActivity. Success shows a fixed
 * please-wait toast without reading the response. Failure toasts the error code, a decoded
 * separator and the message.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class TopUpPaymentCallback implements ResultCallback<PaymentResultModel> {

    final TopUpActivity activity;

    TopUpPaymentCallback(TopUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel response) {
        activity.showToastById(R.string.str_process_please_wait);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        String message = errorCode + AppStringDecoder.decode(-157605847516365L) + errorMessage;
        ToastUtils.showToast(message);
    }
}
