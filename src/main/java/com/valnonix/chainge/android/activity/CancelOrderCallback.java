/*
 * Handles the reply to an order cancellation on the escrow screen: success shows a success toast,
 * failure shows the error code joined to the message. Both paths re-enable the screen's action, so
 * the user can try again.
 */
package com.valnonix.chainge.android.activity;

import strings.AppStringDecoder;

import app.callback2.ResultCallback;

import com.valnonix.chainge.android.R;
import com.valnonix.chainge.android.entity.PaymentResultModel;
import app.util.ToastUtils;

class CancelOrderCallback implements ResultCallback<PaymentResultModel> {
    final EscrowAcceptOrCancelActivity activity;

    @Override
    public void onSuccess(PaymentResultModel data) {
        activity.showToastById(R.string.successful);
        activity.setActionEnabled(true);
    }

    CancelOrderCallback(EscrowAcceptOrCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.setActionEnabled(true);
        ToastUtils.showToast(code + AppStringDecoder.decode(-64606920656077L) + message);
    }
}
