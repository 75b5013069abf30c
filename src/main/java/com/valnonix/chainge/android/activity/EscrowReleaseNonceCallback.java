/*
 * Handles the reply to a fund-release request for EscrowReleaseFundsActivity, either showing a
 * success toast or logging the failure.
 */
package com.valnonix.chainge.android.activity;

import app.callback2.ResultCallback;

import strings.AppStringDecoder;
import app.util.LogUtils;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;

class EscrowReleaseNonceCallback implements ResultCallback<PaymentResultModel> {
    final EscrowReleaseFundsActivity activity;
    
    @Override
    public void onSuccess(PaymentResultModel model) {
        activity.showToastById(R.string.release_msg_success);
        // Submit is re-enabled on both outcomes, so the user can act again after either reply.
        activity.setSubmitEnabled(true);
    }
    
    @Override
    public void onFailure(int status, String msg) {
        activity.setSubmitEnabled(true);
        // A failure shows no toast; only the status and message are logged.
        LogUtils.log(status+AppStringDecoder.decode(-75859734971597L)+msg);
    }
    
    EscrowReleaseNonceCallback(EscrowReleaseFundsActivity activity){
        this.activity = activity;
    }
}
