/*
 * Handles a payment request's outcome for ExerciseOptionsActivity: success shows a
 * sent-confirmation toast, and both outcomes re-enable the submit control so the user can send
 * again.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class ExerciseOptionsPaymentCallback implements ResultCallback<PaymentResultModel> {
    final ExerciseOptionsActivity activity;

    ExerciseOptionsPaymentCallback(ExerciseOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        this.activity.showToastById(R.string.request_send_success);
        this.activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.setSubmitEnabled(true);
        // Failure is only logged, as the error code and message joined by a decoded string; the
        // user sees no toast.
        LogUtils.log(errorCode + AppStringDecoder.decode(-78952111424717L) + errorMessage);
    }
}
