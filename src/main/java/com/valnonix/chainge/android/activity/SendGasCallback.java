/*
 * Handles the result of a gas payment submission for SendGasNeededActivityOLD. On success it shows
 * a toast, and on either outcome it re-enables the submit control.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class SendGasCallback implements ResultCallback<PaymentResultModel> {
    final SendGasNeededActivityOLD activity;

    @Override
    public void onSuccess(final PaymentResultModel result) {
        this.activity.showToastById(R.string.consignment_submitted);
        this.activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(final int code, final String message) {
        // Submit is re-enabled on failure as well, so the user can send again.
        this.activity.setSubmitEnabled(true);
        // No toast appears on failure; the code and message are joined with a decoded separator.
        JsonUtils.toJsonString(code + AppStringDecoder.decode(-149475474425037L) + message);
    }

    /**
     * Send gas callback
     */
    SendGasCallback(final SendGasNeededActivityOLD activity) {
        this.activity = activity;
    }
}
