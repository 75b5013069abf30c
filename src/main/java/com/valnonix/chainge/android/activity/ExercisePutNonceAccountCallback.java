package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

/**
 * Callback for the payment result submission API request.
 *
 * <p>On success, shows a toast and re-enables the button.
 * On failure, re-enables the button and hands the error code and message
 * to {@link JsonUtils#toJsonString}.</p>
 */
class ExercisePutNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    @Override
    public void onSuccess(PaymentResultModel model) {
        activity.showToastById(R.string.jade_jade_hsm_import_info);
        activity.setButtonEnabled(true);
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.setButtonEnabled(true);
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-81730955265229L) + msg);
    }

    /**
     * Constructor.
     *
     * @param activity the {@link ExercisePutOptionsActivity} to interact with
     */
    ExercisePutNonceAccountCallback(ExercisePutOptionsActivity activity) {
        this.activity = activity;
    }

    final ExercisePutOptionsActivity activity;
}
