/*
 * Handles the payment result for PayBillNowActivity. Success shows the payment-success toast, and
 * failure writes the code and message to the error log without changing the screen.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

  class PayBillNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final PayBillNowActivity activity;

    PayBillNonceAccountCallback(PayBillNowActivity payBillNowActivity) {
      this.activity = payBillNowActivity;
    }

    @Override  // app.callback2.ResultCallback
    public void onSuccess(PaymentResultModel paymentResultModel) {
      // The returned PaymentResultModel is not read.
      this.activity.showToastById(R.string.label_payment_success);
    }

    @Override  // app.callback2.ResultCallback
    public void onFailure(int code, String message) {
      LogUtils.logError(code + AppStringDecoder.decode(-117593932186829L) + message);
    }
  }
