/*
 * Handles the write-put options payment response by toasting either success or the error code with
 * its reason. Both paths re-enable the submit control so the user can act again.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

/**
 * Processes Option Payment response.
 */
class WritePutNonceAccountCallback implements ResultCallback<PaymentResultModel> {

    final WritePutOptionsActivity activity;

    @Override
    public void onSuccess(PaymentResultModel model) {
        // The returned payment model is not read.
        activity.showToastById(R.string.writeoptions_success);
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String errorReason) {
        activity.setSubmitEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-177465776293069L) + errorReason);
    }

    WritePutNonceAccountCallback(WritePutOptionsActivity activity) {
        this.activity = activity;
    }
}
