/*
 * Reports a payment outcome to the user and does nothing more. Success shows the
 * transactionSuccessfully message from resources, failure toasts the code and message, and unlike
 * the other pay-now callbacks it neither hides a loading indicator nor navigates.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;

import app.util.ToastUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class PaymentCallback implements ResultCallback<PaymentResultModel> {
    final BLPPayNowActivity payNowActivity;

    PaymentCallback(BLPPayNowActivity activity) {
        this.payNowActivity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        payNowActivity.showToastById(R.string.transactionSuccessfully);
    }

    @Override
    public void onFailure(int errorCode, String errorMS) {
        ToastUtils.showToast(errorCode + AppStringDecoder.decode(-25690221987021L) + errorMS);
    }
}
