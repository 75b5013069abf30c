/*
 * Handles the result of a phone-number payment submission for PaymentPhoneNoActivity. On success
 * it shows a toast; on either outcome it re-enables the submit control.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class PaymentPhoneCallback implements ResultCallback<PaymentResultModel> {
    final PaymentPhoneNoActivity activity;

    @Override
    public void onSuccess(final PaymentResultModel result) {
        this.activity.showToastById(R.string.consignment_submitted);
        this.activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(final int code, final String message) {
        // The submit control is re-enabled on failure too, so the user can retry.
        this.activity.setSubmitEnabled(true);
        // On failure the code and message are joined with a decoded separator, and no toast is
        // shown.
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-120050653480141L) + message);
    }

    PaymentPhoneCallback(final PaymentPhoneNoActivity activity) {
        this.activity = activity;
    }
}
