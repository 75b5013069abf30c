/*
 * Handles a gas station payment request's outcome. The loading dialog is hidden on either outcome.
 * Success opens OrderDetailsActivity for the new order and closes GasStationActivity. Failure logs
 * the error and re-enables submission.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class GasStationPaymentCallback implements ResultCallback<PaymentResultModel> {
    final GasStationActivity activity;

    GasStationPaymentCallback(GasStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentResultModel result) {
        this.activity.hideLoadingDialog();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The order id from the result goes into the extras bundle under a decoded key.
        bundle.putInt(AppStringDecoder.decode(-108192248775885L), result.getOrderId());
        intent.putExtras(bundle);
        intent.setClass(this.activity, OrderDetailsActivity.class);
        this.activity.startActivity(intent);
        // Finishing takes the payment screen off the back stack.
        this.activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.hideLoadingDialog();
        LogUtils.log(errorCode + AppStringDecoder.decode(-85063849886925L) + errorMessage);
        this.activity.setSubmitEnabled(true);
    }
}
