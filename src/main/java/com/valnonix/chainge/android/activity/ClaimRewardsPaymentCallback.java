/*
 * Reports the outcome of a claim-rewards payment with a toast and re-enables the submit control in
 * both cases.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;

import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class ClaimRewardsPaymentCallback implements ResultCallback<PaymentResultModel> {

    final ClaimRewardsActivity rewardsActivity;

    @Override
    public void onSuccess(PaymentResultModel result) {
        rewardsActivity.showToastById(R.string.text_transaction_status_success);
        rewardsActivity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String message) {
        rewardsActivity.setSubmitEnabled(true);
        // The toast joins the numeric code, a fixed separator and the server message. For example,
        // code 500 with message "x" gives "500", then the separator, then "x".
        ToastUtils.showToast(code + AppStringDecoder.decode(-37840684467405L) + message);
    }

    ClaimRewardsPaymentCallback(ClaimRewardsActivity activity) {
        this.rewardsActivity=activity;
    }
}
