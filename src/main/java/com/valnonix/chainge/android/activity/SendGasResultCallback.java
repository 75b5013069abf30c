/*
 * Handles the result of a gas payment from SendGasNeededActivityOLD. On success it shows the gas
 * option layout again. It then starts GasPurchaseResultActivity with the first task hash, the
 * order id and the activity's useChngForGas value as JSON. On failure it re-enables submit and
 * toasts the error code and message joined by a separator string.
 */
package com.valnonix.chainge.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnonix.chainge.android.entity.PaymentResultModel;

import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;
import app.util.ToastUtils;

class SendGasResultCallback implements ResultCallback<PaymentResultModel> {
    final SendGasNeededActivityOLD activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        // The gas is bought: back on this screen, its button hands the interrupted job back.
        activity.gasOptionLayout.setVisibility(View.VISIBLE);
        Intent tintent = new Intent();

        Bundle b = new Bundle();
        b.putString(AppStringDecoder.decode(-148930013578445L), paymentResultModel.getFirstTaskHash());
        b.putInt(AppStringDecoder.decode(-84574223615181L), paymentResultModel.getOrderId());
        b.putString(AppStringDecoder.decode(-84638648124621L), JsonUtils.toJsonString(activity.useChngForGas));
        // All three values sit in one Bundle stored as a single extra, so the receiver must fetch
        // that bundle before reading its keys.
        tintent.putExtra(AppStringDecoder.decode(-116996931732685L), b);
        tintent.setClass(activity, GasPurchaseResultActivity.class);
        activity.startActivity(tintent);
    }

    @Override
    public void onFailure(int i, String msg) {
        // Submit is re-enabled so that a failed payment can be retried.
        activity.setSubmitEnabled(true);
        ToastUtils.showToast(i + (AppStringDecoder.decode(-149166236779725L)) + msg);
    }

    SendGasResultCallback(SendGasNeededActivityOLD activity) {
        this.activity = activity;
    }
}
