/*
 * Handles the result of an escrow cancel request for EscrowCancelActivity. Both outcomes re-enable
 * the activity's action; success also shows a toast, and failure only logs the code and message.
 */
package com.valnonix.chainge.android.activity;

import com.valnonix.chainge.android.R;
import app.callback2.ResultCallback;
import strings.AppStringDecoder;
import app.util.JsonUtils;

import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.LogUtils;

class EscrowCancelCallback implements ResultCallback<PaymentResultModel> {
    final EscrowCancelActivity activity;

    @Override
    public void onSuccess(PaymentResultModel paymentResultModel) {
        this.activity.showToastById(R.string.system_activating_address);
        this.activity.setActionEnabled(true);
    }

    @Override
    public void onFailure(int code, String message) {
        this.activity.setActionEnabled(true);
        // The code and message are joined by a decoded separator string for the log line.
        LogUtils.log(code + AppStringDecoder.decode(-66784469075149L) + message);
    }

    EscrowCancelCallback(EscrowCancelActivity escrowCancelActivity) {
        this.activity = escrowCancelActivity;
    }
}
