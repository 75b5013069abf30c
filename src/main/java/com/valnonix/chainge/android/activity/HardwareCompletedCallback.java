/*
 * Ends a hardware payment request for BLPPayNowActivity, and both outcomes hide the loading
 * indicator first. Success opens HardwareCompletedActivity, failure toasts the error code and
 * message, and the returned PaymentResultModel is not read.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class HardwareCompletedCallback implements ResultCallback<PaymentResultModel> {
    final BLPPayNowActivity payNowActivity;

    HardwareCompletedCallback(BLPPayNowActivity activity) {
        this.payNowActivity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel t) {
        payNowActivity.hideLoading();
        // finish is not called here, so the pay-now activity stays beneath the new screen.
        payNowActivity.openActivity(HardwareCompletedActivity.class);
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        payNowActivity.hideLoading();
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-25204890682573L) + errorMS);
    }
}
