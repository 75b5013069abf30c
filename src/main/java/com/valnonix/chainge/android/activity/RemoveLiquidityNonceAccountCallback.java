/*
 * Handles the reply when RemoveLiquidityActivity requests nonce-account activation. Either way the
 * submit button is re-enabled so the user can act again; success also shows the activating-address
 * toast.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;

class RemoveLiquidityNonceAccountCallback implements ResultCallback<PaymentResultModel> {
    final RemoveLiquidityActivity activity;

    RemoveLiquidityNonceAccountCallback(RemoveLiquidityActivity removeLiquidityActivity) {
        this.activity = removeLiquidityActivity;
    }

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        this.activity.showToastById(R.string.system_activating_address);
        this.activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.setSubmitEnabled(true);
        // Submit is re-enabled before the failure text is built, and the code and message are
        // joined into one string for parseJsonObject.
        JsonUtils.parseJsonObject(code + AppStringDecoder.decode(-140941374407885L) + message);
    }
}
